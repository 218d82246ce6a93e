// Stand-in for the StartApp SDK's StartAppAd: never ready unless a test sets ready.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    /** Test hook: whether an ad is loaded; showing one spends it. */
    public static boolean ready;
    public VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }

    public boolean isReady() {
        return ready;
    }

    /** Asks for an ad of this kind; none arrives here unless a test sets ready. */
    public void loadAd(AdMode adMode) {
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /** Shows a ready ad at once and reports the finished video; false when none is ready. */
    public boolean showAd() {
        if (!ready) {
            return false;
        }
        ready = false;
        if (videoListener != null) {
            videoListener.onVideoCompleted();
        }
        return true;
    }
}
