/*
 * Runs on the UI thread after a successful audio merge. It records the merged file as the
 * activity's output path and closes the progress dialog. It then asks the media scanner to index
 * the file and opens SavedEffect with that path in the "VALUE" extra.
 */
package app.ui.listener;

import android.content.Intent;
import android.media.MediaScannerConnection;

import app.files.ConfigStrings;

import com.garnobex.animatedeffect.SavedEffect;

public class MergeCompleteRunnable implements Runnable {
    public final MergeCompleteCallback callback;

    public MergeCompleteRunnable(MergeCompleteCallback mergeCompleteCallback) {
        callback = mergeCompleteCallback;
    }

    @Override
    public void run() {
        callback.handler.activity.outputPath = callback.outputFile;
        callback.handler.activity.progressDialog.dismiss();
        // With null MIME types the scanner works out the type from the file itself, making the new
        // video visible to gallery apps.
        MediaScannerConnection.scanFile(callback.handler.activity,
                new String[]{callback.outputFile}, null,
                new ConfigStrings.MediaScanListener());
        Intent i = new Intent(callback.handler.activity, SavedEffect.class);
        i.putExtra("VALUE", callback.outputFile);
        callback.handler.activity.startActivity(i);
    }
}
