/*
 * Maps the storage layout's five views into StorageBinding's fields, with no data variables.
 * mapBindings fills a 6-slot array from viewIds, the private constructor casts the slots for the
 * base, and dirtyFlags records whether a rebind is still pending.
 */
package app.ui.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.garnobex.animatedeffect.R;

/**
 * Binding for layout storage, with the root LinearLayout in slot 0 and five mapped views.
 */
public class StorageLayoutBinding extends StorageBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 counts as pending until invalidateAll sets 1 and executeBindings sets 0.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    // Layout view ids mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.browse, 2);
        viewIds.put(R.id.folder_grid, 3);
        viewIds.put(R.id.image_grid, 4);
        viewIds.put(R.id.adbar, 5);
    }

    public StorageLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // 6 slots: the root at 0 plus the five mapped ids at 1 to 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private StorageLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order follows StorageBinding's parameters, so slot 5 (adbar) comes first.
        super(bindingComponent, view, 0, (FrameLayout) bindings[5], (Button) bindings[2], (GridView) bindings[3], (GridView) bindings[4], (Toolbar) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags ends the pass.
            dirtyFlags = 0;
        }
    }
}
