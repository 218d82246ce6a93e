/*
 * Maps the second_screen layout's views into the fields of CropImageBaseBinding, with no data
 * variables. The public constructor has mapBindings fill a 21-slot array from viewIds, and the
 * private one casts each slot and hands them to the base. After that, dirtyFlags only tracks
 * whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package app.ui.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import app.layout.binding.CropImageBaseBinding;

import com.garnobex.animatedeffect.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Binding for layout second_screen: the root LinearLayout (slot 0) is also the base's linearLayout;
 * slots 1 to 20 hold the toolbar, the crop frame with its views, four labelled buttons and the ad
 * frame.
 */
public class SecondScreenBinding extends CropImageBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is already true before invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    // Layout view ids mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.crop_frame, 2);
        viewIds.put(R.id.crop_image_view, 3);
        viewIds.put(R.id.imageView, 4);
        viewIds.put(R.id.second_image, 5);
        viewIds.put(R.id.third_image, 6);
        viewIds.put(R.id.progressBar, 7);
        viewIds.put(R.id.first_linear, 8);
        viewIds.put(R.id.first_icon, 9);
        viewIds.put(R.id.first_text, 10);
        viewIds.put(R.id.second_linear, 11);
        viewIds.put(R.id.second_icon, 12);
        viewIds.put(R.id.second_text, 13);
        viewIds.put(R.id.third_linear, 14);
        viewIds.put(R.id.third_icon, 15);
        viewIds.put(R.id.third_text, 16);
        viewIds.put(R.id.fourth_linear, 17);
        viewIds.put(R.id.fourth_icon, 18);
        viewIds.put(R.id.fourth_text, 19);
        viewIds.put(R.id.adbar, 20);
    }

    public SecondScreenBinding(DataBindingComponent bindingComponent, View view) {
        // Slots 1 to 20 plus slot 0 need an array of 21; a smaller count would leave mapped views
        // without a slot.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, null, viewIds));
    }

    private SecondScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, and each cast
        // must match the view's type in the layout or inflation throws ClassCastException.
        super(bindingComponent, view, 0, (FrameLayout) bindings[2], (LinearLayout) bindings[0], (CropImageView) bindings[3], (ImageView) bindings[4],
                (LinearLayout) bindings[8], (ImageView) bindings[9], (TextView) bindings[10],
                (LinearLayout) bindings[11], (ImageView) bindings[12], (TextView) bindings[13],
                (FrameLayout) bindings[20],
                (LinearLayout) bindings[14], (ImageView) bindings[15], (TextView) bindings[16],
                (ImageView) bindings[5], (ImageView) bindings[6], (ProgressBar) bindings[7],
                (LinearLayout) bindings[17], (ImageView) bindings[18], (TextView) bindings[19],
                (Toolbar) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag tags the view with this binding.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Set and read under the same monitor as hasPendingBindings and executeBindings.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so clearing the flags is the whole pass.
            dirtyFlags = 0;
        }
    }
}
