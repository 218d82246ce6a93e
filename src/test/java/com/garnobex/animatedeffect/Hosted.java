package com.garnobex.animatedeffect;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.dialog.AdController;
import app.dialog.AppConfig;
import app.files.StoragePath;
import app.ui.animation.AnimationFrames;

import com.garnobex.model.App;
import com.unity3d.ads.UnityAds;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** Test support: the server stand-in, fresh app state, and a main looper that is run until a condition holds. */
public final class Hosted {
	private Hosted() {}

	/** Starts the server stand-in and clears the app's process-wide state left by an earlier test. */
	public static void fresh() {
		AppServer.start();
		AdController controller = AdController.instance;
		if (controller != null && controller.timer != null) controller.timer.cancel();
		AdController.instance = null;
		AppConfig.instance = null;
		StoragePath.effects.clear();
		StoragePath.presets.clear();
		AnimationFrames.instance = null;
		UnityAds.listeners.clear();
		UnityAds.ready.clear();
	}

	/** Runs the main looper (advancing its clock) until the condition holds, for at most the given seconds of real time. */
	public static void idleUntil(Callable<Boolean> condition, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** Starts the app as a launcher does and returns the home screen it opens. */
	public static MainActivity startHome() throws Exception {
		fresh();
		Robolectric.buildActivity(Splash.class).setup();
		Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 30);
		return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
	}

	/** Gives the house ads one promoted interstitial app, as the ad config would, and loads the interstitial. */
	public static void houseAd() {
		App app = new App();
		app.packageName = "com.example.int1";
		app.iconUrl = "http://127.0.0.1:18765/logo/int1.png";
		AppConfig.getInstance().apps.add(app);
		AdController.getInstance().load();
	}
}
