// Stand-in for the StartApp SDK's StartAppSDK: it only remembers what the app hands it.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static String appId;
    public static boolean returnAds;

    public static void init(Context context, String id, boolean enableReturnAds) {
        appId = id;
        returnAds = enableReturnAds;
    }
}
