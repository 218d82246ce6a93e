/*
 * Shows a non-cancelable progress dialog whose layout is sized from AppConfig's design dimensions.
 * onCreate builds the binding, so setMessage and setProgress work only after the dialog has been
 * created, for example by show(). setMessage resets the bar and fills the ad bar, and setProgress
 * moves the bar and its label. The cancel button stops the host's running download and dismisses
 * the dialog that the host keeps.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.layout.binding.ProgressBaseBinding;

import com.garnobex.animatedeffect.Kiran;
import com.garnobex.animatedeffect.R;

import java.util.Objects;

public class ProgressDialog extends Dialog {
    public Context context;
    /**
     * Must be a Kiran: the cancel button casts it outside its try block, so any other host throws
     * ClassCastException on tap.
     */
    public DialogHost host;
    public ProgressBaseBinding binding;
    public AppConfig settings = AppConfig.getInstance();

    public ProgressDialog(Context context, DialogHost host) {
        super(context, R.style.Dialogtheme);
        this.context = context;
        this.host = host;
    }

    public void setMessage(String message) {
        // Concatenating with an empty string writes null as the text null rather than failing.
        binding.downloadingText.setText("" + message);
        binding.progressBar.setProgress(0);

        if (settings.useNativeAds) {
            AdController.getInstance().showNativeAd(context, binding.adbar, R.layout.native_unified);
        } else {
            Context context = this.context;
            FrameLayout adContainer = binding.adbar;
            try {
                // Clearing first keeps repeated calls from stacking image views.
                adContainer.removeAllViews();

                ImageView bannerImage = new ImageView(context);
                // At designWidth 720 the image is 680 wide and 500 * 680 / 720 = 472 tall, with 10
                // px above and below.
                int width = 680 * settings.designWidth / 720;
                int height = 500 * width / 720;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.topMargin = params.bottomMargin = 10 * settings.designWidth / 720;
                bannerImage.setLayoutParams(params);
                adContainer.addView(bannerImage);

                AdController.getInstance().showImageAd(bannerImage, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
        // The label shows the raw value, so 45 reads 45%.
        binding.percentageText.setText(progress + "%");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = (ProgressBaseBinding) DataBindingUtil.inflate(inflater, R.layout.progress, null, false);
        setContentView(binding.getRoot());
        // Back presses and outside touches no longer close the dialog, which leaves the cancel
        // button as the way out.
        setCancelable(false);

        settings.applyFontSize(binding.cancelButton, 30);
        settings.applyFontSize(binding.downloadingText, 33);
        settings.applyFontSize(binding.percentageText, 33);

        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                660 * settings.designWidth / 720,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        binding.mainLinear.setLayoutParams(mainParams);

        // One size serves both the frame and the bar, so the bar fills the frame: 220 px at
        // designWidth 720 and 330 px at 1080.
        int progressSize = 220 * settings.designWidth / 720;
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(progressSize, progressSize);
        frameParams.topMargin = frameParams.bottomMargin = 20 * settings.designHeight / 1280;
        binding.progressFrame.setLayoutParams(frameParams);

        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER);
        binding.progressBar.setLayoutParams(progressParams);
        binding.progressBar.setProgress(0);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                70 * settings.designHeight / 1280);
        buttonParams.topMargin = buttonParams.bottomMargin = 20 * settings.designHeight / 1280;
        buttonParams.leftMargin = buttonParams.rightMargin = 40 * settings.designWidth / 720;
        binding.cancelButton.setLayoutParams(buttonParams);

        FrameLayout adBar = binding.adbar;
        int padding = 20 * settings.designWidth / 720;
        adBar.setPadding(padding, padding, padding, padding);

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Kiran kiran = (Kiran) host;
                Objects.requireNonNull(kiran);
                try {
                    // Stop a running task before closing the dialog
                    AsyncTask task = kiran.downloadTask;
                    // Only a RUNNING task is cancelled, with interruption allowed; a pending or
                    // finished task is left alone, and dismissal follows either way.
                    if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                        kiran.downloadTask.cancel(true);
                    }
                    kiran.progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface DialogHost {
    }
}
