package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a grid tile's spinner when its image loads or fails; Glide still handles the result.
 */
public class MediaRequestListener implements RequestListener<Drawable> {

    public final MediaListAdapter adapter;
    public final MediaListAdapter.MediaViewHolder holder;

    public MediaRequestListener(MediaListAdapter adapter, MediaListAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        return false;
    }
}
