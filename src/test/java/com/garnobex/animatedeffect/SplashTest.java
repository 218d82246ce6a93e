/*
 * Robolectric tests of the splash start-up against the local app server. One test starts the home
 * screen and checks what the loaders left in StoragePath and AppConfig, and how HttpRequester
 * answers a refused connection. The other cuts the emulated network and checks that the splash
 * shows a "No Internet Connection" dialog whose OK button finishes it without starting another
 * activity.
 */
package com.garnobex.animatedeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import app.dialog.AppConfig;
import app.files.StoragePath;
import app.network.HttpRequester;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void startLoadsEffectsAndAdConfigThenOpensHome() throws Exception {
		MainActivity home = Hosted.startHome();
		AppConfig config = AppConfig.getInstance();
		// Four effects, the same count as the local server's effect list; each thumbnail URL
		// points at that server's /thumb/<name>.png path.
		assertEquals(4, StoragePath.effects.size());
		assertEquals("http://127.0.0.1:18765/thumb/stars.png", StoragePath.effects.get(0).thumbnailUrl);
		assertTrue(StoragePath.presets.size() > 1);
		assertEquals(config.app.name, home.binding.text2.getText().toString());
		assertTrue(config.app.name.length() > 0);
		assertEquals(2, config.apps.size());

		// a request that cannot connect gives null, not the body this requester read before
		HttpRequester requester = new HttpRequester();
		// The working request comes first, so the requester has already read a body. The null
		// below can then only mean the failed call did not hand that body back.
		assertTrue(requester.request(config.configPieces[1] + config.configPieces[0], "GET", new ArrayList<>()).contains("data"));
		int closedPort;
		// Binding port 0 on loopback takes a free ephemeral port. Closing the socket at once
		// leaves nothing listening there, so the request below is refused.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		assertNull(requester.request("http://127.0.0.1:" + closedPort + "/", "GET", new ArrayList<>()));
	}

	@Test
	public void noConnectionShowsDialogWhoseOkClosesSplash() throws Exception {
		Hosted.fresh();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The connection goes right after onCreate has started the loaders, before their results arrive.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			// Runs after each Activity.onCreate returns. Types 0 and 1 are TYPE_MOBILE and
			// TYPE_WIFI, and both are marked disconnected. The callback stays registered, so run 1
			// starts with the network already gone.
			@Override public void onActivityPostCreated(Activity activity, Bundle state) {
				for (int type = 0; type <= 1; type++)
					shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
			}
			@Override public void onActivityCreated(Activity activity, Bundle state) {}
			@Override public void onActivityStarted(Activity activity) {}
			@Override public void onActivityResumed(Activity activity) {}
			@Override public void onActivityPaused(Activity activity) {}
			@Override public void onActivityStopped(Activity activity) {}
			@Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
			@Override public void onActivityDestroyed(Activity activity) {}
		});
		// run 0: lost by the time the loaders finish; run 1: no connection when the splash starts
		for (int run = 0; run < 2; run++) {
			Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
			// Only run 0 waits, with the bound of 30 passed to idleUntil, until both loader flags
			// are set, so its dialog comes from the check after loading. Run 1 reads the dialog
			// straight after setup.
			if (run == 0) Hosted.idleUntil(() -> splash.firstTaskDone && splash.secondTaskDone, 30);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			// In run 1, getLatestDialog would still return run 0's dismissed dialog if no new one
			// appeared, so this check would fail.
			assertTrue(dialog.isShowing());
			assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Drains the main looper so any work the click posted has run before the finishing
			// check.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(splash.isFinishing());
			// No activity was started, so OK closes the splash instead of moving on to the home
			// screen.
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		}
	}
}
