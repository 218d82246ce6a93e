/*
 * Tests the home activity: the storage-gated gallery, camera and saved buttons, the share, rate,
 * more and top-app links, the rate dialog on back, camera capture, and the media index built at
 * start. Permission requests are answered by sending the REQUEST_PERMISSIONS intent back with
 * results, store links are steered by registering activities for URI schemes, and media comes from
 * MediaRows, a provider under the MediaStore authority that serves MatrixCursors. MediaRows keeps
 * its rows in a static map, so each install() clears what an earlier test added.
 */
package com.garnobex.animatedeffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.dialog.AppConfig;

import com.garnobex.model.Media;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

/** Home screen and the camera. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same array the activity requests, so the asserted request names match it exactly.
	 */
	final String[] storage = MainActivity.storagePermissions;

	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Gallery, camera and saved each ask for storage first and open their screen once it is granted; a denial opens nothing. */
	@Test
	public void storageButtonsAskThenResumeAfterGrant() throws Exception {
		MainActivity home = Hosted.startHome();
		shadowOf(app).clearNextStartedActivities();
		View[] buttons = {home.binding.galleryButton, home.binding.cameraButton, home.binding.savedButton};
		// Parallel to buttons; the camera is an implicit intent, so it is matched by action, the
		// others by class name.
		String[] opens = {GalleryActivity.class.getName(), MediaStore.ACTION_IMAGE_CAPTURE, HardDisk.class.getName()};
		for (int i = 0; i < 3; i++) {
			buttons[i].performClick();
			Intent request = next();
			assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
			assertArrayEquals(storage, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
			// A result of -1 is PERMISSION_DENIED, so nothing may open.
			answer(home, request, -1);
			assertNull(next());
			buttons[i].performClick();
			request = next();
			// The grant is made before answering 0 (PERMISSION_GRANTED), so a permission check by
			// the activity also passes.
			shadowOf(app).grantPermissions(storage);
			answer(home, request, 0);
			Intent opened = next();
			assertEquals(opens[i], i == 1 ? opened.getAction() : opened.getComponent().getClassName());
			// Taken back so the next button starts without permission again.
			shadowOf(app).denyPermissions(storage);
		}
	}

	/** Answers the permission request as the system does, with the given result for both permissions. */
	void answer(Activity activity, Intent request, int result) {
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", storage)
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {0, result}));
	}

	/** Share sends the text through the chooser; rate, more and the top-app card open the store app, else the web page. */
	@Test
	public void shareRateMoreAndTopAppOpenChooserOrStore() throws Exception {
		MainActivity home = Hosted.startHome();
		shadowOf(app).clearNextStartedActivities();
		home.binding.shareButton.performClick();
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// The shared text ends with the app's own store link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

		String promoted = AppConfig.getInstance().app.packageName;
		assertEquals("com.example.effectstudio", promoted);
		// With checkActivities on, a start that no activity resolves fails; with only the browser
		// registered, the three links fall back to their web pages.
		shadowOf(app).checkActivities(true);
		handler("browser", "http", "https");
		View[] links = {home.binding.rateButton, home.binding.moreButton, home.binding.topAppLinear};
		String[] web = {"http://play.google.com/store/apps/details?id=" + app.getPackageName(),
				"https://play.google.com/store/search?q=pub:Sample Studio", "http://play.google.com/store/apps/details?id=" + promoted};
		String[] market = {"market://details?id=" + app.getPackageName(), "market://search?q=pub:Sample Studio", "market://details?id=" + promoted};
		for (int i = 0; i < 3; i++) {
			links[i].performClick();
			assertEquals(web[i], next().getDataString());
		}
		// Once a market: handler exists, the same links open the store form instead.
		handler("store", "market");
		for (int i = 0; i < 3; i++) {
			links[i].performClick();
			assertEquals(market[i], next().getDataString());
		}
	}

	/** Registers an activity that views the given URI schemes (a browser or a store app). */
	void handler(String name, String... schemes) {
		// Made-up components, matched only by the scheme filters below.
		ComponentName component = new ComponentName("com.example." + name, "com.example." + name + ".View");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		for (String scheme : schemes) filter.addDataScheme(scheme);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	/** With permission held, images except GIFs and missing/empty files are indexed with one entry per folder; mp3 tracks over 5 s are kept. */
	@Test
	public void indexesImagesAndLongMp3Tracks() throws Exception {
		// Granted before home starts, as the media index needs the permission.
		shadowOf(app).grantPermissions(storage);
		File camera = new File(app.getCacheDir(), "DCIM/Camera"), insta = new File(app.getCacheDir(), "Pictures/Insta");
		String one = file(camera, "one.jpg", 5), two = file(camera, "two.jpg", 5), gif = file(camera, "anim.gif", 5),
				empty = file(camera, "empty.jpg", 0), three = file(insta, "three.png", 5), gone = new File(insta, "gone.jpg").getPath();
		// Of the audio rows only song is kept: brief is exactly 5000 ms, not over 5 s, and
		// tone.wav is not an mp3.
		String song = file(insta, "song.mp3", 5), brief = file(insta, "brief.mp3", 5), wav = file(insta, "tone.wav", 5);
		MediaRows.install().add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {"_data"},
				new Object[][] {{one}, {gif}, {empty}, {two}, {gone}, {three}})
				.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {"_data", "duration"},
				new Object[][] {{song, 6000L}, {brief, 5000L}, {wav, 9000L}});
		Hosted.startHome();
		AppConfig config = AppConfig.getInstance();
		List<String> images = new ArrayList<>();
		for (Media m : config.mediaItems) images.add(m.path);
		assertEquals(Arrays.asList(one, two, three), images);
		// created again in the same process (EXIT and reopen, rotation): the same three, not repeated
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(3, config.mediaItems.size());
		HashSet<String> folders = new HashSet<>();
		// imageFolders holds one Media per folder, named by the folder's last path segment.
		for (Media m : config.imageFolders) folders.add(m.folderName + "=" + m.folderPath);
		assertEquals(new HashSet<>(Arrays.asList("Camera=" + camera.getPath(), "Insta=" + insta.getPath())), folders);
		assertEquals(1, config.audioTracks.size());
		Media track = config.audioTracks.get(0);
		// Path, name and duration are checked in one string, e.g. "…/song.mp3 song.mp3 6000".
		assertEquals(song + " song.mp3 6000", track.path + " " + track.name + " " + track.duration);
	}

	static String file(File dir, String name, int bytes) throws Exception {
		dir.mkdirs();
		File f = new File(dir, name);
		Files.write(f.toPath(), new byte[bytes]);
		return f.getPath();
	}

	/**
	 * The device's MediaStore for a test: the rows each query URI returns, and a type by path (images, else video).
	 * It takes the place of the host's own media provider, whose table lacks the columns the app sorts by.
	 */
	public static class MediaRows extends ContentProvider {
		/**
		 * Static, so every query reaches the rows the test added; a Supplier gives a new cursor
		 * per query, since a reader may close the one it gets.
		 */
		static final Map<Uri, Supplier<MatrixCursor>> rows = new HashMap<>();

		static MediaRows install() {
			rows.clear();
			MediaRows provider = new MediaRows();
			// Registered under MediaStore.AUTHORITY, every resolver call on a MediaStore URI goes
			// to this provider.
			ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
			return provider;
		}

		MediaRows add(Uri uri, String[] columns, Object[][] values) {
			rows.put(uri, () -> cursor(columns, values));
			return this;
		}

		static MatrixCursor cursor(String[] columns, Object[][] values) {
			MatrixCursor c = new MatrixCursor(columns);
			for (Object[] row : values) c.addRow(row);
			return c;
		}

		@Override public boolean onCreate() { return true; }
		/**
		 * Projection, selection and sort are ignored, so rows come back as added; an unknown URI
		 * gets an empty cursor with a _data column rather than null.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows.containsKey(uri) ? rows.get(uri).get() : cursor(new String[] {"_data"}, new Object[0][]); }
		/**
		 * GalleryTest relies on this: a URI with /images/ in its path is an image, any other a
		 * video.
		 */
		@Override public String getType(Uri uri) { return uri.getPath().contains("/images/") ? "image/jpeg" : "video/mp4"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Back shows the rate dialog: NO, THANKS keeps home, RATE opens the store page, EXIT finishes. */
	@Test
	public void backShowsRateDialogAndOnlyExitFinishes() throws Exception {
		MainActivity home = Hosted.startHome();
		shadowOf(app).clearNextStartedActivities();
		// In this order only the last, EXIT, finishes, so the same activity serves all three
		// passes.
		int[] buttons = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL};
		for (int button : buttons) {
			home.onBackPressed();
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(button == DialogInterface.BUTTON_NEUTRAL, home.isFinishing());
		}
		// Only RATE starts an activity, its store page, and nothing follows it.
		assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
		assertNull(next());
	}

	/** Camera: capture inserts a MediaStore row for the camera to fill; RESULT_OK opens the editor with it, a cancel nothing. */
	@Test
	public void cameraCaptureOpensEditorWithInsertedRow() throws Exception {
		shadowOf(app).grantPermissions(storage);
		MainActivity home = Hosted.startHome();
		shadowOf(app).clearNextStartedActivities();
		home.binding.cameraButton.performClick();
		ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The shadow records each insert; the first is the row made for the camera, and
		// EXTRA_OUTPUT is a child of its URI.
		ShadowContentResolver.InsertStatement row = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
		assertTrue(output.toString().startsWith(row.getUri() + "/"));
		shadowOf(app).clearNextStartedActivities();
		// A cancel opens nothing; RESULT_OK opens the editor with the inserted URI even with no
		// data intent, since the camera writes to that URI.
		shadowOf(home).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		assertNull(next());
		shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
		Intent editor = next();
		assertEquals(Kiran.class.getName(), editor.getComponent().getClassName());
		assertEquals(output, editor.getData());
	}
}
