/*
 * Binds the main menu layout, which has no variables or binding expressions. The public
 * constructor lets ViewDataBinding.mapBindings fill a 27-slot array: the root goes in slot 0 and
 * the 26 ids from viewIds in slots 1 to 26. The private constructor casts those slots and passes
 * them to MainMenuBaseBinding in its parameter order. After registering itself on the root view,
 * the binding sets dirtyFlags to 1 and requests a rebind, and executeBindings answers by clearing
 * the flag.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnobex.animatedeffect.R;

public class MainMenuBinding extends MainMenuBaseBinding {
    /**
     * To add a view, give it the next free slot here, raise the size passed to mapBindings to
     * match, and add a cast in the private constructor at the base's parameter position.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    // Layout view ids mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.top_app_linear, 1);
        viewIds.put(R.id.app_icon, 2);
        viewIds.put(R.id.text1, 3);
        // This id is taken from another package's R class rather than the app's own; the slot
        // receives whichever view in this layout carries that id value.
        viewIds.put(com.unity3d.ads.R.id.text2, 4);
        viewIds.put(R.id.main_video, 5);
        viewIds.put(R.id.linear1, 6);
        viewIds.put(R.id.gallery_btn, 7);
        viewIds.put(R.id.gallery_icon, 8);
        viewIds.put(R.id.gallery_text, 9);
        viewIds.put(R.id.camera_btn, 10);
        viewIds.put(R.id.camera_icon, 11);
        viewIds.put(R.id.camera_text, 12);
        viewIds.put(R.id.linear2, 13);
        viewIds.put(R.id.share_btn, 14);
        viewIds.put(R.id.share_icon, 15);
        viewIds.put(R.id.share_text, 16);
        viewIds.put(R.id.rate_btn, 17);
        viewIds.put(R.id.rate_icon, 18);
        viewIds.put(R.id.rate_text, 19);
        viewIds.put(R.id.saved_btn, 20);
        viewIds.put(R.id.saved_icon, 21);
        viewIds.put(R.id.saved_text, 22);
        viewIds.put(R.id.more_btn, 23);
        viewIds.put(R.id.more_icon, 24);
        viewIds.put(R.id.more_text, 25);
        viewIds.put(R.id.adbar, 26);
    }

    public MainMenuBinding(DataBindingComponent bindingComponent, View view) {
        // 27 is the 26 ids in viewIds plus slot 0 for the root LinearLayout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, null, viewIds));
    }

    private MainMenuBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order differs from slot order. The first argument is slot 26 (adbar) and
        // the second is slot 2 (app_icon). Next come slots 10, 11, 12 for the camera entry, and
        // only then slots 7, 8, 9 for gallery, because the base sorts its parameters by name.
        super(bindingComponent, view, 0, (FrameLayout) bindings[26], (ImageView) bindings[2], (LinearLayout) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (LinearLayout) bindings[7], (ImageView) bindings[8], (TextView) bindings[9], (LinearLayout) bindings[6], (LinearLayout) bindings[13], (VideoView) bindings[5], (LinearLayout) bindings[23], (ImageView) bindings[24], (TextView) bindings[25], (LinearLayout) bindings[17], (ImageView) bindings[18], (TextView) bindings[19], (LinearLayout) bindings[20], (ImageView) bindings[21], (TextView) bindings[22], (LinearLayout) bindings[14], (ImageView) bindings[15], (TextView) bindings[16], (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[1]);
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
