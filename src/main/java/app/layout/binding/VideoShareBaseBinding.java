package app.layout.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the result screen (layout saved): toolbar, a frame showing the video or the image with a
 * spinner, the bar of share buttons and an ad frame.
 */
public abstract class VideoShareBaseBinding extends ViewDataBinding {
    public final FrameLayout adbar;
    /** The share bar (id bottom_linear). */
    public final LinearLayout banner;
    public final ImageView facebookButton;
    public final ImageView hikeButton;
    public final ImageView instagramButton;
    public final ImageView messengerButton;
    public final ImageView shareButton;
    public final ImageView whatsappButton;
    public final FrameLayout imageFrame;
    public final ImageView imageView;
    public final VideoView videoView;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;

    /** Positional, in the order of the layout ids sorted by name (adbar ... toolbar). */
    public VideoShareBaseBinding(Object obj, View view, int localFieldCount, FrameLayout adbar, LinearLayout banner, ImageView facebookButton, ImageView hikeButton, ImageView instagramButton, ImageView messengerButton, ImageView shareButton, ImageView whatsappButton, FrameLayout imageFrame, ImageView imageView, VideoView videoView, ProgressBar progressBar, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.adbar = adbar;
        this.banner = banner;
        this.facebookButton = facebookButton;
        this.hikeButton = hikeButton;
        this.instagramButton = instagramButton;
        this.messengerButton = messengerButton;
        this.shareButton = shareButton;
        this.whatsappButton = whatsappButton;
        this.imageFrame = imageFrame;
        this.imageView = imageView;
        this.videoView = videoView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
