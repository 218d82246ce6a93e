/*
 * Abstract binding base that stores a button and an image view as public final fields once
 * ViewDataBinding has been initialised with the binding component, root view and field count.
 */
package app.layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBaseBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView imageView;

    public ImageButtonBaseBinding(Object obj, View view, int localFieldCount, Button button, ImageView imageView) {
        super(obj, view, localFieldCount);
        this.button = button;
        this.imageView = imageView;
    }
}
