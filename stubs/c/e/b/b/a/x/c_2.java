// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (shrunk name c.e.b.b.a.x.c_2).
package c.e.b.b.a.x;

/** Told when the SDK has started. */
public interface c_2 {
    void a(b_2 status);
}
