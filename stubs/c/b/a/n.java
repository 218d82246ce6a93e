// Stand-in for FFmpegKit's StatisticsCallback (shrunk name c.b.a.n).
package c.b.a;

/** Told ffmpeg's progress; ignores it unless overridden. */
public interface n {
    default void a(m statistics) {
    }
}
