// Stand-in for the Google Mobile Ads SDK's RewardedAd (shrunk name c.e.b.b.a.e0.b_2): nothing fills unless a test sets fill.
package c.e.b.b.a.e0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.f;
import c.e.b.b.a.l;
import c.e.b.b.a.o;

/** A rewarded ad. */
public class b_2 {
    /** Test hook: when true a load delivers an ad, otherwise it reports "no fill". */
    public static boolean fill;

    /** Loads an ad for the unit; the result reaches the callback on the main looper. */
    public static void a(Context context, String unit, f request, final c_2 cb) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    cb.b(new b_2());
                } else {
                    cb.a(new l());
                }
            }
        });
    }

    /** Shows the ad at once: the reward goes to the listener. */
    public void c(Activity activity, o listener) {
        listener.a(new a_2());
    }
}
