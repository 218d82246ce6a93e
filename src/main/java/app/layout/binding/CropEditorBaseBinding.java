/*
 * Holds typed references to the crop editor screen's views so callers can reach them without
 * findViewById. A concrete subclass maps the inflated hierarchy into a slot array and passes each
 * view to this constructor. The constructor stores the views in public final fields, which never
 * change afterwards. The parameter order is fixed by the signature, not by layout order, so
 * subclasses must supply views in exactly this sequence.
 */
package app.layout.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.garnobex.crop.CropView;
import com.garnobex.pager.ViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class CropEditorBaseBinding extends ViewDataBinding {
    public final FrameLayout adbar;
    public final TextView addMusicButton;
    public final CropView cropImageView;
    public final LinearLayout musicLinear;
    public final TextView musicName;
    public final ImageView overlayImage;
    public final FrameLayout photoFrame;
    public final ProgressBar progressBar;
    public final TextView removeMusic;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    /**
     * ViewDataBinding is initialised first, as Java requires, and the view arguments are then
     * copied into their fields. Nothing is null-checked, so a null argument leaves its field null.
     */
    public CropEditorBaseBinding(Object obj, View view, int localFieldCount, FrameLayout adbar, TextView addMusicButton, LinearLayout bottomLinear, CropView cropImageView, LinearLayout musicLinear, TextView musicName, ImageView overlayImage, FrameLayout photoFrame, ProgressBar progressBar, TextView removeMusic, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(obj, view, localFieldCount);
        this.adbar = adbar;
        this.addMusicButton = addMusicButton;
        this.cropImageView = cropImageView;
        this.musicLinear = musicLinear;
        this.musicName = musicName;
        this.overlayImage = overlayImage;
        this.photoFrame = photoFrame;
        this.progressBar = progressBar;
        this.removeMusic = removeMusic;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
