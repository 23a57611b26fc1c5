/*
 * Connects MainFragment's view fields to views found by id under a given root view, and later
 * clears them. The constructor looks up each id under source. It fails if an id is missing or a
 * view has the wrong type. It writes each result straight into a field of target, so those fields
 * must be reachable from this package. unbind reverses this once: it nulls every field the
 * constructor set and drops its own reference to target. A second call throws.
 */
package com.renrevia.sklad.ui.main.global;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;
import com.renrevia.sklad.ui.views.search.SearchView;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and release the bindings
 * later through unbind.
 */
public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is non-null from construction until the first unbind, and unbind
     * uses it to detect a repeated call.
     */
    private MainFragment target;

    /**
     * Binds fields in the order written. If a lookup throws, the constructor stops partway, and
     * the fields bound before it stay set on target.
     */
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // findRequiredView returns the view with this id under source and throws if none exists.
        // The quoted field name goes into that error message.
        target.contentScreen = Utils.findRequiredView(source, R.id.contentScreen, "field 'contentScreen'");
        target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        // The AsType variant also casts to the given class and fails if the view found has another
        // type, for example if offers_recycler in the layout were not a RecyclerView.
        target.offersRecycler = Utils.findRequiredViewAsType(source, R.id.offers_recycler, "field 'offersRecycler'", RecyclerView.class);
        target.lastBuySection = Utils.findRequiredView(source, R.id.buying_today_section, "field 'lastBuySection'");
        target.buyingTodayAllTv = Utils.findRequiredViewAsType(source, R.id.buying_today_all_tv, "field 'buyingTodayAllTv'", TextView.class);
        target.lastBuyRecycler = Utils.findRequiredViewAsType(source, R.id.last_buy_recycler, "field 'lastBuyRecycler'", RecyclerView.class);
        // Field names and ids differ here: aprilOffersSection and aprilOffersRecycler bind the
        // watched_products ids. When the layout changes, match the id, not the field name.
        target.aprilOffersSection = Utils.findRequiredView(source, R.id.watched_products_section, "field 'aprilOffersSection'");
        target.aprilOffersRecycler = Utils.findRequiredViewAsType(source, R.id.watched_products_recycler, "field 'aprilOffersRecycler'", RecyclerView.class);
        target.specialOffersSection = Utils.findRequiredView(source, R.id.special_offers_section, "field 'specialOffersSection'");
        // Unlike buyingTodayAllTv above, this "all" label is looked up without a type check.
        target.specialOffersAllTv = Utils.findRequiredView(source, R.id.special_offers_all_tv, "field 'specialOffersAllTv'");
        target.specialOffersRecycler = Utils.findRequiredViewAsType(source, R.id.special_offers_recycler, "field 'specialOffersRecycler'", RecyclerView.class);
        target.bottomOffersRecycler = Utils.findRequiredViewAsType(source, R.id.bottom_offers_recycler, "field 'bottomOffersRecycler'", RecyclerView.class);
        target.brandsContainer = Utils.findRequiredView(source, R.id.brands_container, "field 'brandsContainer'");
        target.brandsRv = Utils.findRequiredViewAsType(source, R.id.main_brands_rv, "field 'brandsRv'", RecyclerView.class);
        target.toolbarNotificationIcon = Utils.findRequiredViewAsType(source, R.id.notifications_icon, "field 'toolbarNotificationIcon'", ImageView.class);
        target.ordersRv = Utils.findRequiredViewAsType(source, R.id.main_orders_rv, "field 'ordersRv'", RecyclerView.class);
        target.iconsRv = Utils.findRequiredViewAsType(source, R.id.main_icons_rv, "field 'iconsRv'", RecyclerView.class);
        target.toolbarBarcodeIcon = Utils.findRequiredViewAsType(source, R.id.barcode_icon, "field 'toolbarBarcodeIcon'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.currentCity = Utils.findRequiredViewAsType(source, R.id.current_city, "field 'currentCity'", TextView.class);
        // SearchView is the app's own class from ui.views.search, not the platform widget, so the
        // layout must use that class for this id.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.rootHints = Utils.findRequiredViewAsType(source, R.id.root_hints, "field 'rootHints'", RelativeLayout.class);
        target.closePriceInformation = Utils.findRequiredViewAsType(source, R.id.close_price_information, "field 'closePriceInformation'", ImageButton.class);
        target.blockPriceInformation = Utils.findRequiredViewAsType(source, R.id.root_block_price_information, "field 'blockPriceInformation'", LinearLayout.class);
        target.landlordButton = Utils.findRequiredViewAsType(source, R.id.landlord_button, "field 'landlordButton'", ImageView.class);
        target.vacancyButton = Utils.findRequiredViewAsType(source, R.id.vacancy_button, "field 'vacancyButton'", ImageView.class);
        target.attentionProductsSection = Utils.findRequiredView(source, R.id.attention_products_section, "field 'attentionProductsSection'");
        target.attentionAllTv = Utils.findRequiredViewAsType(source, R.id.attention_products_all_tv, "field 'attentionAllTv'", TextView.class);
        target.attentionProductsRv = Utils.findRequiredViewAsType(source, R.id.attention_products_rv, "field 'attentionProductsRv'", RecyclerView.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.main_refresh_srl, "field 'refreshSrl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local so the field can be cleared first while the fragment's
        // fields are still reached through the local.
        MainFragment target = this.target;
        // After the first unbind the field is null, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields the constructor set. A field added to one list must be added
        // to the other too, or the fragment keeps a reference to a view that is no longer in use.
        target.contentScreen = null;
        target.progressBar = null;
        target.offersRecycler = null;
        target.lastBuySection = null;
        target.buyingTodayAllTv = null;
        target.lastBuyRecycler = null;
        target.aprilOffersSection = null;
        target.aprilOffersRecycler = null;
        target.specialOffersSection = null;
        target.specialOffersAllTv = null;
        target.specialOffersRecycler = null;
        target.bottomOffersRecycler = null;
        target.brandsContainer = null;
        target.brandsRv = null;
        target.toolbarNotificationIcon = null;
        target.ordersRv = null;
        target.iconsRv = null;
        target.toolbarBarcodeIcon = null;
        target.toolbar = null;
        target.currentCity = null;
        target.searchView = null;
        target.rootHints = null;
        target.closePriceInformation = null;
        target.blockPriceInformation = null;
        target.landlordButton = null;
        target.vacancyButton = null;
        target.attentionProductsSection = null;
        target.attentionAllTv = null;
        target.attentionProductsRv = null;
        target.refreshSrl = null;
    }
}
