/*
 * Binds a share screen with a toolbar, an image frame, an image view, a VideoView, a progress bar,
 * a row of share image buttons and an ad frame, with no variables or expressions. The public
 * constructor maps fourteen slots. The private constructor casts slots 1 to 13 for
 * VideoShareBaseBinding and keeps slot 0 as rootLayout. After attaching itself to the root view
 * under the dataBinding key, the binding sets dirtyFlags to 1 and requests a rebind, and
 * executeBindings clears it.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnobex.animatedeffect.R;

public class VideoShareBinding extends VideoShareBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    // Layout view ids mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.image_frame, 2);
        viewIds.put(R.id.imageView, 3);
        viewIds.put(R.id.main_video, 4);
        viewIds.put(R.id.progressBar3, 5);
        viewIds.put(R.id.bottom_linear, 6);
        viewIds.put(R.id.btn_whatsapp, 7);
        viewIds.put(R.id.btn_facebook, 8);
        viewIds.put(R.id.btn_instagram, 9);
        viewIds.put(R.id.btn_messaenger, 10);
        viewIds.put(R.id.btn_hike, 11);
        viewIds.put(R.id.btn_share, 12);
        viewIds.put(R.id.adbar, 13);
    }

    public VideoShareBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIds));
    }

    private VideoShareBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts follow the base's parameter order: adbar (13), bottom_linear (6), share buttons 8,
        // 11, 9, 10, 12, 7, then image_frame (2), imageView (3), main_video (4), progressBar3 (5)
        // and toolbar (1). The share buttons are all ImageView casts, so swapping two of them
        // compiles and runs but puts views in the wrong fields.
        super(bindingComponent, view, 0, (FrameLayout) bindings[13], (LinearLayout) bindings[6], (ImageView) bindings[8], (ImageView) bindings[11], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[12], (ImageView) bindings[7], (FrameLayout) bindings[2], (ImageView) bindings[3], (VideoView) bindings[4], (ProgressBar) bindings[5], (Toolbar) bindings[1]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag((Object) null);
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
        // Setting the flag back to 1 makes hasPendingBindings return true until the scheduled
        // executeBindings resets it to 0.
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
