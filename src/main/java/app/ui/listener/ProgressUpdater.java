/*
 * Runnable that turns a progress sample into a whole percentage and passes it to the activity's
 * progress dialog.
 */
package app.ui.listener;

import c.b.a.m;

import com.garnobex.animatedeffect.Kiran;

public class ProgressUpdater implements Runnable {

    public final Kiran.StatisticsListener holder;
    public final m progress;

    public ProgressUpdater(Kiran.StatisticsListener holder, m progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        Kiran ac = this.holder.activity;
        // Processed time as a percentage of the video's duration
        int i = progress.b * 100 / ac.videoInfo.duration;
        try {
            // Any exception from the dialog is printed, so the posted Runnable does not crash.
            ac.progressDialog.setProgress(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
