package app.util;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renrevia.sklad.R;

import app.navigation.Router;
import app.navigation.RouterProvider;

public class FragmentUtils {

    /**
     * Returns true only when a router was found and goBack was called. Otherwise nothing happens
     * and the result is false.
     */
    public static boolean tryNavigateBack(Fragment fragment) {
        if (fragment != null && fragment.getParentFragment() != null && fragment.getParentFragment() instanceof RouterProvider) {
            Router router = ((RouterProvider) fragment.getParentFragment()).getRouter();
            if (router != null) {
                router.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * Null when the fragment is null or getParentFragment() is not a RouterProvider, and null also when the
     * provider has no router.
     */
    public static Router getNavigator(Fragment fragment) {
        if (fragment != null && fragment.getParentFragment() != null && fragment.getParentFragment() instanceof RouterProvider) {
            return ((RouterProvider) fragment.getParentFragment()).getRouter();
        }

        return null;
    }

    public static void setupBackButton(Fragment fragment, Toolbar toolbar) {
        // The back icon and listener are set only when getParentFragmentManager().getBackStackEntryCount() is above zero. Otherwise the
        // toolbar keeps its current navigation setup.
        if (fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
            toolbar.setNavigationOnClickListener(view -> navigateBack(fragment, view));
        }
    }

    public static void attachToolbar(Fragment fragment, Toolbar toolbar) {
        if (fragment != null && toolbar != null) {
            // Does nothing unless getActivity() is an AppCompatActivity.
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).setSupportActionBar(toolbar);
            }

        }
    }

    /** The toolbar set as the activity's action bar, under the name the loyalty programme calls. */
    public static void attach(Fragment fragment, Toolbar toolbar) {
        attachToolbar(fragment, toolbar);
    }

    private static void navigateBack(Fragment fragment, View view) {
        fragment.requireActivity().onBackPressed();
    }
}
