/*
 * Starts the Cabinet activity from the adapter's context when a tile is tapped, passing the tile's
 * position as the "INDEX" extra.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.garnobex.animatedeffect.Cabinet;

/**
 * Opens the pager screen (Cabinet) at the tapped tile's index.
 */
public class MediaClickListener implements View.OnClickListener {

    public final MediaListAdapter adapter;
    /**
     * Fixed at construction, so each tile needs its own listener instance.
     */
    public final int index;

    public MediaClickListener(MediaListAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Cabinet.class);
        intent.putExtra("INDEX", index);
        adapter.context.startActivity(intent);
    }
}
