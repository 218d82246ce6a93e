// Stand-in for FFmpegKit's FFmpegKitConfig: the executor that runs sessions and the log redirection setting.
package com.arthenica.ffmpegkit;

import c.b.a.d_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKitConfig {
    /** Where lines go that no log callback takes. */
    public static d_2 a = d_2.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED;
    /** Runs the sessions (daemon threads, so a finished host can exit). */
    public static final ExecutorService g_3 = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ffmpeg-kit");
        thread.setDaemon(true);
        return thread;
    });
}
