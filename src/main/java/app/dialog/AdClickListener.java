package app.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of the house app at index in AdController's config apps.
 */
public class AdClickListener implements View.OnClickListener {
    public final AdController controller;
    public final int index;
    public final Activity activity;

    public AdClickListener(AdController controller, int index, Activity activity) {
        this.controller = controller;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        openStore(activity, controller.config.apps.get(index).packageName);
    }

    /**
     * The market: URI needs a store app. Without one, the web store page is opened instead.
     */
    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(storeIntent(context, "market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            context.startActivity(storeIntent(context, "http://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    public static Intent storeIntent(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // A context that is not an activity can only start one in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
