// Stand-in for the OneSignal push SDK's entry class (shrunk name c.g.l3): there is no push service here, so it does nothing.
package c.g;

import android.content.Context;

public class l3 {
    /** OneSignal.initWithContext. */
    public static void z(Context c) {
    }

    /** OneSignal.setAppId. */
    public static void O(String id) {
    }
}
