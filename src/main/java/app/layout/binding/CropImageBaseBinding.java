/*
 * Abstract base for a crop-image screen binding. Its constructor takes the screen's views in a
 * fixed order and forwards the binding component, root view and field count to ViewDataBinding. It
 * keeps references in frameLayout and adFrameLayout.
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

import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class CropImageBaseBinding extends ViewDataBinding {
    public final FrameLayout adFrameLayout;
    public final FrameLayout frameLayout;

    /**
     * Subclasses must pass views in exactly this parameter order. The parameters are typed, so a
     * wrong widget type is rejected at compile time.
     */
    public CropImageBaseBinding(Object obj, View view, int localFieldCount, FrameLayout frameLayout, LinearLayout linearLayout, CropImageView cropImageView, ImageView imageView, LinearLayout firstLinear, ImageView firstIcon, TextView firstText, LinearLayout secondLinear, ImageView secondIcon, TextView secondText, FrameLayout adFrameLayout, LinearLayout thirdLinear, ImageView thirdIcon, TextView thirdText, ImageView secondImageView, ImageView thirdImageView, ProgressBar progressBar, LinearLayout fourthLinear, ImageView fourthIcon, TextView fourthText, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.frameLayout = frameLayout;
        this.adFrameLayout = adFrameLayout;
    }
}
