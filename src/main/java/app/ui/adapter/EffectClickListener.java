/*
 * Handles a tap on one effect tile: it reaches the hosting Kiran activity through the adapter's
 * listener and ignores taps on the effect already selected. For any other effect it either loads
 * the effect right away or, when that effect's lock flag is "1", records the index and opens a
 * dialog offering an ad to unlock it. The adapter and tile position are captured when the tile is
 * bound.
 */
package app.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import app.fragment.AppListFragment;
import app.ui.listener.DismissListener;
import app.ui.listener.WatchAdClickListener;

import com.garnobex.animatedeffect.Kiran;
import com.garnobex.application.AppController;

public class EffectClickListener implements View.OnClickListener {

    public final EffectListAdapter adapter;
    public final int position;

    public EffectClickListener(EffectListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        EffectListAdapter.EffectItemListener listener = adapter.listener;
        int pos = position;

        // The stored listener must be an AppListFragment and its host a Kiran; any other type
        // throws ClassCastException on click.
        AppListFragment.AppListHost callback = ((AppListFragment) listener).callback;
        if (callback != null) {
            Kiran ac = (Kiran) callback;
            if (pos != ac.selectedIndex) {
                // Locked effects are unlocked by watching a rewarded ad
                if (AppController.lockStates[pos].equals("1")) {
                    // Recorded before the dialog opens, so the unlock flow knows which effect to
                    // open once the ad finishes.
                    ac.unlockIndex = pos;
                    AlertDialog alertDialog = new AlertDialog.Builder(ac).create();
                    alertDialog.setTitle("Unlock Effect!");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Watch video ad to unlock new beautiful Animated Effect.");

                    alertDialog.setButton("Watch", new WatchAdClickListener(ac));
                    alertDialog.setButton3("No", new DismissListener(ac));
                    alertDialog.show();
                } else {
                    ac.loadEffect(pos);
                }
            }
        }
    }
}
