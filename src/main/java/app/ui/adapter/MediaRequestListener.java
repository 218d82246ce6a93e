package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a tile's spinner when its image loads or fails; Glide still handles the result. Serves
 * the saved-media grid and the filter strip. The adapter argument is not stored.
 */
public class MediaRequestListener implements RequestListener<Drawable> {

    public final View progress;

    public MediaRequestListener(MediaListAdapter adapter, MediaListAdapter.MediaViewHolder holder) {
        this(holder.progress);
    }

    public MediaRequestListener(View progress) {
        this.progress = progress;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progress.setVisibility(View.GONE);
        return false;
    }
}
