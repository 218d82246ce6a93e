/*
 * Drives the photo editor activity Kiran under Robolectric, using a solid red JPEG written to the
 * cache dir, and checks each of its parts: the square crop frame and the tabs, effect downloads
 * with their progress dialog and cancel, unlocking a locked effect through a rewarded ad, the
 * native curve and overlay filters, the filter presets and the adjustment sliders. The helpers
 * build the launch intent, wait for the effect download that starts with the editor, switch tabs,
 * fetch list tiles and send touch events to views. Posted work runs only when a test idles the
 * main looper, so each click is followed by idle, settle or Hosted.idleUntil before its results
 * are read.
 */
package com.garnobex.animatedeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.AdjustFragment;
import app.files.FileUtils;
import app.files.StoragePath;
import app.filter.effect.ColorOverlayFilter;
import app.filter.effect.CurveFilter;
import app.geometry.CurvePoint;
import app.ui.download.DownloadTask;

import com.garnobex.application.AppController;
import com.google.android.material.tabs.TabLayout;
import com.unity3d.ads.UnityAds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	/** Starts the app, then the editor on a w x h red JPEG given as a file URI, as the gallery grid builds it. */
	static Kiran openEditor(int w, int h) throws Exception {
		// setup() runs create, start and resume and makes the window visible, so the layout, the
		// fragments and the binding exist when the test reads them.
		return Robolectric.buildActivity(Kiran.class, photo(w, h)).setup().get();
	}

	/** Starts the app and returns the editor's intent for a w x h red JPEG. */
	static Intent photo(int w, int h) throws Exception {
		Hosted.startHome();
		Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// rgb(200, 40, 40) has unequal channels, so grey() can tell a desaturated result from this
		// source; JPEG quality 95 keeps the centre pixel close to that colour.
		image.eraseColor(Color.rgb(200, 40, 40));
		// The fixed name in the cache dir means each call overwrites the photo of the call before.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			image.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		// Uri.fromFile gives a file: URI, the form GalleryTest expects the gallery grid to send.
		return new Intent(RuntimeEnvironment.getApplication(), Kiran.class).setData(Uri.fromFile(file));
	}

	/** Waits until the start-up download of effect 0 has been unpacked and its preview runs. */
	static Kiran ready(Kiran kiran) throws Exception {
		// A set frameAnimator means a preview is running, and the closed progress dialog means the
		// download is over; both must hold, because one can be true before the other. The second
		// argument bounds how long idleUntil waits.
		Hosted.idleUntil(() -> kiran.frameAnimator != null && !kiran.progressDialog.isShowing(), 30);
		return kiran;
	}

	/**
	 * Clicking the tab's own view runs the same listeners as a finger tap; settle then lets the
	 * pager switch pages and the title update.
	 */
	static void tab(Kiran kiran, int i) throws Exception {
		((View) kiran.binding.tabLayout.getTabAt(i).view).performClick();
		settle();
	}

	/** Runs the main looper through a second of its clock (posted clicks, layout, animations). */
	static void settle() {
		// idleFor also moves the looper clock a second forward, so delayed posts due within that
		// second run, which a plain idle() would leave waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The tapped frame of list item i, scrolled into view. */
	static View tile(RecyclerView list, int i) {
		// findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
		// list is scrolled to the row and the looper idled first.
		list.scrollToPosition(i);
		shadowOf(Looper.getMainLooper()).idle();
		// main_frame is the view the test clicks; the select_image, download and lock icons are
		// siblings, reached through its parent.
		return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.main_frame);
	}

	static void touch(View v, int action, float fraction) {
		// fraction 0 to 1 maps onto the width inside the padding, e.g. width 300 with 20 padding
		// on each side and 0.5 gives 20 + 0.5 * 260 = 150; y is always the vertical centre.
		float x = v.getPaddingLeft() + fraction * (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight());
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, v.getHeight() / 2f, 0));
	}

	/** Presses the slider at one point and moves the finger to a fraction of its track, without lifting it. */
	static void press(SeekBar bar, float from, float to) {
		// No ACTION_UP is sent, so the SeekBar keeps tracking and the test can read the live
		// preview before the release.
		touch(bar, MotionEvent.ACTION_DOWN, from);
		touch(bar, MotionEvent.ACTION_MOVE, to);
	}

	static void drag(SeekBar bar, float from, float to) {
		press(bar, from, to);
		touch(bar, MotionEvent.ACTION_UP, to);
	}

	static int centre(Bitmap b) {
		// For a 300 x 300 bitmap this reads pixel (150, 150).
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	static boolean grey(int c) {
		// Equal channels are what a saturation of 0 gives; the red source fails this check.
		return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
	}

	@Test
	public void openShowsImageInSquareCropWithTabs() throws Exception {
		Kiran kiran = openEditor(2400, 1600);
		// A 2400 x 1600 photo is held at 1200 x 800, half its size on each side.
		assertEquals(1200, kiran.originalBitmap.getWidth());
		assertEquals(800, kiran.originalBitmap.getHeight());
		assertSame(kiran.originalBitmap, kiran.binding.cropImageView.bitmap);
		// The frame is a square with the shorter side, 800, centred horizontally: left = (1200 -
		// 800) / 2 = 200, right = 200 + 800 = 1000.
		assertEquals(new RectF(200, 0, 1000, 800), kiran.binding.cropImageView.getCropRect());
		// dragging the frame far right stops at the image's edge
		touch(kiran.binding.cropImageView, MotionEvent.ACTION_DOWN, 0.1f);
		// The finger goes from 10% to 100% of the view width; the frame moves right only until its
		// right edge reaches the image width 1200, giving 400 to 1200.
		touch(kiran.binding.cropImageView, MotionEvent.ACTION_MOVE, 1f);
		assertEquals(new RectF(400, 0, 1200, 800), kiran.binding.cropImageView.getCropRect());
		TabLayout tabs = kiran.binding.tabLayout;
		assertEquals(3, tabs.getTabCount());
		assertEquals("EFFECT", tabs.getTabAt(0).getText().toString());
		assertEquals("FILTER", tabs.getTabAt(1).getText().toString());
		assertEquals("EDIT", tabs.getTabAt(2).getText().toString());
		// The action bar title follows the selected tab, in title case, and starts on the first
		// tab.
		assertEquals("Effect", kiran.getSupportActionBar().getTitle().toString());
		tab(kiran, 2);
		assertEquals("Edit", kiran.getSupportActionBar().getTitle().toString());
		tab(kiran, 1);
		assertEquals("Filter", kiran.getSupportActionBar().getTitle().toString());
	}

	@Test
	public void effectDownloadsWithProgressThenPreviewsAndCancelStopsIt() throws Exception {
		// A square image, so the crop covers all of it.
		Kiran kiran = ready(openEditor(300, 300));
		assertEquals("Downloading...", kiran.progressDialog.binding.downloadingText.getText().toString());
		// The dialog keeps its last text after it closes, so 100% shows the finished download.
		assertEquals("100%", kiran.progressDialog.binding.percentageText.getText().toString());
		File effects = new File(kiran.utils.getEffectDir(kiran));
		// The stars archive unpacks to six frame files numbered from 000, so stars_005 is the
		// last.
		assertEquals(6, new File(effects, "stars").list().length);
		assertTrue(new File(effects, "stars/stars_005.png").length() > 0);
		Hosted.idleUntil(() -> kiran.binding.overlayImage.getDrawable() != null, 5);
		RecyclerView list = kiran.effectFragment.recyclerView;
		// Tile states: item 0, on disk and selected, shows select_image and no download icon; item
		// 1 still needs a download; item 2 is locked.
		View stars = tile(list, 0);
		assertEquals(View.VISIBLE, ((View) stars.getParent()).findViewById(R.id.select_image).getVisibility());
		assertEquals(View.GONE, ((View) stars.getParent()).findViewById(R.id.download).getVisibility());
		assertEquals(View.VISIBLE, ((View) tile(list, 1).getParent()).findViewById(R.id.download).getVisibility());
		assertEquals(View.VISIBLE, ((View) tile(list, 2).getParent()).findViewById(R.id.lock).getVisibility());

		// An effect not on disk opens the progress dialog at once and becomes selected only after
		// its download is unpacked, here with 8 frames.
		tile(list, 1).performClick();
		assertTrue(kiran.progressDialog.isShowing());
		Hosted.idleUntil(() -> kiran.selectedIndex == 1, 30);
		assertEquals(8, new File(effects, "hearts").list().length);
		assertEquals(8, kiran.frameAnimator.framePaths.size());
		assertEquals(1, kiran.effectFragment.adapter.selectedIndex);

		// on disk: selected at once, no download
		DownloadTask last = kiran.downloadTask;
		tile(list, 0).performClick();
		assertEquals(0, kiran.selectedIndex);
		assertSame(last, kiran.downloadTask);
		assertFalse(kiran.progressDialog.isShowing());

		// Item 3 is not on disk, so it starts a download; cancel closes the dialog at once, while
		// the task is waited on until its status is FINISHED, and settle runs what it posts.
		tile(list, 3).performClick();
		assertTrue(kiran.progressDialog.isShowing());
		kiran.progressDialog.binding.cancelButton.performClick();
		assertFalse(kiran.progressDialog.isShowing());
		Hosted.idleUntil(() -> kiran.downloadTask.getStatus() == android.os.AsyncTask.Status.FINISHED, 30);
		settle();
		assertTrue(kiran.downloadTask.isCancelled());
		// The cancelled download leaves the selection on effect 0.
		assertEquals(0, kiran.selectedIndex);
		assertFalse(kiran.progressDialog.isShowing());

		// an archive that lists no folder entries still unpacks all its files
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("bare/bare_000.png"));
			out.write(new byte[]{1, 2, 3});
			out.putNextEntry(new ZipEntry("bare/bare_001.png"));
			out.write(4);
		}
		FileUtils.unzip(new ByteArrayInputStream(zip.toByteArray()), effects.getPath() + File.separator);
		// Both entries land in effects/bare, though the archive never named that folder.
		assertEquals(2, new File(effects, "bare").list().length);
	}

	@Test
	public void lockedEffectWantsAnAdAndAFinishedAdUnlocksIt() throws Exception {
		Kiran kiran = ready(openEditor(300, 300));
		// In lockStates "1" marks a locked effect and "0" an unlocked one, as the test reads after
		// the ad.
		assertEquals("1", AppController.lockStates[2]);
		RecyclerView list = kiran.effectFragment.recyclerView;
		tile(list, 2).performClick();
		// Tapping a locked tile asks first; only the positive button starts the ad flow.
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Unlock Effect!", shadowOf(ask).getTitle().toString());
		try {
			// no ad is loaded while the retries run; the reload after the last retry gets one
			c.e.b.b.a.e0.b_2.fill = true;
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// The loading dialog shows while the ad is being fetched and retried.
			assertTrue(kiran.loadingDialog.dialog.isShowing());
			Hosted.idleUntil(() -> "No video available. Please try again!".equals(ShadowToast.getTextOfLatestToast()), 30);
			// After the failed retries the toast shows, the loading dialog closes, the lock stays
			// and the selection stays on 0.
			assertFalse(kiran.loadingDialog.dialog.isShowing());
			assertEquals("1", AppController.lockStates[2]);
			assertEquals(0, kiran.selectedIndex);

			// The reload after the last retry sets rewardedAd, so the second confirm can show an
			// ad, and its finish unlocks the effect.
			Hosted.idleUntil(() -> kiran.rewardedAd != null, 5);
			tile(list, 2).performClick();
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Congratulations! You have unlocked Effect!", ShadowToast.getTextOfLatestToast());
			assertEquals("0", AppController.lockStates[2]);
			// The saved LOCK value is a bracketed list: the first and last characters are dropped
			// and the rest split on ", ", so item 2 of the list is read.
			String saved = AppController.prefs.getString("LOCK", "");
			assertEquals("0", saved.substring(1, saved.length() - 1).split(", ")[2]);
			// Unlocking also downloads effect 2, six frames, and hides its lock icon.
			Hosted.idleUntil(() -> kiran.selectedIndex == 2, 30);
			assertEquals(6, kiran.frameAnimator.framePaths.size());
			assertEquals(View.GONE, ((View) tile(list, 2).getParent()).findViewById(R.id.lock).getVisibility());
		} finally {
			// Reset in finally, so later tests start with the flag off even when an assertion
			// fails.
			c.e.b.b.a.e0.b_2.fill = false;
		}
	}

	@Test
	public void unityRewardUnlocksInTheOpenEditorOnly() throws Exception {
		// Both editors open the same intent and photo.
		Intent photo = photo(300, 300);
		// an editor opened and closed before must no longer hear ad results
		ActivityController<Kiran> closed = Robolectric.buildActivity(Kiran.class, photo).setup();
		ready(closed.get());
		closed.destroy();
		Kiran kiran = ready(Robolectric.buildActivity(Kiran.class, photo).setup().get());
		tile(kiran.effectFragment.recyclerView, 2).performClick();
		UnityAds.ready.add("rewardedVideo");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The unlock is awaited in the shared lockStates, and the toast shows it came from the
		// editor still open.
		Hosted.idleUntil(() -> "0".equals(AppController.lockStates[2]), 10);
		assertEquals("Congratulations! You have unlocked Effect!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void curveAndOverlayFiltersFollowTheirArguments() throws Exception {
		Class.forName(Kiran.class.getName()); // loads the filters' native library
		Bitmap grey = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		grey.eraseColor(Color.rgb(100, 100, 100));
		// points given right to left make the same curve as left to right: 100 -> 100 * 200 / 128
		CurvePoint[] down = {new CurvePoint(255, 255), new CurvePoint(128, 200), new CurvePoint(0, 0)};
		CurvePoint[] up = {new CurvePoint(0, 0), new CurvePoint(128, 200), new CurvePoint(255, 255)};
		// 100 * 200 / 128 = 156.25, stored as 156 in all three channels. Each filter gets its own
		// mutable copy, so no result feeds the next and grey itself is left alone.
		assertEquals(Color.rgb(156, 156, 156), new CurveFilter(up, null, null, null).apply(grey.copy(Bitmap.Config.ARGB_8888, true)).getPixel(0, 0));
		assertEquals(Color.rgb(156, 156, 156), new CurveFilter(down, null, null, null).apply(grey.copy(Bitmap.Config.ARGB_8888, true)).getPixel(0, 0));
		// a full-depth red overlay turns the pixel red
		assertEquals(Color.RED, new ColorOverlayFilter(255, 1f, 0f, 0f).apply(grey.copy(Bitmap.Config.ARGB_8888, true)).getPixel(0, 0));
	}

	@Test
	public void filterPresetsRedrawTheImageAndTheFirstShowsItUnfiltered() throws Exception {
		Kiran kiran = ready(openEditor(300, 300));
		tab(kiran, 1);
		RecyclerView list = kiran.filterFragment.recyclerView;
		// The list shows one tile per preset, nine in all: item 0 and items 1 to 8.
		assertEquals(StoragePath.presets.size(), list.getAdapter().getItemCount());
		assertEquals(9, StoragePath.presets.size());
		for (int i = 1; i < 9; i++) {
			tile(list, i).performClick();
			// sameAs compares pixels; each preset gives a workBitmap that differs from the
			// original, and the crop view shows that same object.
			assertFalse("preset " + i, kiran.workBitmap.sameAs(kiran.originalBitmap));
			assertSame(kiran.workBitmap, kiran.binding.cropImageView.bitmap);
		}
		// Preset 5 turns the centre grey while the original stays red, so presets are drawn on a
		// copy.
		tile(list, 5).performClick();
		assertTrue(grey(centre(kiran.workBitmap)));
		assertFalse(grey(centre(kiran.originalBitmap)));
		// Preset 0 gives back the original pixels unchanged.
		tile(list, 0).performClick();
		assertTrue(kiran.workBitmap.sameAs(kiran.originalBitmap));
		assertSame(kiran.workBitmap, kiran.binding.cropImageView.bitmap);
	}

	@Test
	public void slidersPreviewWhileDraggingAndRebuildFromOriginalOnRelease() throws Exception {
		Kiran kiran = ready(openEditor(300, 300));
		tab(kiran, 2);
		AdjustFragment edit = kiran.editFragment;
		Bitmap before = kiran.workBitmap;
		// The track runs 0 at the middle to 100 at the right end, so a move from 0.5 to 1 sets
		// brightness 100.
		press(edit.brightnessBar, 0.5f, 1f);
		assertEquals(100, kiran.brightness);
		// While the finger is down only displayBitmap changes, and the crop view shows it;
		// workBitmap stays as it was.
		assertSame(before, kiran.workBitmap);
		assertSame(kiran.displayBitmap, kiran.binding.cropImageView.bitmap);
		assertTrue(Color.green(centre(kiran.displayBitmap)) > Color.green(centre(before)) + 50);
		touch(edit.brightnessBar, MotionEvent.ACTION_UP, 1f);
		// The release builds a new workBitmap from the original with the current values.
		assertNotSame(before, kiran.workBitmap);
		assertTrue(Color.green(centre(kiran.workBitmap)) > Color.green(centre(before)) + 50);

		drag(edit.saturationBar, 0.33f, 0f);
		// After a full drag, preview, work bitmap and crop view share one object.
		assertSame(kiran.workBitmap, kiran.displayBitmap);
		assertSame(kiran.workBitmap, kiran.binding.cropImageView.bitmap);
		int brightGrey = centre(kiran.workBitmap);
		assertTrue(grey(brightGrey));
		// brightness back to 0: the held preview is the original with saturation 0, as the release rebuilds it
		press(edit.brightnessBar, 1f, 0.5f);
		int preview = centre(kiran.displayBitmap);
		touch(edit.brightnessBar, MotionEvent.ACTION_UP, 0.5f);
		int plainGrey = centre(kiran.workBitmap);
		// The held preview equals the image the release then builds.
		assertEquals(plainGrey, preview);
		assertTrue(grey(plainGrey));
		// Bright grey is over 50 higher in red than plain grey, so dropping brightness back to 0
		// did not keep the earlier brightening.
		assertTrue(Color.red(brightGrey) > Color.red(plainGrey) + 50);
	}
}
