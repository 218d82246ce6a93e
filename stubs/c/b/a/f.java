// Stand-in for FFmpegKit's LogCallback (shrunk name c.b.a.f).
package c.b.a;

/** Told each line ffmpeg logs. */
public interface f {
    void a(e log);
}
