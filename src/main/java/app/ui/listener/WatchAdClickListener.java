/*
 * Handles the "Watch" button in the unlock dialog: it dismisses the dialog and, without a network,
 * shows a toast. With a network it tries to show a rewarded ad at once. If that call returns
 * false, it shows the loading dialog, resets the activity's attempt counter to 0 and starts the ad
 * countdown.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import app.dialog.AdLoadingDialog;

import com.garnobex.animatedeffect.Kiran;

import java.util.Objects;

public class WatchAdClickListener implements DialogInterface.OnClickListener {

    public final Kiran activity;

    public WatchAdClickListener(Kiran ac) {
        activity = ac;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Kiran ac = activity;
        if (ac.utils.isNetworkConnected(ac)) {
            if (!Kiran.showRewardedAd(this.activity)) {
                AdLoadingDialog loading = ac.loadingDialog;
                // Throws NullPointerException if the activity has no loading dialog, before any
                // other step runs.
                Objects.requireNonNull(loading);
                try {
                    Dialog loadingView = loading.dialog;
                    // The isShowing check stops a second show of the dialog, and the try block
                    // only prints any failure.
                    if (loadingView != null && !loadingView.isShowing()) {
                        loading.dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The counter is reset before the countdown starts, so each new wait begins from
                // zero attempts.
                ac.adAttempts = 0;
                ac.startAdCountdown();
            }
        } else {
            Toast.makeText(activity, "No internet found!", Toast.LENGTH_SHORT).show();
        }
    }
}
