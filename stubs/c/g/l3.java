// Stand-in for the OneSignal push SDK's entry class (shrunk name c.g.l3): it only remembers what the app hands it.
package c.g;

import android.content.Context;

public class l3 {
    public static Context context;
    public static String appId;

    /** OneSignal.initWithContext. */
    public static void z(Context c) {
        context = c;
    }

    /** OneSignal.setAppId. */
    public static void O(String id) {
        appId = id;
    }
}
