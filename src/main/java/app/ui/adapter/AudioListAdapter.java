/*
 * Binds each Media in the list to a padded TextView row built in code, showing the name and
 * formatted length. A tap expects the listener to be the Amar screen. The adapter casts the
 * listener, stores the tapped position as the screen's selectedIndex, and asks the screen's helper
 * to show the start-time dialog for that media.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppConfig;

import com.garnobex.animatedeffect.Amar;
import com.garnobex.model.Media;

import java.util.ArrayList;

/**
 * Lists audio tracks as text rows (name and length). A tap opens the start-time dialog of the
 * listening Amar screen for that track.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioViewHolder> {

    public ArrayList<Media> items;
    /**
     * Must be an Amar before any row is tapped. The click casts it, so another type throws
     * ClassCastException and null throws NullPointerException on the field write.
     */
    public OnItemClickListener listener;
    public AppConfig settings = AppConfig.getInstance();

    /**
     * The context is ignored. The list is kept as passed, not copied.
     */
    public AudioListAdapter(Context c, ArrayList<Media> media) {
        this.items = media;
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, final int position) {
        final Media media = items.get(position);
        // Name and length go in one TextView, split by a newline.
        holder.text.setText(media.name + "\n" + settings.formatDuration(media.duration));
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                Amar amar = (Amar) listener;
                amar.selectedIndex = position;
                amar.helper.show(media);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        TextView text = new TextView(parent.getContext());
        // The row is the item's root view, so it takes RecyclerView's own layout params type.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Scales 20 px of a 720-wide design; for example, designWidth 1080 gives 20*1080/720 = 30.
        int pad = 20 * settings.designWidth / 720;
        text.setPadding(pad, pad, pad, pad);
        settings.applyFontSize(text, 28);
        return new AudioViewHolder(text);
    }

    /**
     * Implemented by the screen that owns the list; it receives no calls.
     */
    public interface OnItemClickListener {
    }

    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public AudioViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
