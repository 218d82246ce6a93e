package app.ui.adapter;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Starts a grid tile's video muted and looping once prepared, then hides its spinner. The
 * adapter argument is not stored.
 */
public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MediaListAdapter.MediaViewHolder holder;

    public MediaPreparedListener(MediaListAdapter adapter, MediaListAdapter.MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The try lets the spinner be hidden even if starting playback throws.
        try {
            mp.setVolume(0f, 0f);
            mp.setLooping(true);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.progress.setVisibility(View.GONE);
    }
}
