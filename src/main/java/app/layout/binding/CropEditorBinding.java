/*
 * Binds the crop editor layout, which has no variables or binding expressions. The public
 * constructor runs ViewDataBinding.mapBindings with the static id table, and the private
 * constructor casts the resulting slots and hands them to the base class. The remaining overrides
 * only move dirtyFlags between 1 and 0 under the instance lock.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnobex.animatedeffect.R;
import com.garnobex.crop.CropView;
import com.garnobex.pager.ViewPager;
import com.google.android.material.tabs.TabLayout;

public class CropEditorBinding extends CropEditorBaseBinding {
    /**
     * Slot 0 is reserved for the root view, so the ids start at 1 and the array passed to
     * mapBindings needs 14 entries: 13 ids plus the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Java runs this initializer after the base constructor returns, and the constructor body then
     * replaces it with 1, so -1 is never seen through hasPendingBindings once construction ends.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    // Layout view ids mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.photo_frame, 2);
        viewIds.put(R.id.cropimageview, 3);
        viewIds.put(R.id.overlay_image, 4);
        viewIds.put(R.id.progressBar1, 5);
        viewIds.put(R.id.bottom_linear, 6);
        viewIds.put(R.id.music_linear, 7);
        viewIds.put(R.id.music_name, 8);
        viewIds.put(R.id.remove_music, 9);
        viewIds.put(R.id.add_music, 10);
        viewIds.put(R.id.viewpager, 11);
        viewIds.put(R.id.tabs, 12);
        viewIds.put(R.id.adbar, 13);
    }

    public CropEditorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIds));
    }

    private CropEditorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are read in the base constructor's parameter order, not slot order: slot 13
        // (adbar) first, then slot 10 (add_music), then slot 6 (bottom_linear). A layout that
        // gives one of these ids a different widget type makes its cast throw ClassCastException.
        super(bindingComponent, view, 0, (FrameLayout) bindings[13], (TextView) bindings[10], (LinearLayout) bindings[6], (CropView) bindings[3], (LinearLayout) bindings[7], (TextView) bindings[8], (ImageView) bindings[4], (FrameLayout) bindings[2], (ProgressBar) bindings[5], (TextView) bindings[9], (TabLayout) bindings[12], (Toolbar) bindings[1], (ViewPager) bindings[11]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag((Object) null);
        // Stores this binding on the root view under the dataBinding key, which is where
        // DataBindingUtil.getBinding looks for it.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use, so it returns true right after
            // construction or invalidateAll, and false once executeBindings has run.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
