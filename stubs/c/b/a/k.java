// Stand-in for FFmpegKit's Session (shrunk name c.b.a.k): what the complete callback receives.
package c.b.a;

/** A session; the app casts it to {@link c_2}. */
public interface k {
}
