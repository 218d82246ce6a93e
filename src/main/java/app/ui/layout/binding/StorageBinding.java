package app.ui.layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the gallery (layout storage): toolbar, Browse button, the folder grid, the image grid
 * and an ad frame.
 */
public abstract class StorageBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final Button browseButton;
    public final GridView folderGrid;
    public final GridView imageGrid;
    public final Toolbar toolbar;

    public StorageBinding(Object obj, View view, int localFieldCount, FrameLayout adContainer, Button browseButton, GridView folderGrid, GridView imageGrid, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.adContainer = adContainer;
        this.browseButton = browseButton;
        this.folderGrid = folderGrid;
        this.imageGrid = imageGrid;
        this.toolbar = toolbar;
    }
}
