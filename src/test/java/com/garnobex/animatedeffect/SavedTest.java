/*
 * Robolectric tests of the screens that show rendered files: SavedEffect for one result, HardDisk
 * for the saved grid and Cabinet for the pager over that grid. Before each test, public storage is
 * pointed at the emulated external root and FileProvider's cached roots are cleared, so shared
 * files get content URIs under that root. file() writes files into Movies/Animated_Effect, and
 * open() builds a screen and runs the main looper. Share clicks are read back from started intents
 * through next(), shared() and appButtons().
 */
package com.garnobex.animatedeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppConfig;
import app.ui.adapter.MediaListAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Result, saved grid and pager, and their back/up. */
@RunWith(RobolectricTestRunner.class)
public class SavedTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Movies/Animated_Effect under public storage, set anew before each test.
	 */
	File saved;
	/**
	 * Parallel arrays: PACKAGES[i] is the package the ith share button targets and NAMES[i] is the
	 * name its missing-app toast uses.
	 */
	static final String[] PACKAGES = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.facebook.orca", "com.bsb.hike"};
	static final String[] NAMES = {"Whatsapp", "Facebook", "Instagram", "Messenger", "Hike"};

	/**
	 * As on a device, the public folders lie in the storage root that the app's FileProvider serves.
	 * The host makes that root anew for each test, while FileProvider keeps the first one it saw.
	 */
	@Before
	public void storage() throws Exception {
		// Moving the public folders into the external root puts them under FileProvider's external
		// path.
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		// sCache is FileProvider's static cache of path strategies; clearing it by reflection
		// makes the provider read this test's root again.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
		saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Animated_Effect");
	}

	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	<T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Running the looper after setup lets work the screen posted while opening finish before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	String file(String name) throws Exception {
		saved.mkdirs();
		File f = new File(saved, name);
		// Eight zero bytes are enough: the tests check listing and sharing, not playback, and read
		// back the length 8.
		Files.write(f.toPath(), new byte[8]);
		return f.getPath();
	}

	/** Tells the video view's listener that its player is prepared, as the player would. */
	static MediaPlayer prepare(VideoView video) throws Exception {
		// Registers "clip" with a 1000 ms duration and no preparation delay, so the player accepts
		// it as a data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource("clip");
		// Forcing the state to prepared lets the listener's looping and start calls go through
		// without real preparation.
		shadowOf(player).setState(ShadowMediaPlayer.State.PREPARED);
		// The listener the screen set on its VideoView is called directly, because no real player
		// prepares the file.
		shadowOf(video).getOnPreparedListener().onPrepared(player);
		return player;
	}

	/** The content URI a file in external storage is shared under: a file URI would throw leaving the app. */
	static Uri content(String path) throws Exception {
		// Canonical paths on both sides keep the prefix strip exact; for example, root /r and file
		// /r/Movies/Animated_Effect/a.mp4 leave /Movies/Animated_Effect/a.mp4 after "external".
		String root = Environment.getExternalStorageDirectory().getCanonicalPath();
		return Uri.parse("content://com.garnobex.animatedeffect.fileprovider/external" + new File(path).getCanonicalPath().substring(root.length()));
	}

	/** Share clicked: the chooser's type and stream. */
	String shared(View share) {
		share.performClick();
		// The share button starts a chooser, and the send intent it wraps is its EXTRA_INTENT.
		Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
		return send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	/** Each app button toasts while its app is missing and, once installed, sends the file to that app only. */
	void appButtons(View[] buttons, String type, String path) throws Exception {
		// Each button is tried first with its package absent, which gives a toast, then installed,
		// which gives a send addressed to that package. The package is then removed again, so only
		// one target is ever installed.
		for (int i = 0; i < 5; i++) {
			buttons[i].performClick();
			assertEquals(NAMES[i] + " have not been installed!", ShadowToast.getTextOfLatestToast());
			PackageInfo info = new PackageInfo();
			info.packageName = PACKAGES[i];
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = PACKAGES[i];
			shadowOf(app.getPackageManager()).installPackage(info);
			// Clears earlier intents so next() returns the send from this click.
			shadowOf(app).clearNextStartedActivities();
			buttons[i].performClick();
			Intent send = next();
			// Action, package, type and stream are joined into one string, so a mismatch shows all
			// four at once.
			assertEquals(Intent.ACTION_SEND + " " + PACKAGES[i] + " " + type + " " + content(path),
					send.getAction() + " " + send.getPackage() + " " + send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));
			shadowOf(app.getPackageManager()).deletePackage(PACKAGES[i]);
		}
	}

	/** A rendered video plays looping and an image shows; the app buttons and the chooser share the file with its type. */
	@Test
	public void resultPlaysVideoOrShowsImageAndShares() throws Exception {
		Hosted.fresh();
		String video = file("effect.mp4");
		SavedEffect result = open(SavedEffect.class, new Intent(app, SavedEffect.class).putExtra("VALUE", video));
		assertEquals(View.VISIBLE, result.binding.videoView.getVisibility());
		assertEquals(View.GONE, result.binding.imageView.getVisibility());
		// The video view is given the plain file path as its URI.
		assertEquals(video, shadowOf(result.binding.videoView).getVideoURIString());
		MediaPlayer player = prepare(result.binding.videoView);
		// The prepared callback makes the player loop and play, and hides the spinner.
		assertTrue(player.isLooping() && player.isPlaying());
		assertEquals(View.GONE, result.binding.progressBar.getVisibility());
		View[] buttons = {result.binding.whatsappButton, result.binding.facebookButton, result.binding.instagramButton,
				result.binding.messengerButton, result.binding.hikeButton};
		appButtons(buttons, "video/*", video);
		assertEquals("video/* " + content(video), shared(result.binding.shareButton));
		// Reading through the content resolver shows that the URI resolves to the 8-byte file.
		assertEquals(8, app.getContentResolver().openInputStream(content(video)).readAllBytes().length);

		// The image loads asynchronously, so the wait is for the progress bar to go before the
		// pixel is checked.
		String image = GalleryTest.image(saved, "effect.png", Color.MAGENTA);
		SavedEffect still = open(SavedEffect.class, new Intent(app, SavedEffect.class).putExtra("VALUE", image));
		assertEquals(View.GONE, still.binding.videoView.getVisibility());
		Hosted.idleUntil(() -> still.binding.progressBar.getVisibility() == View.GONE, 10);
		assertEquals(Color.MAGENTA, ((BitmapDrawable) still.binding.imageView.getDrawable()).getBitmap().getPixel(5, 5));
		assertEquals("image/* " + content(image), shared(still.binding.shareButton));
	}

	/** Saved shows the empty text, then the .mp4/.gif files as tiles; a tile opens the pager there, whose moves keep the share type right. */
	@Test
	public void savedGridOpensPagerThatSharesTheShownFile() throws Exception {
		Hosted.fresh();
		// Before any file exists, the screen shows the empty text and hides the grid.
		HardDisk empty = open(HardDisk.class, new Intent(app, HardDisk.class));
		assertEquals(View.VISIBLE, empty.binding.textView.getVisibility());
		assertEquals(View.GONE, empty.binding.recyclerView.getVisibility());

		String mp4 = file("one.mp4"), gif = file("two.gif");
		file("notes.txt");
		// A .txt file and a directory named folder.mp4 are both left out, so config.paths holds
		// only the two media files, in an order the test does not fix.
		new File(saved, "folder.mp4").mkdirs();
		HardDisk disk = open(HardDisk.class, new Intent(app, HardDisk.class));
		AppConfig config = AppConfig.getInstance();
		assertEquals(new HashSet<>(Arrays.asList(mp4, gif)), new HashSet<>(config.paths));
		assertEquals(View.GONE, disk.binding.textView.getVisibility());
		RecyclerView grid = disk.binding.recyclerView;
		// Because the order is not fixed, the loop looks up each position's type from its path.
		assertEquals(2, grid.getChildCount());
		for (int i = 0; i < 2; i++) {
			MediaListAdapter.MediaViewHolder tile = (MediaListAdapter.MediaViewHolder) grid.findViewHolderForAdapterPosition(i);
			if (config.paths.get(i).endsWith(".mp4")) {
				assertEquals(mp4, shadowOf(tile.video).getVideoURIString());
				MediaPlayer player = prepare(tile.video);
				assertTrue(player.isLooping() && player.isPlaying());
			}
			// Each tile hides its progress once loaded, for the gif as well as the video.
			Hosted.idleUntil(() -> tile.progress.getVisibility() == View.GONE, 10);
		}
		shadowOf(app).clearNextStartedActivities();
		// Tapping tile 1's main_frame starts Cabinet on index 1.
		grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main_frame).performClick();
		Intent pager = next();
		assertEquals(Cabinet.class.getName(), pager.getComponent().getClassName());

		Cabinet cabinet = open(Cabinet.class, pager);
		String[] type = new String[2];
		// The expected share strings per page, formatted the same way shared() formats them.
		for (int i = 0; i < 2; i++) type[i] = (config.paths.get(i).endsWith(".mp4") ? "video/* " : "image/* ") + content(config.paths.get(i));
		assertEquals(1, cabinet.binding.viewPager.getCurrentItem());
		assertEquals(type[1], shared(cabinet.binding.shareButton));
		cabinet.binding.previousButton.performClick();
		assertEquals(0, cabinet.binding.viewPager.getCurrentItem());
		assertEquals(type[0], shared(cabinet.binding.shareButton));
		cabinet.binding.nextButton.performClick();
		assertEquals(type[1], shared(cabinet.binding.shareButton));
		// A page change made in code, not by the buttons, must update the share type too.
		cabinet.binding.viewPager.setCurrentItem(0, true);
		assertEquals(type[0], shared(cabinet.binding.shareButton));
		View[] buttons = {cabinet.binding.whatsappButton, cabinet.binding.facebookButton, cabinet.binding.instagramButton,
				cabinet.binding.messengerButton, cabinet.binding.hikeButton};
		// The app buttons are checked on page 0 with that page's type and file.
		appButtons(buttons, type[0].split(" ")[0], config.paths.get(0));
	}

	/** Back and up from the result, saved grid and pager each show the loaded interstitial and close the screen. */
	@Test
	public void backAndUpShowAdAndClose() throws Exception {
		String path = file("one.mp4");
		// Each screen gets the extras it reads: a path, nothing, or index 0 into config.paths.
		Intent[] starts = {new Intent(app, SavedEffect.class).putExtra("VALUE", path), new Intent(app, HardDisk.class),
				new Intent(app, Cabinet.class).putExtra("INDEX", 0)};
		for (int up = 0; up < 2; up++) {
			for (Intent start : starts) {
				// Each pass starts from fresh state and re-adds the path, because fresh clears
				// AppConfig.
				Hosted.fresh();
				AppConfig.getInstance().paths.add(path);
				@SuppressWarnings("unchecked")
				Activity screen = open((Class<Activity>) classOf(start), start);
				// A house ad is loaded after opening, so back or up has an interstitial to show.
				Hosted.houseAd();
				shadowOf(app).clearNextStartedActivities();
				if (up == 1) shadowOf(screen).clickMenuItem(android.R.id.home);
				else screen.onBackPressed();
				// The start intent and mode go into the message to show which case failed.
				assertEquals(start + " " + up, AdsActivity.class.getName(), next().getComponent().getClassName());
				assertTrue(screen.isFinishing());
			}
		}
	}

	/**
	 * Resolves the intent's target class so open() can build whichever screen the intent names.
	 */
	static Class<?> classOf(Intent intent) throws Exception {
		return Class.forName(intent.getComponent().getClassName());
	}
}
