/*
 * Keeps at most one app-open ad object and offers it whenever any activity starts. The constructor
 * registers for lifecycle events and starts the first load. loadAd and the callback's two methods
 * share isLoading and ad, so there is only one request in flight at a time, and a failed request
 * leaves ad null for the next start to retry.
 */
package com.garnobex.data;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.dialog.DialogCallback;

/**
 * App-open ad: loads one through the ad SDK and shows it when an activity starts, unless one is
 * already showing. DialogCallback drops it when dismissed and loads the next.
 */
public class Open implements Application.ActivityLifecycleCallbacks {
    public static final String AD_UNIT = "YOUR_APP_OPEN_AD_UNIT_ID";
    public final Application application;
    /** The loaded c.e.b.b.a.z.a, or null. */
    public Object ad;
    public boolean isShowingAd;
    public boolean isLoading;

    public Open(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        // Skips a second request while one is pending or an ad is already held.
        if (isLoading || ad != null) {
            return;
        }
        isLoading = true;
        try {
            c.e.b.b.a.f request = new c.e.b.b.a.f(new c.e.b.b.a.f.a_2());
            c.e.b.b.a.z.a.a(application, AD_UNIT, request, new c.e.b.b.a.z.b() {
                @Override
                public void b(c.e.b.b.a.z.a loaded) {
                    // Success stores the result and reopens loading for later calls.
                    ad = loaded;
                    isLoading = false;
                }

                @Override
                public void a(c.e.b.b.a.l error) {
                    // Failure leaves ad null, so the next activity start requests again.
                    ad = null;
                    isLoading = false;
                }
            });
        } catch (Exception e) {
            // If the request throws before the callback is set up, resetting the flag keeps later
            // loads possible.
            isLoading = false;
            e.printStackTrace();
        }
    }

    /** Shows the loaded ad over the activity; with none loaded, requests one. */
    public void showAdIfAvailable(Activity activity) {
        if (ad == null) {
            // With no ad, this start shows nothing and only triggers a load for a later start.
            loadAd();
        } else if (!isShowingAd) {
            c.e.b.b.a.z.a appOpenAd = (c.e.b.b.a.z.a) ad;
            appOpenAd.b(new DialogCallback(this));
            appOpenAd.c(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs for every started activity in the application.
        showAdIfAvailable(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
