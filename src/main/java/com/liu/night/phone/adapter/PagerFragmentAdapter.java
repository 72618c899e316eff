/*
 * Serves a fixed list of fragments to a ViewPager by position; the list is held by reference, so
 * the page count follows its current size.
 */
package com.liu.night.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PagerFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments){
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount(){
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position){
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to the base class, which by default reports positions as unchanged, so existing
        // fragments are not recreated on notifyDataSetChanged.
        return super.getItemPosition(object);
    }
}
