/*
 * Holds the views of a dialog: a title, a SeekBar with a duration label, a row with OK and cancel
 * buttons, an outer linear layout and an ad frame. The constructor stores each view argument in
 * its public final field after initialising ViewDataBinding. Subclasses must supply the views in
 * parameter order.
 */
package app.layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SeekBarDialogBaseBinding extends ViewDataBinding {
    public final FrameLayout adbar;
    public final LinearLayout buttonLinear;
    public final Button cancelButton;
    public final LinearLayout mainLinear;
    public final Button okButton;
    public final SeekBar seekBar;
    public final TextView startDuration;
    public final TextView title;

    public SeekBarDialogBaseBinding(Object obj, View view, int localFieldCount, FrameLayout adbar, LinearLayout buttonLinear, Button cancelButton, LinearLayout mainLinear, Button okButton, SeekBar seekBar, TextView startDuration, TextView title) {
        super(obj, view, localFieldCount);
        this.adbar = adbar;
        this.buttonLinear = buttonLinear;
        this.cancelButton = cancelButton;
        this.mainLinear = mainLinear;
        this.okButton = okButton;
        this.seekBar = seekBar;
        this.startDuration = startDuration;
        this.title = title;
    }
}
