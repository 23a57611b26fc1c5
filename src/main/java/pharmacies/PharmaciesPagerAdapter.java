/*
 * Supplies the two pager pages and keeps references to them so that a new pharmacy list reaches
 * pages that already exist. getItem builds page 1 as the list and every other position as the map,
 * passing each the current list. Choosing a pharmacy in the list asks the listener to show page 0,
 * then selects that pharmacy on the map and moves the camera to it.
 */
package pharmacies;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

import pharmacy.PharmacyListFragment;

import midedex.MideDexFragment;

/**
 * pageListener is required to switch tab automatically when user selects one pharmacy in list page
 */
class PharmaciesPagerAdapter extends FragmentPagerAdapter {
    private final PageSelectListener pageListener;
    private PharmacyListFragment listFragment;
    private MideDexFragment mapFragment;
    private List<PharmacyInfo> pharmacies;

    public interface PageSelectListener {
        void onPageSelected(int position);
    }

    PharmaciesPagerAdapter(FragmentManager fm, PageSelectListener pageListener) {
        // The 1 is the FragmentPagerAdapter behaviour in which only the current page is resumed.
        super(fm, 1);
        this.pageListener = pageListener;
    }

    private void onPharmacySelected(PharmacyInfo pharmacyInfo) {
        if (pageListener != null) {
            pageListener.onPageSelected(0); // switch to map tab
        }
        // Relies on getItem(0) having already set mapFragment.
        mapFragment.selectPharmacy(pharmacyInfo);
        mapFragment.moveCameraToSelected();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return listFragment = PharmacyListFragment.newInstance(pharmacies, pharmacy -> onPharmacySelected(pharmacy));
        }
        return mapFragment = MideDexFragment.newInstance(pharmacies);
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void setPharmacies(List<PharmacyInfo> pharmacies) {
        // Kept for pages that getItem has not built yet.
        this.pharmacies = pharmacies;
        if (listFragment != null) {
            listFragment.showPharmacies(pharmacies);
        }
        if (mapFragment != null) {
            mapFragment.setPharmacies(pharmacies);
        }
    }
}
