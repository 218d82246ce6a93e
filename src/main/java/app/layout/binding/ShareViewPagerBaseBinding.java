/*
 * Abstract data-binding base that holds the saved-files pager's views in final fields. A concrete
 * binding passes each view into the constructor. The constructor hands obj, view and
 * localFieldCount to ViewDataBinding and stores the remaining arguments as fields, one by one.
 * Nothing here reads or changes the views after that.
 */
package app.layout.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Base for the saved-files pager (layout pager_screen): toolbar, pager with previous/next arrows,
 * a bar of share buttons and an ad frame.
 */
public abstract class ShareViewPagerBaseBinding extends ViewDataBinding {
    /**
     * The field names do not follow the layout ids. adContainer takes the first view argument,
     * which the constructor's note ties to the adbar id.
     */
    public final FrameLayout adContainer;
    public final LinearLayout bottomBar;
    /**
     * Six fields in a row are ImageViews, so a caller that passes them in the wrong order still
     * compiles but wires the wrong buttons.
     */
    public final ImageView facebookButton;
    public final ImageView hikeButton;
    public final ImageView instagramButton;
    public final ImageView messengerButton;
    public final ImageView shareButton;
    public final ImageView whatsappButton;
    public final ImageView nextButton;
    public final ViewPager viewPager;
    public final ImageView previousButton;
    public final Toolbar toolbar;

    /** Positional, in the order of the layout ids sorted by name (adbar ... toolbar). */
    public ShareViewPagerBaseBinding(Object obj, View view, int localFieldCount, FrameLayout adContainer, LinearLayout bottomBar, ImageView facebookButton, ImageView hikeButton, ImageView instagramButton, ImageView messengerButton, ImageView shareButton, ImageView whatsappButton, ImageView nextButton, ViewPager viewPager, ImageView previousButton, Toolbar toolbar) {
        // Java requires the super call to come first; every view argument is stored after it, in
        // parameter order.
        super(obj, view, localFieldCount);
        this.adContainer = adContainer;
        this.bottomBar = bottomBar;
        this.facebookButton = facebookButton;
        this.hikeButton = hikeButton;
        this.instagramButton = instagramButton;
        this.messengerButton = messengerButton;
        this.shareButton = shareButton;
        this.whatsappButton = whatsappButton;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
        this.previousButton = previousButton;
        this.toolbar = toolbar;
    }
}
