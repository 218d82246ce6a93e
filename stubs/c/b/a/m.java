// Stand-in for FFmpegKit's Statistics (shrunk name c.b.a.m).
package c.b.a;

/** Progress of a session: b is the processed time in ms. */
public class m {
    public final int b;

    public m(int timeMs) {
        b = timeMs;
    }
}
