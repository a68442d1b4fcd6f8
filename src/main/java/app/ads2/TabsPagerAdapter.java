/*
 * Supplies fragments and their titles to a tab pager from two parallel lists filled by the caller.
 * Position i yields fragments.get(i) and fragmentTitles.get(i), while the page count comes from
 * fragments alone, so each fragment needs its title at the same position or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package app.ads2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.P_2;

import java.util.ArrayList;

public final class TabsPagerAdapter extends P_2 {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<CharSequence> fragmentTitles = new ArrayList<>();

    public TabsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        CharSequence charSequence = this.fragmentTitles.get(i);
        R4.h_2.g(charSequence, "fragmentTitles[position]");
        return charSequence;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = this.fragments.get(i);
        R4.h_2.g(fragment, "fragments.get(position)");
        return fragment;
    }
}
