/*
 * Backs a ViewPager with two parallel lists that addFragment fills together: index i holds a
 * fragment and its title. replaceFragment swaps only the fragment, so the title stays. getItemId
 * uses the fragment's identity hash, so a replacement gets a new id. getItemPosition reports
 * POSITION_NONE for fragments no longer in the list, so after notifyDataSetChanged the pager drops
 * the old page.
 */
package app.alnotia.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList fragments;
    public final ArrayList fragmentTitles;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        fragments = new ArrayList<>();
        fragmentTitles = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        // Counts only fragments; titles are expected to stay the same length because addFragment
        // adds to both.
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException if position is past the titles list.
        Object title = fragmentTitles.get(position);
        Intrinsics.checkNotNullExpressionValue(title, "fragmentTitles[position]");
        return (CharSequence) title;
    }

    @Override
    public final Fragment getItem(int position) {
        Object fragment = fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "fragments.get(position)");
        return  (Fragment) fragment;
    }

    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        fragmentTitles.add(title);
    }

    /**
     * Puts a fragment built with new arguments in place of the tab's page. The pager then drops
     * the old page and creates the new one, which FragmentPagerAdapter finds by getItemId.
     */
    public final void replaceFragment(int position, Fragment fragment) {
        fragments.set(position, fragment);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Identity hashes are not guaranteed unique, so two live fragments could in principle
        // share an id.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        // Returning the current index keeps a fragment's page in place; POSITION_NONE makes the
        // pager remove it.
        return position >= 0 ? position : POSITION_NONE;
    }
}
