package com.evmeza.cool.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list of fragments that can grow and shrink while shown. Each fragment gets its own item
 * id, so a page added where another was removed is created anew instead of reusing the old one.
 */
public class DialogPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<Long> mIds = new ArrayList<>();
    private long mNextId;

    public DialogPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends without notifying, so callers must call notifyDataSetChanged once the pager is set.
     */
    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
        mIds.add(mNextId++);
    }

    public void removeItem(int position) {
        mFragments.remove(position);
        mIds.remove(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mIds.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A removed fragment gets POSITION_NONE, so the pager drops its page.
        int position = mFragments.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }
}
