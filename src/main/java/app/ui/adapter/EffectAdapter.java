package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppConfig;
import app.files.StoragePath;
import app.fragment.BasicListFragment;
import app.preset.FilterPreset;

import com.bumptech.glide.Glide;
import com.garnobex.animatedeffect.Kiran;
import com.garnobex.animatedeffect.R;

/**
 * Adapter for the filter strip over StoragePath.presets. A tap redraws the editor's image
 * through the preset's chain; the preset name is its thumbnail URL.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.PresetViewHolder> {

    public Context context;
    public AppConfig screen = AppConfig.getInstance();
    public EffectClickListener listener;
    /** The preset shown as selected; 0 is the unfiltered image. */
    public int selectedIndex = 0;

    public EffectAdapter(Context c) {
        this.context = c;
    }

    @Override
    public void onBindViewHolder(final PresetViewHolder holder, final int i) {
        final FilterPreset preset = StoragePath.presets.get(i);
        holder.progress.setVisibility(View.VISIBLE);
        Glide.with(context).load(preset.name).listener(new MediaRequestListener(holder.progress)).into(holder.thumb);
        holder.selectIcon.setVisibility(selectedIndex == i ? View.VISIBLE : View.GONE);
        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Kiran ac = (Kiran) ((BasicListFragment) listener).callback;
                if (ac == null || ac.originalBitmap == null) {
                    return;
                }
                // The chain runs on a fresh copy of the original, so presets do not stack, and the
                // render (which crops workBitmap) gets the filtered image.
                ac.workBitmap = preset.chain.apply(ac.originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
                ac.displayBitmap = ac.workBitmap;
                ac.binding.cropImageView.setBitmap(ac.workBitmap);
                selectedIndex = i;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return StoragePath.presets.size();
    }

    @Override
    public PresetViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new PresetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_item, parent, false));
    }

    /**
     * Implemented by the fragment that owns the adapter; it receives no calls.
     */
    public interface EffectClickListener {
    }

    public class PresetViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frame;
        public ImageView thumb;
        public ImageView selectIcon;
        public ProgressBar progress;

        public PresetViewHolder(View view) {
            super(view);
            frame = view.findViewById(R.id.main_frame);
            thumb = view.findViewById(R.id.thumb_image);
            selectIcon = view.findViewById(R.id.select_image);
            progress = view.findViewById(R.id.progressBar);
            // Presets need no download, lock or video badge.
            view.findViewById(R.id.download).setVisibility(View.GONE);
            view.findViewById(R.id.lock).setVisibility(View.GONE);
            view.findViewById(R.id.main_video).setVisibility(View.GONE);

            // Same tile size as the effect strip: 200 units of a 1280-high design, square.
            int w = 200 * screen.designHeight / 1280;
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(w, w);
            frameParams.leftMargin = frameParams.rightMargin = 3 * screen.designWidth / 720;
            frame.setLayoutParams(frameParams);
            w = 5 * screen.designWidth / 720;
            frame.setPadding(w, w, w, w);
            w = 50 * screen.designHeight / 1280;
            progress.setLayoutParams(new FrameLayout.LayoutParams(w, w, Gravity.CENTER));
        }
    }
}
