/*
 * Once SavedEffect's video is prepared, sets it to loop, starts it, and hides the screen's
 * progress bar.
 */
package app.ui.listener;

import android.media.MediaPlayer;
import android.view.View;

import com.garnobex.animatedeffect.SavedEffect;

public class SavedEffectPreparedListener implements MediaPlayer.OnPreparedListener {

    public final SavedEffect effect;

    public SavedEffectPreparedListener(SavedEffect ef) {
        effect = ef;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mp.setLooping(true);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try block, so the spinner is hidden even when starting playback
        // throws.
        effect.binding.progressBar.setVisibility(View.GONE);
    }
}
