package app.ui.listener;

/**
 * Called whatever the session's outcome. It always treats outputFile as the finished result.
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
        // The posted work touches the activity's dialog and starts an activity, so it runs on the
        // UI thread.
        handler.activity.runOnUiThread(new MergeCompleteRunnable(this));
    }
}
