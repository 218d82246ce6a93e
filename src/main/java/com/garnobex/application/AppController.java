package com.garnobex.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.preference.PreferenceManager;

import app.preferences.AppPreferenceHolder;
import app.preferences.AppPreferenceRegistry;
import c.e.b.b.a.x.b_2;
import c.e.b.b.a.x.c_2;
import c.g.l3;

import com.garnobex.animatedeffect.R;
import com.garnobex.data.Open;


/**
 * Application subclass. Its onCreate runs before any activity, so prefs and prefsEditor are set
 * before Splash reads them.
 */
public class AppController extends Application {
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	public static String lockStates[];

	@Override
	public void onCreate() {
		super.onCreate();

		AppPreferenceHolder holder = AppPreferenceRegistry.holder;


		//Check if it is first time opening App
		PreferenceManager.getDefaultSharedPreferences(this).getBoolean("app.first.time.open", true);
		//Save that first time opening is done
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("app.first.time.open", false).apply();
		//App Open Number
		holder.openNumTimes = PreferenceManager.getDefaultSharedPreferences(this).getInt("app.open.num.times", 0);
		//Increment it by 1 for current opening
		holder.openNumTimes += 1;
		//Save the number for next check
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("app.open.num.times", holder.openNumTimes).apply();

		try {
			// A builder with no detections installs an empty VM policy, replacing any set earlier.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.build());
		} catch (Exception e) {
			e.printStackTrace();
		}

		//Initialize ads
		try {
			// Failures here are only logged, so startup still reaches the preferences setup below.
			b.p.a0.a_2.m(this, new c_2() {
				@Override
				public void a(b_2 initStatus) {

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		new Open(this);

		try {
			l3.z(this);
			l3.O("YOUR_PUSH_APP_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		//shared preferences
		prefs = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
		// This single editor is shared, and Splash commits the lock states through it.
		prefsEditor = prefs.edit();
	}

}
