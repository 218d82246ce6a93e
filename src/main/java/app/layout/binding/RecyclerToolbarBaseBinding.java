/*
 * Abstract base exposing a toolbar, a RecyclerView, a text view, a LinearLayout and a FrameLayout
 * as public final fields, set once in the constructor after ViewDataBinding is initialised. The
 * field names describe widget types, so the role of each view comes from the subclass's mapping.
 * For example, RecyclerListBinding puts the root in linearLayout and the ad frame in frameLayout.
 */
package app.layout.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBaseBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final Toolbar toolbar;

    public RecyclerToolbarBaseBinding(Object obj, View view, int localFieldCount, FrameLayout frameLayout, LinearLayout linearLayout, TextView textView, RecyclerView recyclerView, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
