/*
 * Binds a RecyclerView of square effect tiles from a list of StoragePath entries. Each bind starts
 * a Glide thumbnail load whose ThumbRequestListener hides the tile's spinner when the load ends.
 * It shows a download icon while the effect's folder is missing under the given base folder, a
 * lock icon from the shared lock flags, and a select icon for the selected index. It then attaches
 * an EffectClickListener for that position. Tile sizes are scaled from the design dimensions held
 * by AppConfig.
 */
package app.ui.adapter;

import android.content.Context;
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
import app.files.StoragePath;

import com.garnobex.animatedeffect.R;
import com.garnobex.application.AppController;

import java.io.File;
import java.util.ArrayList;

public class EffectListAdapter extends RecyclerView.Adapter {

    public AppConfig screen;

    public EffectItemListener listener;
    public ArrayList<StoragePath> effects;
    public Context context;
    public String folder;
    /**
     * -1 matches no position, so no select icon shows until a real index is stored here.
     */
    public int selectedIndex = -1;

    public EffectListAdapter(Context c, ArrayList<StoragePath> effectList, String folder) {
        this.screen = AppConfig.getInstance();
        this.context = c;
        this.effects = effectList;
        this.folder = folder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final EffectViewHolder holder = (EffectViewHolder) viewHolder;

        // The thumbnail comes from this adapter's list but the folder name comes from
        // StoragePath.effects at the same index, so both lists must line up by position.
        String path = effects.get(i).thumbnailUrl;

        // Holders are recycled, so the spinner is shown again before every load.
        holder.progress.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(path)
                .listener(new ThumbRequestListener(this, holder))
                .into(holder.thumb);
        // The download icon is shown until the effect's folder exists
        File effectFolder = new File(folder + File.separator + StoragePath.effects.get(i).directory);
        if (effectFolder.exists()) {
            holder.downloadIcon.setVisibility(View.GONE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
        }

        // lockStates is indexed by adapter position, so it needs at least as many entries as the
        // list; the string "1" marks a locked effect.
        if (AppController.lockStates[i].equals("1")) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.GONE);
        }

        // Every icon gets its visibility set in both branches, so a recycled holder keeps no state
        // from its previous position.
        if (selectedIndex == i) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        // A new listener per bind captures the current position for that tile.
        holder.frame.setOnClickListener(new EffectClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.effect_item, viewGroup, false);
        return new EffectViewHolder(view);
    }

    /**
     * Empty marker type; EffectClickListener casts the stored listener to AppListFragment.
     */
    public interface EffectItemListener {
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frame;
        public ImageView thumb;
        public ImageView selectIcon;
        public ImageView downloadIcon;
        public ImageView lockIcon;
        public ProgressBar progress;

        public EffectViewHolder(View view) {
            super(view);

            frame = view.findViewById(R.id.main_frame);
            thumb = view.findViewById(R.id.thumb_image);
            VideoView video = view.findViewById(R.id.main_video);
            selectIcon = view.findViewById(R.id.select_image);
            downloadIcon = view.findViewById(R.id.download);
            lockIcon = view.findViewById(R.id.lock);
            ImageView overlay = view.findViewById(R.id.border);
            progress = view.findViewById(R.id.progressBar);

            // Sizes scale from a 720x1280 design; for example, with designHeight 1920 and
            // designWidth 1080 the tile is 200*1920/1280 = 300 px square, side margins are
            // 3*1080/720 = 4 px and padding is 5*1080/720 = 7 px, as integer division truncates.
            int w = 200 * screen.designHeight/1280;
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(w, w);
            frameParams.leftMargin = frameParams.rightMargin = 3 * screen.designWidth/720;
            frame.setLayoutParams(frameParams);
            w = 5 * screen.designWidth/720;
            frame.setPadding(w, w, w, w);

            w = 50 * screen.designHeight/1280;
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(w, w, Gravity.CENTER);
            progress.setLayoutParams(progressParams);

            w = 50 * screen.designHeight/1280;
            // The lock icon's existing params are edited in place, so the gravity and margins from
            // the layout are kept and only the size changes.
            FrameLayout.LayoutParams lockParams = (FrameLayout.LayoutParams) lockIcon.getLayoutParams();
            lockParams.width = w;
            lockParams.height = w;
        }
    }

}
