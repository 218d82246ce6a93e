/*
 * Binds a FrameLayout-rooted layout holding an image view and a close button, with no variables or
 * expressions. mapBindings fills a three-slot array from the static id table. The private
 * constructor passes slot 2 as the button and slot 1 as the image, the reverse of slot order,
 * because that is the base signature's order. The binding then registers itself on the root view,
 * sets dirtyFlags to 1 and requests a rebind, which executeBindings later clears.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnobex.animatedeffect.R;

public class ImageCloseBinding extends ImageButtonBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    // Layout view ids mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.img, 1);
        viewIds.put(R.id.close, 2);
    }

    public ImageCloseBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private ImageCloseBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Swapping these two would cast the img view to Button and the close view to ImageView,
        // and construction would fail with ClassCastException.
        super(bindingComponent, view, 0, (Button) bindings[2], (ImageView) bindings[1]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag((Object) null);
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
        // This always returns false. No fields are observed, matching the 0 passed as
        // localFieldCount, so no field change ever triggers a rebind.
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
