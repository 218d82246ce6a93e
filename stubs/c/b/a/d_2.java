// Stand-in for FFmpegKit's LogRedirectionStrategy (shrunk name c.b.a.d_2): where lines go that no log callback takes.
package c.b.a;

public enum d_2 {
    /** Lines of sessions without a log callback go to logcat. */
    PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED,
    NEVER_PRINT_LOGS
}
