// Stand-in for the Google Mobile Ads SDK's RewardedAd (shrunk name c.e.b.b.a.e0.b_2): nothing fills unless a test sets fill.
package c.e.b.b.a.e0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.f;
import c.e.b.b.a.k;
import c.e.b.b.a.l;
import c.e.b.b.a.o;

/** A rewarded ad. */
public class b_2 {
    /** Test hook: when true a load delivers an ad, otherwise it reports "no fill". */
    public static boolean fill;
    /** Told when the ad shows and is dismissed (may stay null). */
    public k callback;

    /** Loads an ad for the unit; the result reaches the callback on the main looper. */
    public static void a(Context context, String unit, f request, final c_2 cb) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    cb.b(new b_2());
                } else {
                    cb.a(new l(3, "No fill."));
                }
            }
        });
    }

    /** Shows the ad at once: shown, the reward to the listener, then dismissed. */
    public void c(Activity activity, o listener) {
        if (callback != null) {
            callback.d();
        }
        listener.a(new a_2("reward", 1));
        if (callback != null) {
            callback.a();
        }
    }
}
