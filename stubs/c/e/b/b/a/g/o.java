// Stand-in for a Google Mobile Ads SDK utility (shrunk name c.e.b.b.a.g.o): the status-bar height.
package c.e.b.b.a.g;

import android.content.Context;
import android.content.res.Resources;

public class o {
    /** The status-bar height in px from the platform dimen status_bar_height, 0 when there is none. */
    public static int a(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
