/*
 * Feeds a ViewPager its tab fragments and their titles. The titles array sets the page count, and
 * fragmentsList supplies the page for each index, so there must be no more titles than fragments.
 * instantiateItem keeps the list in step with the fragments actually on screen.
 */
package com.norrovex.situps.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norrovex.situps.fragments.ChallengesFragment;
import com.norrovex.situps.fragments.ExercisesFragment;
import com.norrovex.situps.fragments.OtherAppsFragment;
import com.norrovex.situps.fragments.SettingsFragment;
import com.norrovex.situps.fragments.WorkoutsFragment;

import java.util.Arrays;
import java.util.List;

/**
 * One fragment per tab, in the order of HomeActivity's tabsTitles.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Arrays.asList is fixed-size: set works, but add or remove throws. Order is challenges,
     * workouts, exercises, settings, other apps.
     */
    public List<Fragment> fragmentsList = Arrays.<Fragment>asList(new ChallengesFragment(), new WorkoutsFragment(), new ExercisesFragment(), new SettingsFragment(), new OtherAppsFragment());
    private CharSequence[] titles;

    public FragmentViewPagerAdapter(FragmentManager fm, Activity activity, CharSequence[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    /**
     * After the activity is recreated, the pager shows the fragments that the FragmentManager
     * restored, so fragmentsList is pointed at them.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Without this, code that reads fragmentsList after a recreation would reach the fresh
        // instances built at field init, which were never attached.
        fragmentsList.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // More than five titles would make getItem throw IndexOutOfBoundsException.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
