/*
 * Shows a two-column grid of media items given as strings. Each bind chooses by suffix. Strings
 * ending in "mp4" play in the tile's VideoView with a MediaPreparedListener attached, and anything
 * else loads into the ImageView through Glide with a MediaRequestListener. Both paths start with
 * the spinner visible, and each tile gets a MediaClickListener carrying its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppConfig;

import com.bumptech.glide.Glide;

import com.garnobex.animatedeffect.R;

import java.util.ArrayList;

public class MediaListAdapter extends RecyclerView.Adapter {

    public ArrayList<String> items;
    public Context context;
    public MediaItemListener listener;
    public AppConfig screen;

    public MediaListAdapter(Context c, ArrayList<String> files) {
        this.screen = AppConfig.getInstance();
        this.context = c;
        this.items = files;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final MediaViewHolder holder = (MediaViewHolder) viewHolder;

        final String url = items.get(i);

        holder.progress.setVisibility(View.VISIBLE);
        // The suffix test is case-sensitive and needs no dot, so "clip.MP4" takes the image
        // branch.
        if (url.endsWith("mp4")) {
            holder.image.setVisibility(View.GONE);
            holder.video.setVisibility(View.VISIBLE);

            Uri uri = Uri.parse(url);
            holder.video.setVideoURI(uri);
            holder.video.start();
            holder.video.setOnPreparedListener(new MediaPreparedListener(this, holder));
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.video.setVisibility(View.GONE);


            Glide.with(context)
                    .load(url)
                    .listener(new MediaRequestListener(this, holder))
                    .into(holder.image);
        }
        // A new listener per bind captures the current position for this tile.
        holder.frame.setOnClickListener(new MediaClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.image_list_item, viewGroup, false);
        return new MediaViewHolder(view);
    }

    /**
     * Empty marker type for whoever receives item events.
     */
    public interface MediaItemListener {
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frame;
        public ImageView image;
        public VideoView video;
        public ProgressBar progress;

        public MediaViewHolder(View view) {
            super(view);

            frame = (FrameLayout) view.findViewById(R.id.main_frame);
            image = (ImageView) view.findViewById(R.id.main_image);
            video = (VideoView) view.findViewById(R.id.main_video);
            progress = (ProgressBar) view.findViewById(R.id.main_progress);

            // CENTER_CROP fills the square tile and crops any overflow rather than leaving bars.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Two square tiles per row, scaled from a 1280px design height
            int w = (screen.designWidth / 2) - (2 * screen.designHeight / 1280);
            // For example, with designWidth 1080 and designHeight 1920, w = 540 - 2*1920/1280 =
            // 540 - 3 = 537 px per side.
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(w, w, Gravity.CENTER);
            // This is one pixel per 1280 of design height, truncated, so any design height below
            // 1280 gives no margin at all.
            int mar = 1 * screen.designHeight / 1280;
            frameParams.bottomMargin = mar;
            frameParams.leftMargin = mar;
            frameParams.rightMargin = mar;
            frame.setLayoutParams(frameParams);
        }
    }

}
