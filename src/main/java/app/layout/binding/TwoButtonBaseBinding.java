/*
 * Abstract binding base whose constructor passes the binding component, root view and field count
 * on to ViewDataBinding.
 */
package app.layout.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBaseBinding extends ViewDataBinding {
    public TwoButtonBaseBinding(Object obj, View view, int localFieldCount, Button firstButton, Button secondButton) {
        super(obj, view, localFieldCount);
    }
}
