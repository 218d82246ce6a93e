/*
 * Glide listener for the SavedEffect screen that hides its progress bar once the image load ends,
 * whether it succeeded or failed.
 */
package app.ui.listener;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.garnobex.animatedeffect.SavedEffect;

public class SavedEffectThumbListener implements RequestListener {

    public final SavedEffect effect;

    public SavedEffectThumbListener(SavedEffect ef) {
        this.effect = ef;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target dImageViewTarget, boolean b) {
        effect.binding.progressBar.setVisibility(View.GONE);
        // Returning false keeps Glide's default handling of the failed load.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        effect.binding.progressBar.setVisibility(View.GONE);
        return false;
    }
}
