package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import b.n.b.b0;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab adapter backed by two parallel lists. The count comes from fragments and the titles come
 * from titles.
 */
public class FragmentTabAdapter extends b0 {
    public final List<Fragment> fragments;
    public final List<String> titles;
    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence d(int position) {
        return titles.get(position);
    }

    /**
     * Adding through here keeps both lists the same length, so a title exists for every counted
     * tab.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
