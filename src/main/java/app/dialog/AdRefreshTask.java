package app.dialog;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Timer task (every 40 s, see AdConfigLoader) that reloads the ads on the main thread, so one
 * interstitial becomes available per refresh.
 */
public class AdRefreshTask extends TimerTask {
    public final AdController controller;
    public final Activity activity;

    public AdRefreshTask(AdController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controller.load();
            }
        });
    }
}
