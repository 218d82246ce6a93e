// Stand-in for the Google Mobile Ads SDK's AppOpenAd.AppOpenAdLoadCallback (shrunk name c.e.b.b.a.z.b).
package c.e.b.b.a.z;

import c.e.b.b.a.l;

/** Told whether an app-open ad loaded; each step does nothing unless overridden. */
public abstract class b {
    /** The load failed. */
    public void a(l error) {
    }

    /** The ad loaded. */
    public void b(a ad) {
    }
}
