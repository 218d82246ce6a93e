package com.garnobex.pager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor's tab pager; a plain androidx ViewPager under the app's own name for the layouts.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
