/*
 * Robolectric tests of the house ads, each starting from state reset by Hosted.fresh or
 * Hosted.startHome. Each test fills or reads the AppConfig singleton's app lists, then drives
 * home's banner, the AdsActivity interstitial, the progress dialog's ad bar and the AdController
 * refresh timer. Every click that opens a page is checked by popping the shadow application's
 * queue of started activities through next(), so clicks and next() calls must stay in step. Waits
 * use Hosted.idleUntil, which advances the main looper while polling real time.
 */
package com.garnobex.animatedeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import app.dialog.AdController;
import app.dialog.AppConfig;
import app.dialog.ProgressDialog;

import com.garnobex.model.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** House ads and the ad screen's back. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
	/**
	 * The one application behind every screen built here; its shadow records each activity
	 * started.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Pops the oldest started intent that no earlier call took, or null when the queue is empty.
	 */
	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Builds the market details URI that a promoted app's click is expected to open for the given
	 * package.
	 */
	String store(String packageName) {
		return "market://details?id=" + packageName;
	}

	/**
	 * Turns a list of apps into their store URIs, so an opened page can be matched against any app
	 * in that list.
	 */
	List<String> packages(List<App> apps) {
		List<String> names = new ArrayList<>();
		for (App a : apps) names.add(store(a.packageName));
		return names;
	}

	/** The config's apps are cached as files; home's banner, its interstitial screen and the progress dialog's image each show one and open its page. */
	@Test
	public void promotedAppsCachedAndShownInBannerInterstitialAndDialog() throws Exception {
		MainActivity home = Hosted.startHome();
		AppConfig config = AppConfig.getInstance();
		// Copies the three config lists into one, so the cache wait below covers every promoted
		// app; five is the total the loaded config is expected to give.
		List<App> all = new ArrayList<>(config.apps);
		all.addAll(config.topApps);
		all.addAll(config.otherApps);
		assertEquals(5, all.size());
		File cache = app.getDir("Interstitial", Context.MODE_PRIVATE);
		// Caching rewrites each iconUrl to a file in the app's private Interstitial dir; the wait
		// ends only when every icon is such a file and is not empty, and fails after 10 s.
		Hosted.idleUntil(() -> {
			for (App a : all) if (!cache.equals(new File(a.iconUrl).getParentFile()) || new File(a.iconUrl).length() == 0) return false;
			return true;
		}, 10);

		// The first activity home started after opening is the interstitial screen; taking it here
		// keeps the later next() calls matched to their clicks.
		Intent interstitial = next();
		assertEquals(AdsActivity.class.getName(), interstitial.getComponent().getClassName());
		// The banner holds one view, and its click opens one of the top apps' pages rather than a
		// fixed one.
		assertEquals(1, home.binding.adbar.getChildCount());
		home.binding.adbar.getChildAt(0).performClick();
		assertTrue(packages(config.topApps).contains(next().getDataString()));

		// The queued intent is replayed into a built activity; its image loads asynchronously, so
		// the click waits for a bitmap.
		AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, interstitial).setup().get();
		Hosted.idleUntil(() -> ads.binding.imageView.getDrawable() instanceof BitmapDrawable, 10);
		ads.binding.imageView.performClick();
		// The interstitial shows the first promoted app, config.apps.get(0).
		assertEquals(store(config.apps.get(0).packageName), next().getDataString());
		ads.binding.button.performClick();
		assertTrue(ads.isFinishing());

		// The dialog built over home has its own ad bar; its first child opens a config.apps page
		// once its bitmap has loaded.
		ProgressDialog progress = new ProgressDialog(home, null);
		progress.show();
		progress.setMessage("Downloading");
		ImageView image = (ImageView) progress.binding.adbar.getChildAt(0);
		Hosted.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable, 10);
		image.performClick();
		assertTrue(packages(config.apps).contains(next().getDataString()));
	}

	/** Each interstitial shows the next app, wrapping round; without a store app its page opens on the web; back closes it. */
	@Test
	public void interstitialsRotateAndFallBackToWebPage() throws Exception {
		// The icon paths point at files that do not exist; only the click targets matter in this
		// test.
		Hosted.fresh();
		for (String name : new String[] {"int1", "int2"}) {
			App a = new App();
			a.packageName = "com.example." + name;
			a.iconUrl = "/nowhere/" + name + ".png";
			AppConfig.getInstance().apps.add(a);
		}
		AdController.getInstance().prepare(null);
		// A browser registered for http VIEW intents, with activity checking on, makes starting
		// any intent without a handler throw. The market URI has no handler here, so the screen
		// must fall back to the http store page that this browser resolves.
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.View");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		shadowOf(app).checkActivities(true);
		// Three screens over two apps: i = 0 shows int1, i = 1 shows int2 and i = 2 wraps to int1,
		// which the i % 2 + 1 suffix encodes.
		for (int i = 0; i < 3; i++) {
			AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, new Intent(app, AdsActivity.class)).setup().get();
			ads.binding.imageView.performClick();
			assertEquals("http://play.google.com/store/apps/details?id=com.example.int" + (i % 2 + 1), next().getDataString());
			// Back alone, without any other click, finishes the interstitial.
			ads.onBackPressed();
			assertTrue(ads.isFinishing());
		}
	}

	/** The refresh timer reloads a used interstitial 1 s after the ad config loads, and then every 40 s. */
	@Test
	public void refreshReloadsInterstitialAfterOneSecondThenEvery40() throws Exception {
		Hosted.fresh();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Times are measured from the moment Splash's second task is seen done, which is when the
		// ad config has loaded and the refresh timer has been scheduled.
		Hosted.idleUntil(() -> splash.secondTaskDone, 30);
		long scheduled = System.currentTimeMillis();
		AdController controller = AdController.getInstance();
		// Showing uses up the loaded interstitial, so interstitialLoaded stays false until the
		// timer reloads it.
		controller.showInterstitial(splash);
		assertFalse(controller.interstitialLoaded);
		Hosted.idleUntil(() -> controller.interstitialLoaded, 3);
		long first = System.currentTimeMillis() - scheduled;
		// The bound is 700 ms rather than 1000 to leave slack between the timer's scheduling and
		// this clock read.
		assertTrue("first refresh after " + first, first > 700);
		controller.showInterstitial(splash);
		// The second reload can only come from the 40 s period, so the wait allows 45 s and
		// requires more than 39 s from the same start.
		Hosted.idleUntil(() -> controller.interstitialLoaded, 45);
		long second = System.currentTimeMillis() - scheduled;
		assertTrue("second refresh after " + second, second > 39000);
		// Runs whatever the reload posted to the main looper before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
