// Stand-in for FFmpegKit's FFmpegSession (shrunk name c.b.a.c_2): one ffmpeg run and its callbacks.
package c.b.a;

import java.util.concurrent.Future;

public class c_2 implements k {
    /** ReturnCode: a is ffmpeg's exit code. */
    public static class ReturnCode {
        public final int a;

        public ReturnCode(int code) {
            a = code;
        }
    }

    public final String[] arguments;
    public final b_2 completeCallback;
    public final f logCallback;
    public final n statisticsCallback;
    /** Set when the run has ended. */
    public ReturnCode l_2;
    /** The submitted run. */
    public Future<?> j;

    public c_2(String[] arguments, b_2 complete, f log, n statistics) {
        this.arguments = arguments;
        completeCallback = complete;
        logCallback = log;
        statisticsCallback = statistics;
    }
}
