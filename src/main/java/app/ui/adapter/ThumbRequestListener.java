/*
 * Glide callback for an effect tile's thumbnail that hides the tile's spinner whether the load
 * succeeds or fails, so a broken thumbnail never leaves the spinner running. Only the view holder
 * is kept; the adapter argument isn't stored.
 */
package app.ui.adapter;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ThumbRequestListener implements RequestListener {

    public final EffectListAdapter.EffectViewHolder holder;

    public ThumbRequestListener(EffectListAdapter adapter, EffectListAdapter.EffectViewHolder item) {
        this.holder = item;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target dImageViewTarget, boolean b) {
        holder.progress.setVisibility(View.GONE);
        // Returning false lets Glide continue with its default handling of the failed load.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        return false;
    }
}
