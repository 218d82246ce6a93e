// Stand-in for FFmpegKit's FFmpegKitConfig: the executor that runs sessions.
package com.arthenica.ffmpegkit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKitConfig {

    /** Runs the sessions (daemon threads, so a finished host can exit). */
    public static final ExecutorService g_3 = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ffmpeg-kit");
        thread.setDaemon(true);
        return thread;
    });
}
