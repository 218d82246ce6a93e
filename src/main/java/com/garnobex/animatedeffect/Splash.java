/*
 * A splash screen that prepares shared state before opening MainActivity. It sets up the ad SDK
 * and stores the screen size and font in the AppConfig singleton. It sizes the logo and progress
 * bar against a 720x1280 design, then restores or seeds 200 lock states in preferences. It
 * decrypts a bundled config into pieces and, when online, starts two loaders. openMainWhenReady
 * opens MainActivity after both flags turn true, or shows a blocking dialog when offline.
 */
package com.garnobex.animatedeffect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.AppConfig;
import app.loader.AdConfigLoader;
import app.loader.AppListLoader;
import app.network.AesCrypto;
import app.ui.listener.SplashDismissListener;

import com.garnobex.application.AppController;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class Splash extends AppCompatActivity implements AppListLoader.Listener, AdConfigLoader.Listener {
	public AppConfig settings = AppConfig.getInstance();
	/**
	 * Both flags start false and must both be true before openMainWhenReady schedules the launch.
	 */
	public boolean firstTaskDone = false;
	public boolean secondTaskDone = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		try {
			// Failures here are only logged, so the splash still continues without ads.
			StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
			StartAppAd.disableAutoInterstitial();
			StartAppAd.disableSplash();
		} catch (Exception e) {
			e.printStackTrace();
		}
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		settings.designHeight = displaymetrics.heightPixels;
		settings.designWidth = displaymetrics.widthPixels;
		settings.typeface = Typeface.createFromAsset(getAssets(), "font/font.otf");
		ProgressBar progress = findViewById(R.id.progress);
		ImageView logo = findViewById(R.id.logo);
		// The logo is a square of 300 px on a 720-wide design, so a 1080 px wide screen gives
		// 300*1080/720 = 450 px; multiplying first keeps integer precision.
		logo.setLayoutParams(new FrameLayout.LayoutParams(300 * settings.designWidth / 720, 300 * settings.designWidth / 720, Gravity.CENTER));
		int progressSize = 120 * settings.designWidth / 720;
		FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// The margin scales 40 against a 1280 height, so a 1920 px tall screen gives 60 px.
		progressParams.bottomMargin = settings.designHeight * 40 / 1280;
		progress.setLayoutParams(progressParams);
		AppController.lockStates = new String[200];
		if (AppController.prefs.getString("LOCK", "").equals("")) {
			// Default lock states: the listed indices start as "1", all others as "0"
			for (int i = 0; i < AppController.lockStates.length; i++)
				if (i == 2 || i == 7 || i == 13 || i == 20 || i == 26 || i == 32 || i == 39 || i == 44 ||  i == 49 || i == 56 || i == 64 || i == 70 || i == 77 || i == 85 || i == 91 || i == 97 || i == 103 || i == 110 || i == 116 || i == 125 || i == 135 || i == 149 || i == 162 || i == 175 || i == 185 || i == 190 || i == 195)
					AppController.lockStates[i] = "1";
				else
					AppController.lockStates[i] = "0";
			// Arrays.toString gives the form "[1, 0, 0, ...]"; the else branch strips the brackets
			// and spaces and splits on commas to rebuild the array.
			String lockString = Arrays.toString(AppController.lockStates);
			// commit writes synchronously, so the seeded states are stored before startup goes on.
			AppController.prefsEditor.putString("LOCK", lockString).commit();
		} else
			AppController.lockStates = AppController.prefs.getString("LOCK", "").replace("[", "").replace("]", "").replace(" " ,"").split(",");
		// This value later serves as the key for the inner decryption of each piece.
		settings.cartoonPackage = settings.interstitialAdUnit;
		Context context = getApplicationContext();
		String configText;
		try {
			InputStream is = getAssets().open("array");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			// If reading fails, configText is empty and the decryption below throws and is caught.
			configText = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			configText = "";
		}
		try {
			// The outer layer is decrypted with assetKey and split on the separator from a string
			// resource, which String.split treats as a regex.
			String[] pieces = AesCrypto.decrypt(settings.assetKey, configText).split(context.getResources().getString(R.string.added));
			
			settings.configPieces = new String[pieces.length];
			for (int i = 0; i < pieces.length; i++) {
				settings.configPieces[i] = AesCrypto.decrypt(settings.cartoonPackage, pieces[i]);
			}
			// This needs at least nine pieces for index 8. With fewer, it throws and is caught,
			// leaving serverUrl and urlTemplate unset.
			settings.serverUrl = settings.configPieces[1];
			// The template joins pieces 1, 2 and 8 and appends ".png".
			settings.urlTemplate = settings.configPieces[1] + settings.configPieces[2] + settings.configPieces[8] + ".png";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The loaders start only when connected; without a connection the splash says so at once.
		if (settings.isNetworkConnected(getApplicationContext())) {
			new AppListLoader(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			new AdConfigLoader(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			// While offline this call always takes the dialog branch.
			openMainWhenReady();
		}
	}
	
	public final void openMainWhenReady() {
		if (settings.isNetworkConnected(getApplicationContext())) {
			// Calls made before both flags are true do nothing, so it is safe to call once per
			// finished task.
			if ((firstTaskDone == true) && (secondTaskDone == true))
				new Handler().postDelayed(new Runnable() {
					public void run() {

						// This makes sure the activity is started on the main thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent(getApplicationContext(), MainActivity.class);
								startActivity(intent);
								// finish removes the splash, so Back from MainActivity does not
								// return here.
								finish();
							}
						});
					}
				}, 2500);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Because the dialog cannot be cancelled, the OK button is the only way to close it.
			builder.setCancelable(false);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setTitle("No Internet Connection");
			builder.setMessage("Please check your internet connection and try again");
			builder.setPositiveButton("OK", new SplashDismissListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	/**
	 * The empty body blocks Back while the splash is showing.
	 */
	@Override
	public void onBackPressed() {}
}
