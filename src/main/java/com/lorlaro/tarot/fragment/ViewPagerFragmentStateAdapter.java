/*
 * Feeds fragments that the caller has already built to a ViewPager2: createFragment returns the
 * list element at that position rather than making a new one, and the page count is the list's
 * size.
 */
package com.lorlaro.tarot.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class ViewPagerFragmentStateAdapter extends FragmentStateAdapter {
    /**
     * The caller's list is kept by reference and is not copied.
     */
    private final ArrayList<Fragment> fragmentList;

    public ViewPagerFragmentStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ArrayList<Fragment> fragmentList) {
        super(fragmentManager, lifecycle);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // ViewPager2 only asks for positions below getItemCount, so the index stays within the
        // list.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
