/*
 * Shows a titleless dialog for one Media. Its seek bar spans the track's duration, and the label
 * below follows the bar's position through AppConfig.formatDuration. OK hands the chosen start
 * back as the activity's result and finishes the activity. Cancel only closes the dialog and
 * leaves the activity open. A house banner from AdController fills the dialog's ad frame before
 * the dialog is shown.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import app.layout.binding.SeekBarDialogBaseBinding;

import com.garnobex.animatedeffect.R;
import com.garnobex.model.Media;

/**
 * The music start-time dialog of Amar (layout music): the seek bar picks where the track starts.
 * OK returns PATH, START ("mm:ss") and NAME to the editor and finishes the activity.
 */
public class ActivityHelper {
    public final Activity activity;
    public final Listener listener;
    public AppConfig settings = AppConfig.getInstance();

    public ActivityHelper(Activity amar, Listener listener) {
        this.activity = amar;
        this.listener = listener;
    }

    public void show(final Media media) {
        final Dialog dialog = new Dialog(activity, R.style.Dialogtheme);
        // Window features must be requested before setContentView; Android throws if one is
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a null parent and attachToParent false, the inflated root stays unattached until
        // setContentView puts it in the dialog.
        final SeekBarDialogBaseBinding binding = (SeekBarDialogBaseBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.music, null, false);
        dialog.setContentView(binding.getRoot());

        // Scales 660 px of a 720-wide design to designWidth; the multiplication runs first in int
        // arithmetic, so designWidth 1080 gives 660*1080/720 = 990.
        binding.mainLinear.setLayoutParams(new FrameLayout.LayoutParams(660 * settings.designWidth / 720,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        settings.applyFontSize(binding.title, 33);
        settings.applyFontSize(binding.startDuration, 30);
        settings.applyFontSize(binding.okButton, 30);
        settings.applyFontSize(binding.cancelButton, 30);

        binding.title.setText(media.name);
        // The cast truncates the duration; the label starts at formatDuration(0) to match the
        // bar's initial progress.
        binding.seekBar.setMax((int) media.duration);
        binding.startDuration.setText(settings.formatDuration(0));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.startDuration.setText(settings.formatDuration(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress is read at click time, so the START extra matches the bar's
                // position at that moment, not an older label value; setResult must come before
                // finish() for the result to reach the caller.
                activity.setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("PATH", media.path)
                        .putExtra("START", settings.formatDuration(binding.seekBar.getProgress()))
                        .putExtra("NAME", media.name));
                // The dialog is dismissed before the activity finishes, so its window is not left
                // open on a destroyed activity.
                dialog.dismiss();
                activity.finish();
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // showBanner catches its own exceptions, so an ad failure still lets the dialog open.
        AdController.getInstance().showBanner(activity, binding.adbar);
        dialog.show();
    }

    public interface Listener {
    }
}
