// Stand-in for FFmpegKit's Log (shrunk name c.b.a.e): one line ffmpeg wrote.
package c.b.a;

public class e {
    public final String a;

    public e(String line) {
        a = line;
    }

    @Override
    public String toString() {
        return a;
    }
}
