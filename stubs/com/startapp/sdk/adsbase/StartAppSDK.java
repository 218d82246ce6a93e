// Stand-in for the StartApp SDK's StartAppSDK: there is no ad network here, so its start does nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String id, boolean enableReturnAds) {
    }
}
