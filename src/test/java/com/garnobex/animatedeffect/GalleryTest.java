/*
 * Opens the gallery activity over the HomeTest.MediaRows provider and real solid-colour PNGs in
 * the cache dir, then checks its two grids: folders with their newest image, a folder's images,
 * and back from images to folders. It also covers the browse button's picker round trip, where
 * only an image result opens the editor, and that back or up from the folder grid starts the ad
 * activity and finishes. Each test calls Hosted.fresh() and installs MediaRows before opening the
 * gallery, and reads started activities one at a time through next().
 */
package com.garnobex.animatedeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Gallery and its back/up. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	final Application app = RuntimeEnvironment.getApplication();

	Intent next() {
		// getNextStartedActivity takes the oldest start not yet read, so each call gives the next
		// one and null once none are left.
		return shadowOf(app).getNextStartedActivity();
	}

	GalleryActivity open() throws Exception {
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class)).setup().get();
		// idle runs whatever setup posted before the test reads the grids.
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	/** A solid-colour PNG in dir. */
	static String image(File dir, String name, int color) throws Exception {
		dir.mkdirs();
		File f = new File(dir, name);
		// A 40 x 40 solid fill lets the test name the shown image by one pixel, (5, 5), of the
		// thumbnail.
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getPath();
	}

	/** The folder grid shows each folder's name and newest image; a folder opens its images, an image the editor; back returns to the folders. */
	@Test
	public void foldersThenImagesThenEditor() throws Exception {
		Hosted.fresh();
		File camera = new File(app.getCacheDir(), "DCIM/Camera"), insta = new File(app.getCacheDir(), "Pictures/Insta");
		String newest = image(camera, "b.png", Color.RED), older = image(camera, "a.png", Color.BLUE), other = image(insta, "c.png", Color.GREEN);
		// MediaRows ignores the sort order, so rows come back as listed: b.png first, which the
		// folder tile must show as Camera's newest, red.
		HomeTest.MediaRows.install().add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {"_data"},
				new Object[][] {{newest}, {older}, {other}});
		GalleryActivity gallery = open();
		GridView folders = gallery.binding.folderGrid;
		Map<String, Integer> shown = new HashMap<>();
		// Thumbnails arrive later, so the loop repeats until both tiles hold a BitmapDrawable,
		// clearing shown on each pass so tiles are not counted twice.
		Hosted.idleUntil(() -> {
			shown.clear();
			for (int i = 0; i < folders.getChildCount(); i++) {
				View tile = folders.getChildAt(i);
				Drawable d = ((ImageView) tile.findViewById(R.id.image)).getDrawable();
				if (d instanceof BitmapDrawable)
					shown.put(((TextView) tile.findViewById(R.id.details)).getText().toString(), ((BitmapDrawable) d).getBitmap().getPixel(5, 5));
			}
			return shown.size() == 2;
		}, 10);
		Map<String, Integer> expected = new HashMap<>();
		expected.put("Camera", Color.RED);
		expected.put("Insta", Color.GREEN);
		assertEquals(expected, shown);

		View cameraTile = folders.getChildAt(0);
		// The grid order of the two folders is not asserted, so the Camera tile is found by its
		// label.
		if (!"Camera".contentEquals(((TextView) cameraTile.findViewById(R.id.details)).getText())) cameraTile = folders.getChildAt(1);
		cameraTile.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GridView images = gallery.binding.imageGrid;
		assertEquals(View.VISIBLE, images.getVisibility());
		assertEquals(View.GONE, folders.getVisibility());
		assertEquals("Camera", gallery.getSupportActionBar().getTitle().toString());
		// Camera holds two images; child 1 is a.png, the second row, which is why the editor gets
		// older.
		assertEquals(2, images.getChildCount());
		images.getChildAt(1).performClick();
		Intent editor = next();
		assertEquals(Kiran.class.getName(), editor.getComponent().getClassName());
		assertEquals(Uri.fromFile(new File(older)), editor.getData());

		// Back from the image grid goes back to the folders, restores the gallery title and does
		// not finish.
		gallery.onBackPressed();
		assertEquals(View.GONE, images.getVisibility());
		assertEquals(View.VISIBLE, folders.getVisibility());
		assertEquals(gallery.getString(R.string.head_gallery_activity), gallery.getSupportActionBar().getTitle().toString());
		assertFalse(gallery.isFinishing());
	}

	/** Browse opens the picker (101); an image result opens the editor and closes the gallery, another type toasts, a cancel does nothing. */
	@Test
	public void browsePickerResultOpensEditorOnlyForImages() throws Exception {
		Hosted.fresh();
		HomeTest.MediaRows.install();
		GalleryActivity gallery = open();
		// With no storage marked mounted, browse starts nothing; once mounted it opens the picker.
		gallery.binding.browseButton.performClick();
		assertNull(shadowOf(gallery).getNextStartedActivityForResult());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		gallery.binding.browseButton.performClick();
		ShadowActivity.IntentForResult picker = shadowOf(gallery).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		assertEquals("image/jpeg", picker.intent.getType());
		assertEquals(101, picker.requestCode);
		// Cleared so the next() calls below see only starts made by the results.
		shadowOf(app).clearNextStartedActivities();

		Uri video = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "3");
		// A cancel is ignored even with data in it.
		shadowOf(gallery).receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent().setData(video));
		assertNull(ShadowToast.getLatestToast());
		// This URI's path has no /images/, so MediaRows types it video/mp4 and the gallery toasts
		// and starts nothing.
		shadowOf(gallery).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(video));
		assertEquals("Please select image file", ShadowToast.getTextOfLatestToast());
		assertNull(next());
		assertFalse(gallery.isFinishing());

		Uri photo = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		// An images URI is typed image/jpeg, so the editor gets this same URI and the gallery
		// finishes.
		shadowOf(gallery).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
		Intent editor = next();
		assertEquals(Kiran.class.getName(), editor.getComponent().getClassName());
		assertEquals(photo, editor.getData());
		assertTrue(gallery.isFinishing());
	}

	/** From the folder grid, back and up each show the loaded interstitial and close the gallery. */
	@Test
	public void backAndUpFromFoldersShowAdAndClose() throws Exception {
		// Pass 0 leaves with back, pass 1 with the home (up) item, each from a fresh gallery.
		for (int up = 0; up < 2; up++) {
			Hosted.fresh();
			HomeTest.MediaRows.install();
			GalleryActivity gallery = open();
			Hosted.houseAd();
			// Cleared so next() returns the start the leave causes, not the gallery's earlier
			// ones.
			shadowOf(app).clearNextStartedActivities();
			if (up == 1) shadowOf(gallery).clickMenuItem(android.R.id.home);
			else gallery.onBackPressed();
			assertEquals(AdsActivity.class.getName(), next().getComponent().getClassName());
			assertTrue(gallery.isFinishing());
		}
	}
}
