/*
 * Keeps typed references to a progress screen's views: an outer linear layout, a frame holding a
 * progress bar, percentage and status texts, a cancel button and an ad frame. The progress bar is
 * the app's own ProgressBar type from its animation package, not android.widget.ProgressBar. The
 * constructor stores each view once in a public final field after initialising ViewDataBinding.
 */
package app.layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnobex.animation.ProgressBar;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    public final FrameLayout adbar;
    public final Button cancelButton;
    public final TextView downloadingText;
    public final LinearLayout mainLinear;
    public final TextView percentageText;
    public final ProgressBar progressBar;
    public final FrameLayout progressFrame;

    public ProgressBaseBinding(Object obj, View view, int localFieldCount, FrameLayout adbar, Button cancelButton, TextView downloadingText, LinearLayout mainLinear, TextView percentageText, FrameLayout progressFrame, ProgressBar progressBar) {
        super(obj, view, localFieldCount);
        this.adbar = adbar;
        this.cancelButton = cancelButton;
        this.downloadingText = downloadingText;
        this.mainLinear = mainLinear;
        this.percentageText = percentageText;
        this.progressFrame = progressFrame;
        this.progressBar = progressBar;
    }
}
