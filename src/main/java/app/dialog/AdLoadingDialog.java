/*
 * Builds a titleless dialog holding a white row with an indeterminate spinner and a black "Loading
 * ad..." label. The constructor only builds the dialog; the caller shows it, and dismissDialog
 * closes it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnobex.animatedeffect.R;

/**
 * Small non-cancelable "Loading ad..." dialog shown while a rewarded ad loads.
 */
public class AdLoadingDialog {
    public Dialog dialog;

    public AdLoadingDialog(Activity activity) {
        AppConfig config = AppConfig.getInstance();
        dialog = new Dialog(activity, R.style.Dialogtheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // One padding value serves the row's four sides and the gap before the text; for example,
        // designWidth 1440 gives 30*1440/720 = 60.
        int padding = 30 * config.designWidth / 720;
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);
        TextView text = new TextView(activity);
        text.setText("Loading ad...");
        text.setTextColor(Color.BLACK);
        text.setPadding(padding, 0, 0, 0);
        config.applyFontSize(text, 33);
        layout.addView(text);
        dialog.setContentView(layout);
        // Back and outside taps cannot close the dialog, so only code can close it.
        dialog.setCancelable(false);
    }

    public void dismissDialog() {
        // Dismissing after the activity's window is gone can throw; the catch only logs, so
        // callers need not check the activity state first.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
