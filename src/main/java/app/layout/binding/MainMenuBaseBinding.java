/*
 * Gives typed access to every named view of the main menu screen. These are the top row with its
 * icon and two texts, a VideoView, two LinearLayout rows, an ad frame, and six menu entries. Each
 * entry (camera, gallery, more, rate, saved, share) is a LinearLayout container plus its icon and
 * its label. The constructor receives these views in a fixed order and assigns each to a public
 * final field, so the references are set once and shared by anything reading the binding.
 */
package app.layout.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class MainMenuBaseBinding extends ViewDataBinding {
    public final FrameLayout adbar;
    public final ImageView appIcon;
    public final LinearLayout cameraButton;
    public final ImageView cameraIcon;
    public final TextView cameraText;
    public final LinearLayout galleryButton;
    public final ImageView galleryIcon;
    public final TextView galleryText;
    public final LinearLayout linear1;
    public final LinearLayout linear2;
    public final VideoView mainVideo;
    public final LinearLayout moreButton;
    public final ImageView moreIcon;
    public final TextView moreText;
    public final LinearLayout rateButton;
    public final ImageView rateIcon;
    public final TextView rateText;
    public final LinearLayout savedButton;
    public final ImageView savedIcon;
    public final TextView savedText;
    public final LinearLayout shareButton;
    public final ImageView shareIcon;
    public final TextView shareText;
    public final TextView text1;
    public final TextView text2;
    public final LinearLayout topAppLinear;

    /**
     * Twenty-six views follow the three framework arguments, ordered alphabetically by field name
     * rather than by position in the layout. A subclass must keep this order. Nothing is
     * null-checked, so a view absent from the layout leaves its field null.
     */
    public MainMenuBaseBinding(Object obj, View view, int localFieldCount, FrameLayout adbar, ImageView appIcon, LinearLayout cameraButton, ImageView cameraIcon, TextView cameraText, LinearLayout galleryButton, ImageView galleryIcon, TextView galleryText, LinearLayout linear1, LinearLayout linear2, VideoView mainVideo, LinearLayout moreButton, ImageView moreIcon, TextView moreText, LinearLayout rateButton, ImageView rateIcon, TextView rateText, LinearLayout savedButton, ImageView savedIcon, TextView savedText, LinearLayout shareButton, ImageView shareIcon, TextView shareText, TextView text1, TextView text2, LinearLayout topAppLinear) {
        super(obj, view, localFieldCount);
        this.adbar = adbar;
        this.appIcon = appIcon;
        this.cameraButton = cameraButton;
        this.cameraIcon = cameraIcon;
        this.cameraText = cameraText;
        this.galleryButton = galleryButton;
        this.galleryIcon = galleryIcon;
        this.galleryText = galleryText;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.mainVideo = mainVideo;
        this.moreButton = moreButton;
        this.moreIcon = moreIcon;
        this.moreText = moreText;
        this.rateButton = rateButton;
        this.rateIcon = rateIcon;
        this.rateText = rateText;
        this.savedButton = savedButton;
        this.savedIcon = savedIcon;
        this.savedText = savedText;
        this.shareButton = shareButton;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.text1 = text1;
        this.text2 = text2;
        this.topAppLinear = topAppLinear;
    }
}
