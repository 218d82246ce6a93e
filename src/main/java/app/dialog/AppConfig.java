/*
 * Holds process-wide settings and small helpers behind one lazily created instance, which other
 * classes read and write through its public fields. Layout code sizes views from designWidth and
 * designHeight against a 720 by 1280 base. The three font helpers all draw the shared typeface, so
 * changing it affects every later call. The other helpers format durations, locate a private
 * directory, fill the URL template and check connectivity, and none of them keep state of their
 * own.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garnobex.model.App;
import com.garnobex.model.Media;
import com.garnobex.utils.MyTypefaceSpan;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AppConfig {
    public static int minWidth = 480;
    /** Side of the square video that the render makes. */
    public static int outputSize = 720;
    public static AppConfig instance;
    /**
     * The constructor leaves this null, so it must be assigned before buildUrl is called.
     */
    public String urlTemplate;
    /** The server base URL, decrypted by Splash from the config asset. */
    public String serverUrl;
    /** Key of the whole config asset "array"; each piece in it has its own key. */
    public String assetKey = "AnimatedEffectConfig";
    /**
     * Together with designWidth, this is the base for scaling: a value written for a 720-wide,
     * 1280-tall layout is multiplied by designWidth/720 or designHeight/1280, so the defaults give
     * a factor of one.
     */
    public int designHeight;
    public int designWidth;
    public String categoryName;
    public String[] configPieces;
    public ArrayList<Media> mediaItems;
    public ArrayList<Media> imageFolders;
    public ArrayList<Media> audioTracks;
    public ArrayList<String> paths;
    public String bannerAdUnit;
    public String interstitialAdUnit;
    public String nativeAdUnit;
    public String rewardAdUnit;
    public String statusCode;
    public String rosyPackage;
    public String cartoonPackage;
    public App app;
    public ArrayList<App> apps;
    public int selectedIndex;
    public ArrayList<App> topApps;
    public int topIndex;
    public ArrayList<App> otherApps;
    public int otherIndex;
    /**
     * ProgressDialog.setMessage shows a native ad when this is true and an image ad otherwise.
     */
    public boolean useNativeAds;
    /**
     * Shared by the three font helpers, which read it on each call, so set it before they run.
     */
    public Typeface typeface;

    public AppConfig() {
        this.designWidth = 720;
        this.designHeight = 1280;
        this.mediaItems = new ArrayList<Media>();
        this.imageFolders = new ArrayList<Media>();
        this.audioTracks = new ArrayList<Media>();
        this.paths = new ArrayList<String>();
        this.bannerAdUnit = "YOUR_BANNER_AD_UNIT_ID";
        this.interstitialAdUnit = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        this.nativeAdUnit = "YOUR_NATIVE_AD_UNIT_ID";
        this.rewardAdUnit = "YOUR_REWARDED_AD_UNIT_ID";
        this.statusCode = "0";
        this.rosyPackage = "com.filter.rosy";
        this.cartoonPackage = "com.filter.cartoonfilter";
        this.app = new App();
        this.apps = new ArrayList<App>();
        this.selectedIndex = -1;
        this.topApps = new ArrayList<App>();
        this.topIndex = 0;
        this.otherApps = new ArrayList<App>();
        this.otherIndex = -1;
        this.useNativeAds = false;
        this.typeface = Typeface.SANS_SERIF;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Wraps the whole title in one span that carries the shared typeface; any exception is only
     * printed.
     */
    public void applyMenuFont(MenuItem item) {
        try {
            SpannableString spannableString = new SpannableString(item.getTitle());
            spannableString.setSpan(new MyTypefaceSpan("", this.typeface), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the toolbar's children in order and gives the typeface to the first TextView whose
     * text equals the toolbar title, then stops. If none matches, nothing changes, and exceptions
     * are only printed.
     */
    public void applyToolbarFont(Toolbar toolbar) {
        try {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View childView = toolbar.getChildAt(i);
                if (childView instanceof TextView) {
                    TextView titleView = (TextView) childView;
                    if (titleView.getText().equals(toolbar.getTitle())) {
                        titleView.setTypeface(this.typeface);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses hh:mm:ss from one hour up and mm:ss below it. For 3,725,000 ms that is one hour, 62 -
     * 60 = 2 minutes and 3725 - 62 * 60 = 5 seconds, giving 01:02:05; 125,000 ms gives 02:05.
     */
    public String formatDuration(long milliseconds) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return timeUnit.toHours(milliseconds) > 0 ? String.format("%02d:%02d:%02d",
                timeUnit.toHours(milliseconds),
                timeUnit.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(timeUnit.toHours(milliseconds)),
                timeUnit.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(milliseconds))) :
                String.format("%02d:%02d",
                        timeUnit.toMinutes(milliseconds),
                        timeUnit.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(milliseconds)));
    }

    /**
     * Returns the path of the app-private directory named effect, which Context.getDir creates if
     * it does not exist yet.
     */
    public String getEffectDir(Context context) {
        return context.getDir("effect", Context.MODE_PRIVATE).getPath();
    }

    /**
     * Replaces every occurrence of the fixed token in urlTemplate with channel, not only the
     * first.
     */
    public String buildUrl(String channel) {
        return urlTemplate.replace("vivo", channel);
    }

    /**
     * A null context counts as offline. Returns true if either the mobile or the Wi-Fi network
     * reports CONNECTED.
     */
    public boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // Each network type's info is null-checked before its state is read, so a device lacking
        // that type counts as disconnected on it; states such as CONNECTING do not count.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ||
                (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Sets the text size in raw pixels, scaled from the 720-wide base, and applies the shared
     * typeface; a view that is not one of the listed text widgets is left unchanged.
     */
    public void applyFontSize(View view, int size) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Multiplies before dividing in integer math, so the fraction is dropped once: size 33
            // with designWidth 1080 gives 35640 / 720 = 49 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * this.designWidth / 720);
            textView.setTypeface(this.typeface);
        } else if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * this.designWidth / 720);
            editText.setTypeface(this.typeface);
        } else if (view instanceof Button) {
            Button button = (Button) view;
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * this.designWidth / 720);
            button.setTypeface(this.typeface);
        } else if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * this.designWidth / 720);
            radioButton.setTypeface(this.typeface);
        } else if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * this.designWidth / 720);
            checkBox.setTypeface(this.typeface);
        }
    }
}
