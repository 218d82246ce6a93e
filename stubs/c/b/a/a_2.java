// Stand-in for FFmpegKit's AsyncFFmpegExecuteTask (shrunk name c.b.a.a_2): runs a session through Debian's ffmpeg.
package c.b.a;

import android.util.Log;


import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class a_2 implements Runnable {
    static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    public final c_2 session;

    public a_2(c_2 session) {
        this.session = session;
    }

    /** Runs ffmpeg with the session's arguments, hands on its log and progress, then reports the exit code. */
    @Override
    public void run() {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(session.arguments));
        int code;
        try {
            // Starts the ffmpeg binary on the PATH as a separate process with stdout discarded,
            // unlike FFmpegKit, which runs ffmpeg in-process through its native library.
            Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            try (BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                for (String line; (line = err.readLine()) != null; ) {
                    log(line);
                    Matcher t = TIME.matcher(line);
                    if (t.find() && session.statisticsCallback != null) {
                        double ms = (Integer.parseInt(t.group(1)) * 3600 + Integer.parseInt(t.group(2)) * 60
                                + Double.parseDouble(t.group(3))) * 1000;
                        session.statisticsCallback.a(new m((int) ms));
                    }
                }
            }
            code = process.waitFor();
        } catch (Exception ex) {
            log("ffmpeg failed: " + ex);
            code = 1;
        }
        session.l_2 = new c_2.ReturnCode(code);
        if (session.completeCallback != null) {
            session.completeCallback.a(session);
        }
    }

    void log(String line) {
        if (session.logCallback != null) {
            session.logCallback.a(new e(line));
        } else {
            Log.i("ffmpeg-kit", line);
        }
    }
}
