/*
 * Binds a layout with a toolbar, an androidx ViewPager, previous and next image views, a row of
 * share image buttons and an ad frame, with no variables or expressions. The public constructor
 * maps thirteen slots. The private constructor casts twelve of them for ShareViewPagerBaseBinding
 * and keeps slot 0 as rootLayout. Registration on the root and the dirty-flag cycle are the same
 * as in the sibling bindings: 1 with requestRebind at construction and on invalidateAll, and 0
 * after executeBindings.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garnobex.animatedeffect.R;

public class ShareViewPagerBinding extends ShareViewPagerBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    // Layout view ids mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.pager, 2);
        viewIds.put(R.id.previous, 3);
        viewIds.put(R.id.next, 4);
        viewIds.put(R.id.bottom_linear, 5);
        viewIds.put(R.id.btn_whatsapp, 6);
        viewIds.put(R.id.btn_facebook, 7);
        viewIds.put(R.id.btn_instagram, 8);
        viewIds.put(R.id.btn_messaenger, 9);
        viewIds.put(R.id.btn_hike, 10);
        viewIds.put(R.id.btn_share, 11);
        viewIds.put(R.id.adbar, 12);
    }

    public ShareViewPagerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, viewIds));
    }

    private ShareViewPagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order is adbar (12) and bottom_linear (5), then the share buttons 7, 10, 8, 9, 11,
        // 6, then next (4), pager (2), previous (3) and toolbar (1). Eight of the casts are
        // ImageView, so swapping two of those still runs but puts views in the wrong fields.
        super(bindingComponent, view, 0, (FrameLayout) bindings[12], (LinearLayout) bindings[5], (ImageView) bindings[7], (ImageView) bindings[10], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[6], (ImageView) bindings[4], (ViewPager) bindings[2], (ImageView) bindings[3], (Toolbar) bindings[1]);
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
