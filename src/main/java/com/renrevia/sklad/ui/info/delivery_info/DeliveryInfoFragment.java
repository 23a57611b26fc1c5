/*
 * Shows a fixed delivery description screen. Once the view exists, ButterKnife binds the toolbar
 * and text view, the toolbar becomes the host activity's action bar, and an HTML string resource
 * is rendered into the description. Back presses go to the parent fragment's router when the
 * parent provides one.
 */
package com.renrevia.sklad.ui.info.delivery_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevia.sklad.R;

import moxy.MvpAppCompatFragment;

import app.navigation.BackHandler;
import app.navigation.Router;
import app.navigation.RouterProvider;

import app.util.FormatUtils;

public class DeliveryInfoFragment extends MvpAppCompatFragment implements BackHandler {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.descriptionDelivery)
    TextView descriptionDelivery;

    public static DeliveryInfoFragment newInstance() {
        return new DeliveryInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the toolbar and description are used; until then both fields
        // are null.
        ButterKnife.bind(this, view);
        // Only an AppCompatActivity host can take a support action bar; any other host leaves the
        // toolbar unattached.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        descriptionDelivery.setText(FormatUtils.fromHtml(getString(R.string.delivery_description)));
    }

    @Override
    public boolean handleBack() {
        // Returns true only when the parent is a RouterProvider with a non-null router, after
        // asking it to go back; false leaves the back press to the caller.
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            Router router = ((RouterProvider) getParentFragment()).getRouter();
            if (router != null) {
                router.goBack();
                return true;
            }
        }
        return false;
    }
}
