// Stand-in for the Unity Ads SDK's UnityAds: no placement is ready unless a test adds it to ready.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT }

    /** Test hook: placements holding a loaded ad; showing one spends it. */
    public static final Set<String> ready = new HashSet<>();
    public static final List<IUnityAdsListener> listeners = new ArrayList<>();

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /** Starts the SDK; the listener hears of it on the main looper. */
    public static void initialize(Context context, String id, final IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitializationComplete();
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    /** Shows a ready placement at once (start, then finish COMPLETED to every listener); else reports a show error. */
    public static void show(Activity activity, String placementId) {
        boolean shown = ready.remove(placementId);
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            if (shown) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            } else {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            }
        }
    }
}
