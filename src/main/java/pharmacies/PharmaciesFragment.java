/*
 * Hosts a two-page pager of pharmacies, with page 0 holding a MideDexFragment and page 1 a
 * PharmacyListFragment, under a toolbar whose menu item switches between them. The presenter built
 * in createPresenter is fed from the "data" argument. The view callbacks it drives (showContent,
 * setCityTitle, setInStock, showLoading, setMapListSwitchVisibility) update the adapter, toolbar
 * and progress bar. The toolbar, pager and progress bar are bound in onViewCreated, so callbacks
 * that touch them need the view to exist, while the adapter is made earlier in onCreate. The
 * listMode and switchVisible flags are shared between the pager listener, the menu callbacks and
 * the icon update.
 */
package pharmacies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.City;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.ui.pharmacies.pharmacies.CustomViewPager;

import app.citypicker.CityPickerPresenter;
import app.citypicker.CityPickerView;
import app.navigation.BackHandler;
import app.navigation.Router;
import app.navigation.RouterProvider;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatFragment;

public class PharmaciesFragment extends MvpAppCompatFragment implements CityPickerView, RouterProvider, BackHandler {

    private PharmaciesPagerAdapter pagerAdapter;
    private CustomViewPager viewPager;
    CityPickerPresenter presenter;

    private MenuItem mapListItem;
    /**
     * True while page 0 is current; flipped on each page change and read by updateSwitchIcon to
     * pick the menu icon.
     */
    private boolean listMode = true;
    private boolean switchVisible = true; // when showing list of one place we should hide switch to map view
    private Toolbar toolbar;
    private View progressBar;

    /**
     * Called from onViewCreated; the toolbar becomes the activity's action bar so the menu
     * inflated in onCreateOptionsMenu shows on it, and its back arrow goes to presenter.goBack
     * just as handleBack does.
     */
    private void bindViews(View view) {
        viewPager = view.findViewById(R.id.viewpager);
        toolbar = view.findViewById(R.id.toolbar);
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view1 -> onNavigationClick(view1));
        progressBar = view.findViewById(R.id.progress_bar);
    }


    /**
     * With two pages this simply alternates: page 0 goes to 1 and any other page goes to 0;
     * returning true marks the click as handled.
     */
    private boolean toggleMapList(MenuItem item) {
        if (pagerAdapter != null) {
            if (viewPager.getCurrentItem() == 0) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
        return true;
    }

    private void updateSwitchIcon() {
        // Returns quietly until onCreateOptionsMenu has found the menu item, which then calls this
        // method itself.
        if (mapListItem == null) {
            return;
        }
        if (!listMode) {
            mapListItem.setIcon(R.drawable.ic_map_april_24_black);
        } else {
            mapListItem.setIcon(R.drawable.ic_list_view);
        }
    }

    @Override
    public void setMapListSwitchVisibility(boolean visibility) {
        switchVisible = visibility;
        // Without a menu item yet, hiding needs nothing because onCreateOptionsMenu skips
        // inflation while switchVisible is false; showing rebuilds the options menu so the switch
        // gets inflated.
        if (mapListItem != null) {
            mapListItem.setVisible(visibility);
        } else if (visibility && getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void setInStock() {
        if (getContext() != null) {
            toolbar.setTitle(getContext().getString(R.string.product_accessible));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    public CityPickerPresenter createPresenter() {
        CityPickerPresenter presenter = AprilApp.getInstance().getRepository().getCityPickerPresenter();
        // A City in "data" goes to setCity and an ArrayList goes to showPharmacies; with no
        // arguments, as from newInstance, the presenter gets neither.
        if (getArguments() != null && getArguments().containsKey("data") && getArguments().get("data") instanceof City) {
            presenter.setCity((City) getArguments().get("data"));
        } else if (getArguments() != null && getArguments().containsKey("data") && getArguments().get("data") instanceof ArrayList) {
            presenter.showPharmacies(getArguments().getParcelableArrayList("data"));
        }
        presenter.setRouter(getRouter());
        return presenter;
    }

    @Override
    public Router getRouter() {
        // Null unless the parent fragment provides a router, for example when this fragment sits
        // directly in an activity.
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            return ((RouterProvider) getParentFragment()).getRouter();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Made before the view exists; the child fragment manager ties the page fragments to this
        // fragment, and the callback lets the list page move the pager.
        pagerAdapter = new PharmaciesPagerAdapter(getChildFragmentManager(), position -> selectPage(position));
    }

    @Override
    public void showContent(List<PharmacyInfo> pharmacies) {
        pagerAdapter.setPharmacies(pharmacies);
        // Clearing first keeps one listener across repeated calls: with two listeners, each page
        // change would flip listMode twice and leave it unchanged.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(pagerAdapter);
        listMode = viewPager.getCurrentItem() == 0;
        updateSwitchIcon();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Flips rather than reading the position; with two pages each change of page
                // alternates between them.
                listMode = !listMode;
                updateSwitchIcon();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!switchVisible) { return; }
        inflater.inflate(R.menu.pharmacies_menu, menu);
        mapListItem = menu.findItem(R.id.map_list_switch);
        mapListItem.setOnMenuItemClickListener(item -> toggleMapList(item));
        updateSwitchIcon();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pharmacies, container, false);
    }

    @Override
    public void setCityTitle(String cityTitle) {
        toolbar.setTitle(cityTitle);
    }

    public static PharmaciesFragment newInstance() {
        PharmaciesFragment fragment = new PharmaciesFragment();
        return fragment;
    }

    private void onNavigationClick(View view) {
        presenter.goBack();
    }

    private void selectPage(int pageNum) {
        viewPager.setCurrentItem(pageNum);
    }

    @Override
    public boolean handleBack() {
        presenter.goBack();
        return true;
    }

    @Override
    public void showLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
