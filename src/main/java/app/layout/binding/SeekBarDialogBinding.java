/*
 * Binds the seek-bar dialog layout, rooted at a FrameLayout, with no variables or expressions. The
 * public constructor builds a nine-slot array with mapBindings and viewIds. The private
 * constructor casts the slots into the base's parameter order, keeps slot 0 as rootLayout,
 * registers the binding on the root and schedules a first rebind. dirtyFlags records whether that
 * rebind is still pending.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnobex.animatedeffect.R;

public class SeekBarDialogBinding extends SeekBarDialogBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    // Layout view ids mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.main_linear, 1);
        // The title id comes from another package's R class; whichever view in this layout has
        // that id value lands in slot 2.
        viewIds.put(com.unity3d.ads.R.id.title, 2);
        viewIds.put(R.id.seekbar, 3);
        viewIds.put(R.id.start_duration, 4);
        viewIds.put(R.id.btn_linear, 5);
        viewIds.put(R.id.ok, 6);
        viewIds.put(R.id.cancel, 7);
        viewIds.put(R.id.adbar, 8);
    }

    public SeekBarDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private SeekBarDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Parameter order, not slot order: adbar (slot 8), btn_linear (5), cancel (7), main_linear
        // (1), ok (6), seekbar (3), start_duration (4), title (2).
        super(bindingComponent, view, 0, (FrameLayout) bindings[8], (LinearLayout) bindings[5], (Button) bindings[7], (LinearLayout) bindings[1], (Button) bindings[6], (SeekBar) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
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
            // The flag is set before requestRebind so the scheduled pass and hasPendingBindings
            // both see work pending.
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
