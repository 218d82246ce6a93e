/*
 * Binds the progress layout, rooted at a FrameLayout, with no variables or expressions.
 * mapBindings fills an eight-slot array from viewIds. The private constructor casts slots 1 to 7
 * and passes them to ProgressBaseBinding, keeps slot 0 as rootLayout, and registers the binding on
 * the root view. dirtyFlags is set to 1 with a rebind requested at construction and on
 * invalidateAll, and cleared by executeBindings.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnobex.animatedeffect.R;
import com.garnobex.animation.ProgressBar;

public class ProgressBinding extends ProgressBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    // Layout view ids mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.main_linear, 1);
        viewIds.put(R.id.progress_frame, 2);
        viewIds.put(R.id.progressbar, 3);
        viewIds.put(R.id.percentage, 4);
        viewIds.put(R.id.downloading, 5);
        viewIds.put(R.id.cancel, 6);
        viewIds.put(R.id.adbar, 7);
    }

    public ProgressBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIds));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 is cast to the app's own ProgressBar type, so the progressbar view in the layout
        // must be that class or a subclass, or construction throws ClassCastException.
        super(bindingComponent, view, 0, (FrameLayout) bindings[7], (Button) bindings[6], (TextView) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[4], (FrameLayout) bindings[2], (ProgressBar) bindings[3]);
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
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, whether the initial 1 or a later invalidation; the result
            // becomes false only after executeBindings has run.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
