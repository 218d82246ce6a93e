package app.ui.listener;

/**
 * Called whatever the session's outcome. Only a session that returned 0 makes outputFile the
 * finished result; any other closes the progress and says the video failed.
 */
public class MergeCompleteCallback implements c.b.a.b_2 {
    public final AudioMergeHandler handler;
    public final String outputFile;

    public MergeCompleteCallback(AudioMergeHandler audioMergeHandler, String outputPath) {
        handler = audioMergeHandler;
        outputFile = outputPath;
    }

    @Override
    public void a(c.b.a.k session) {
        if (((c.b.a.c_2) session).l_2.a != 0) {
            handler.activity.showRenderError();
            return;
        }
        // The posted work touches the activity's dialog and starts an activity, so it runs on the
        // UI thread.
        handler.activity.runOnUiThread(new MergeCompleteRunnable(this));
    }
}
