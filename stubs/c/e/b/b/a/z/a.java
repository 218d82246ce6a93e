// Stand-in for the Google Mobile Ads SDK's AppOpenAd (shrunk name c.e.b.b.a.z.a): nothing fills unless a test sets fill.
package c.e.b.b.a.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.f;
import c.e.b.b.a.k;
import c.e.b.b.a.l;

/** An app-open ad. */
public class a {
    /** Test hook: when true a load delivers an ad, otherwise it reports "no fill". */
    public static boolean fill;
    public k callback;

    /** Loads an ad for the unit; the result reaches the callback on the main looper. */
    public static void a(Context context, String unit, f request, final b cb) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    cb.b(new a());
                } else {
                    cb.a(new l());
                }
            }
        });
    }

    /** Sets the callback told when the ad shows and is dismissed. */
    public void b(k callback) {
        this.callback = callback;
    }

    /** Shows the ad at once: shown, then dismissed. */
    public void c(Activity activity) {
        if (callback != null) {
            callback.d();
            callback.a();
        }
    }
}
