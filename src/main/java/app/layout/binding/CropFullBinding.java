/*
 * Binds a layout with a root LinearLayout and two buttons, and no variables or expressions. The
 * public constructor maps the views into a three-slot array through the static id table. The
 * private constructor passes slots 1 and 2 to the two-button base in that order and keeps the root
 * in rootLayout. Construction and invalidateAll set dirtyFlags to 1 and request a rebind, and
 * executeBindings clears it.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnobex.animatedeffect.R;

public class CropFullBinding extends TwoButtonBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    // Layout view ids mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.crop, 1);
        viewIds.put(R.id.full, 2);
    }

    public CropFullBinding(DataBindingComponent bindingComponent, View view) {
        // Size 3 covers the two ids in viewIds plus slot 0 for the root view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private CropFullBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Button) bindings[1], (Button) bindings[2]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // mapBindings has already read the view tags it needs, so the root's tag is cleared; later
        // reads of its plain tag return null.
        linearLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The flag is set before requestRebind so the scheduled pass finds a pending bind.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply; clearing the flag under the lock is what makes
        // hasPendingBindings report false afterwards.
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
