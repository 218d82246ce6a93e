// Stand-in for the Google Mobile Ads SDK's AdRequest (shrunk name c.e.b.b.a.f) and its Builder (f.a_2).
package c.e.b.b.a;

/** An ad request; the app sets nothing on it. */
public class f {
    public f(a_2 builder) {
    }

    /** AdRequest.Builder. */
    public static class a_2 {
    }
}
