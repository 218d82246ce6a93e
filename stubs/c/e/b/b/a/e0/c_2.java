// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback (shrunk name c.e.b.b.a.e0.c_2).
package c.e.b.b.a.e0;

import c.e.b.b.a.l;

/** Told whether a rewarded ad loaded; each step does nothing unless overridden. */
public abstract class c_2 {
    /** The load failed. */
    public void a(l error) {
    }

    /** The ad loaded; the object is a {@link b_2}. */
    public void b(Object ad) {
    }
}
