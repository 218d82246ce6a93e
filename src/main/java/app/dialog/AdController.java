package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnobex.animatedeffect.AdsActivity;
import com.garnobex.animatedeffect.R;
import com.garnobex.model.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

/**
 * House ads: the promoted apps of the server's config (AppConfig apps, topApps, otherApps) fill
 * banner bars, native and image slots, and the interstitial screen AdsActivity.
 */
public class AdController {
    public static AdController instance;
    public AppConfig config = AppConfig.getInstance();
    /** Refresh timer, scheduled by AdConfigLoader with an AdRefreshTask. */
    public Timer timer;
    /** True while a house interstitial waits to be shown; each load makes at most one. */
    public volatile boolean interstitialLoaded;
    /** Turn counter that rotates the apps shown in banners, native and image slots. */
    public int turn;

    public static synchronized AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public void attach(Activity activity) {
    }

    /**
     * (Re)loads the interstitial. The SDK interstitial has no stand-in, so only the house one is
     * loaded: it is ready whenever the config holds "int" apps.
     */
    public void load() {
        interstitialLoaded = !config.apps.isEmpty();
    }

    /** Starts the house-ad rotation over: AdsActivity pre-increments, so the first ad is index 0. */
    public void prepare(Activity activity) {
        config.selectedIndex = -1;
        turn = 0;
    }

    /** Shows the loaded house interstitial and uses it up; does nothing when none is loaded. */
    public void showInterstitial(Activity activity) {
        if (interstitialLoaded && !config.apps.isEmpty()) {
            interstitialLoaded = false;
            activity.startActivity(new Intent(activity, AdsActivity.class));
        }
    }

    /** Fills the bar with the image of a promoted app (top apps first); an empty bar when none. */
    public void showBanner(Activity activity, FrameLayout bar) {
        try {
            bar.removeAllViews();
            App app = nextApp(config.topApps, config.apps);
            if (app == null) {
                return;
            }
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            bar.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    100 * config.designWidth / 720, Gravity.CENTER));
            bind(activity, image, app);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Inflates layoutId (ImageView image, TextView title) into the bar with an app of otherApps. */
    public void showNativeAd(Context context, FrameLayout bar, int layoutId) {
        try {
            bar.removeAllViews();
            App app = nextApp(config.otherApps, config.apps);
            if (app == null) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(layoutId, bar, false);
            TextView title = view.findViewById(R.id.title);
            title.setText(app.name != null ? app.name : app.packageName);
            config.applyFontSize(title, 30);
            bind(context, (ImageView) view.findViewById(R.id.image), app);
            view.setOnClickListener(storeOpener(context, app));
            bar.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Loads a house app's image into the view; a click opens its store page. */
    public void showImageAd(ImageView view, Context context) {
        try {
            App app = nextApp(config.apps, config.topApps);
            if (app != null) {
                bind(context, view, app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A non-reward placement finished: load the next interstitial. */
    public void onAdClosed() {
        load();
    }

    /** The next app of list (or of fallback when list is empty) in turn; null when both are empty. */
    public App nextApp(ArrayList<App> list, ArrayList<App> fallback) {
        ArrayList<App> apps = list.isEmpty() ? fallback : list;
        return apps.isEmpty() ? null : apps.get(turn++ % apps.size());
    }

    /** Shows the app's image (the cached file, else its URL) and opens its store page on a click. */
    public void bind(Context context, ImageView view, App app) {
        File file = new File(app.iconUrl);
        Glide.with(context).load(file.exists() ? file : app.iconUrl).into(view);
        view.setOnClickListener(storeOpener(context, app));
    }

    public View.OnClickListener storeOpener(final Context context, final App app) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickListener.openStore(context, app.packageName);
            }
        };
    }
}
