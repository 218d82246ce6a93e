// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (shrunk name c.e.b.b.a.k).
package c.e.b.b.a;

/** Told when a full-screen ad shows, fails to show or is dismissed; each step does nothing unless overridden. */
public abstract class k {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a_2 error) {
    }

    /** The ad was shown. */
    public void d() {
    }
}
