/*
 * Fragment pager adapter whose pages and tab titles are appended in pairs by addPage; the page
 * count and position lookups read those lists.
 */
package app.subscription;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LoyaltyPagerAdapter extends FragmentPagerAdapter {

    /**
     * fragments and titles are parallel lists: index i in each describes the same page, and they
     * stay in step because addPage appends to both.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public LoyaltyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addPage(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
