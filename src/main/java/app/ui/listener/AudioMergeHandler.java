package app.ui.listener;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.garnobex.animatedeffect.Kiran;

/**
 * Runs when the first session ends, then starts a second session that puts the chosen audio on the
 * video.
 */
public class AudioMergeHandler implements c.b.a.b_2 {

    public final Kiran activity;
    public final String audioPath;

    public AudioMergeHandler(Kiran ac, String audioPath) {
        activity = ac;
        this.audioPath = audioPath;
    }

    @Override
    public void a(c.b.a.k session) {
        boolean success;

        c.b.a.c_2 session1 = (c.b.a.c_2) session;
        // The merge runs only when session1.l_2.a is 0. Any other value closes the progress and
        // says the video failed.
        if (session1.l_2.a == 0) {
            success = true;
        } else {
            success = false;
        }

        if (success) {
            activity.audioPath = audioPath;
            String outputPath = activity.createOutputPath();
            // Copy the video stream and replace its audio with the selected track
            String[] audioCmd = {"-i", activity.outputPath, "-i", audioPath, "-c:v", "copy", "-c:a", "aac",
                    "-map", "0:v:0", "-map", "1:a:0", "-shortest", "-preset", "ultrafast", outputPath,
                    "-hide_banner"};
            // The merge result is handled in MergeCompleteCallback, which keeps outputPath.
            MergeCompleteCallback callback = new MergeCompleteCallback(this, outputPath);
            c.b.a.c_2 mergeSession = new c.b.a.c_2(audioCmd, callback, null, null);
            c.b.a.a_2 task = new c.b.a.a_2(mergeSession);
            mergeSession.j = FFmpegKitConfig.g_3.submit(task);
        } else {
            activity.showRenderError();
        }
    }
}
