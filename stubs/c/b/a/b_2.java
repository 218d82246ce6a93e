// Stand-in for FFmpegKit's FFmpegSessionCompleteCallback (shrunk name c.b.a.b_2).
package c.b.a;

/** Told when a session has ended. */
public interface b_2 {
    void a(k session);
}
