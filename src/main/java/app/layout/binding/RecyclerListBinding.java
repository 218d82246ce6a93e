/*
 * Binds a list screen made of a toolbar, a RecyclerView, an empty-state text and an ad frame, with
 * no variables or expressions. It declares no rootLayout field. Instead, slot 0 (the root) is
 * passed to RecyclerToolbarBaseBinding as its linearLayout argument and read back through that
 * field. Construction ends with dirtyFlags at 1 and a rebind requested, and executeBindings clears
 * the flag.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnobex.animatedeffect.R;

public class RecyclerListBinding extends RecyclerToolbarBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    // Layout view ids mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.recyclerView, 2);
        viewIds.put(R.id.no_data, 3);
        viewIds.put(R.id.adbar, 4);
    }

    public RecyclerListBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: four ids from viewIds plus slot 0 for the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private RecyclerListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 must be a LinearLayout because it becomes the base's linearLayout; a root of any
        // other type fails this cast.
        super(bindingComponent, view, 0, (FrameLayout) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[3], (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        // This relies on the base constructor having already stored slot 0 in linearLayout, which
        // it has by the time this line runs.
        this.linearLayout.setTag((Object) null);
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
