/*
 * Sets the action bar title to the selected page's tab title, with its first letter upper-cased
 * and the rest lower-cased.
 */
package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

import com.garnobex.animatedeffect.Kiran;

public class PageTitleListener implements ViewPager.OnPageChangeListener {

    public final Kiran activity;

    public PageTitleListener(Kiran ac) {
        activity = ac;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        String title = activity.pagerAdapter.titles.get(position).toString();
        // For example, "gIFS" becomes "Gifs"; an empty title would throw
        // StringIndexOutOfBoundsException at substring(0, 1).
        title = title.substring(0, 1).toUpperCase()
                + title.substring(1).toLowerCase();
        activity.getSupportActionBar().setTitle("" + title);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
