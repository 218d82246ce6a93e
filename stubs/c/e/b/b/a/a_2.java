// Stand-in for the Google Mobile Ads SDK's AdError (shrunk name c.e.b.b.a.a_2).
package c.e.b.b.a;

/** An ad error: a code and a message. */
public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
