/*
 * Runs the first basket step, where the user chooses between delivery to an address and pickup
 * from a pharmacy, and acts as the DeliveryView of a DeliveryPresenter. UI events go to the
 * presenter, and the presenter calls back through the overridden view methods to show modes, time
 * slots, pharmacies, errors and map positions. Two MapKit maps are used. mapViewDelivery holds one
 * marker for the delivery point and reports taps to the presenter. mapView holds pharmacy
 * placemarks whose user data is the PreOrderInfo they represent. MapKit is initialized in onCreate
 * before views exist, the maps and EventBus follow onStart/onStop, and onDestroyView resets
 * view-bound state so a new view starts fresh.
 */
package com.renrevia.sklad.ui.basket.order.first_step;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.renrevia.sklad.ui.basket.BasketStepFragment;
import com.renrevia.sklad.ui.views.ProductionView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKit;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.MapObjectTapListener;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.mapkit.search.SearchFactory;
import com.yandex.mapkit.search.SuggestItem;
import com.yandex.mapkit.user_location.UserLocationLayer;
import com.yandex.runtime.image.ImageProvider;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;
import checkout.DeliveryOptions;

import snackbar.SnackbarUtilsKt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskImpl;

import app.model.DaySlots;
import app.model.DaySlotsKt;
import app.player.IndicatorAdapter;
import app.product.model.AvailabilityState;
import app.product.model.ItemLegend;
import app.product.model.ProductAvailabilityLegend;
import app.suggest.SuggestAdapter;

import app.util.ActivityUtils;
import app.util.CollectionUtils;
import app.util.DialogHelper;
import utils.DrawableUtils;
import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.MapBounds;
import app.util.StringUtils;
import app.util.ViewUtils;

import delivery.DeliveryPresenter;
import delivery.DeliveryView;

import pharmacy2.PharmacySelectAdapter;

import animation.MapScrollAnimation;
import di.AppInjector;
import events.BasketChangedEvent;
import mask.PhoneMaskWatcher;

/**
 * Implements DeliveryView so the presenter can drive the screen, BackHandler so back presses go
 * through handleBack, and MapObjectTapListener so taps on pharmacy placemarks reach
 * onMapObjectTap.
 */
public class CreateOrderStepOneFragment extends BasketStepFragment
        implements DeliveryView, BackHandler, MapObjectTapListener {

    /**
     * Zoom level applied by moveMapToPoint on the first camera move after each view creation;
     * later moves keep the map's current zoom.
     */
    private static final int ZOOM_VALUE_ON_FIRST_SHOW = 13;

    /**
     * Bundle keys written by newInstanceWithOptions and read back in createPresenter.
     */
    private static final String ARGUMENT_DELIVERY_COST = "arg_delivery_cost";
    private static final String ARGUMENT_PROMO_CODE_APPLIED = "arg_is_promo_code_applied";
    private static final String ARGUMENT_LIMIT = "arg_is_limit";

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Set only through newInstance; createPresenter hands it to the presenter when present.
     */
    private ProductInfo product;
    /**
     * Legend received in showAvailabilityLegend; showPharmaciesMap and highlightPharmacy read its
     * map for marker bitmaps, so it must arrive before pharmacies are drawn.
     */
    private ProductAvailabilityLegend availability;
    private PharmacySelectAdapter pharmacyAdapter;
    /**
     * Holds the delivery-point marker on mapViewDelivery; created in setupListeners.
     */
    private MapObjectCollection deliveryCollection;
    /**
     * Holds the pharmacy placemarks on mapView and has this fragment as its tap listener.
     */
    private MapObjectCollection pharmacyCollection;

    /**
     * Current delivery marker; submitForm reads its coordinates, and clearUserPlacemark removes it
     * before a new one is added.
     */
    private PlacemarkMapObject userPlacemark;
    /**
     * Enlarged, raised placemark; highlightPharmacy restores the previous one before marking a new
     * one.
     */
    private PlacemarkMapObject selectedPlacemark;
    /**
     * Mirrors the placemarks in pharmacyCollection for lookups by pharmacy id and for map bounds;
     * created lazily in showPharmaciesMap.
     */
    private List<PlacemarkMapObject> pharmacyPlacemarks;
    private BottomSheetBehavior bottomSheet;

    /**
     * True while pharmacies are shown on the map instead of the list; changed only by switchMap.
     */
    private boolean mapMode = false;
    /**
     * Makes the first moveMapToPoint use ZOOM_VALUE_ON_FIRST_SHOW; reset in onDestroyView.
     */
    private boolean firstZoom = true;
    /**
     * Id of the chosen pharmacy, compared with PharmacyInfo ids; zero means no selection, and
     * getSelectedPharmacyInfo ignores values that are not positive.
     */
    private long selectedPharmacyId;
    /**
     * Created lazily by showErrorFindAddress and dropped by startLoadingFindAddress, so the next
     * error builds a new one.
     */
    @Nullable private Snackbar errorSnackbar;
    /**
     * Indefinite info snackbar created in initMapView and toggled by showDeliveryTimeInfo.
     */
    @Nullable private Snackbar warningSnackbar;
    /**
     * Menu items exist only after onCreateOptionsMenu, hence the null checks before use.
     */
    @Nullable private MenuItem mapListItem;
    @Nullable private MenuItem searchItem;
    /**
     * Obtained in onCreate once MapKit is initialized; enableUserLocation uses it to build the
     * location layer.
     */
    @Nullable private MapKit mapKit;
    /**
     * Pharmacy map used in pickup mode, separate from mapViewDelivery, which shows the delivery
     * point.
     */
    private MapView mapView;
    /**
     * Whether the address form is shown; the arrow toggle flips it when its animation ends.
     */
    private boolean formExpanded = true;
    /**
     * Blocks new toggles while the form animation runs, so the offset is not applied twice.
     */
    private boolean animating = false;
    /**
     * Tracked height passed as start and end of the map scroll animation; first set in
     * resizeMapView and shifted by animationOffset on every toggle.
     */
    private int mapHeight;
    /**
     * Distance the form slides; equals the translation computed in resizeMapView.
     */
    private int animationOffset;
    /**
     * Null when the fragment has no arguments. createPresenter sets it from the bundle and uses -1
     * when the bundle has no cost. Passed to the delivery block in setAllowDelivery.
     */
    @Nullable private Long deliveryCost;

    DeliveryPresenter presenter;
    /**
     * Injected in onCreate through AppInjector; records the open and view events of this step.
     */
    @Inject TrackingManager analytics;

    /**
     * Map for picking the delivery point; sized in resizeMapView and animated by the form toggle.
     */
    @BindView(R.id.map_container_delivery) MapView mapViewDelivery;
    @BindView(R.id.bottom_sheet) FrameLayout pharmacyBottomSheet;
    @BindView(R.id.pharmacies) RecyclerView pharmaciesRecycler;
    @BindView(R.id.bottom_block) LinearLayout bottomBlock;
    @BindView(R.id.timeSlotsDateSpinner) Spinner timeSlotsDateSpinner;
    @BindView(R.id.timeSlotSpinner) Spinner timeSlotSpinner;
    @BindView(R.id.delivery_tomorrow) TextView deliveryTomorrowTv;
    @BindView(R.id.timeSlotsWrapper) View deliveryTimeSlotsWrapper;
    @BindView(R.id.clientPhoneWrapper) TextInputLayout clientPhoneWrapper;
    @BindView(R.id.clientPhone) AppCompatEditText clientPhone;
    @BindView(R.id.availabilityLegendWrapper) View availabilityLegendWrapper;
    @BindView(R.id.availabilityLegend1Wrapper) ImageView availabilityLegendFirstIv;
    @BindView(R.id.availabilityLegendTitle1T) TextView availabilityLegendFirstTv;
    @BindView(R.id.availabilityLegend2Wrapper) ImageView availabilityLegendSecondIv;
    @BindView(R.id.availabilityLegendTitle2T) TextView availabilityLegendSecondTv;
    @BindView(R.id.availabilityLegend3Wrapper) ImageView availabilityLegendThirdIv;
    @BindView(R.id.availabilityLegendTitle3T) TextView availabilityLegendThirdTv;
    @BindView(R.id.countStepT) TextView countStepTitle;
    @BindView(R.id.deliveryContinueBlock) FrameLayout deliveryContinueBlock;
    @BindView(R.id.warning_block) View warningBlock;
    @BindView(R.id.warning_text) TextView warningText;
    @BindView(R.id.content_block) View contentBlock;
    @BindView(R.id.help_info_block) View helpInfoBlock;
    @BindView(R.id.top_block) LinearLayout topBlock;
    @BindView(R.id.pickup_property_block) CoordinatorLayout pickupPropertyBlock;
    @BindView(R.id.errorLoadText) TextView errorLoadText;
    @BindView(R.id.animator_block) RelativeLayout animatorBlock;
    @BindView(R.id.address) TextView address;
    @BindView(R.id.step_info_block) RelativeLayout stepInfoBlock;
    @BindView(R.id.root_layout) RelativeLayout rootLayout;
    /**
     * The selected state of these two blocks marks the current mode; applyMode sets exactly one of
     * them.
     */
    @BindView(R.id.selectDeliveryTypeDeliveryBlock) ProductionView deliveryBlock;
    @BindView(R.id.selectDeliveryTypeSelfPickupBlock) ProductionView pickupBlock;
    @BindView(R.id.stepInfoProgress) ProgressBar progressBar;
    @BindView(R.id.stepInfoProgressCenter) ProgressBar progressBarCenter;
    @BindView(R.id.cityContainer) RelativeLayout cityContainer;
    @BindView(R.id.city) TextView cityName;
    @BindView(R.id.workHours) TextView workHours;
    @BindView(R.id.chooseButton) Button chooseButton;
    @BindView(R.id.distanceToUserA) ImageView distanceImage;
    @BindView(R.id.distanceToUserT) TextView distanceToUserTv;
    @BindView(R.id.noPharmacyFound) TextView noPharmacyFound;
    @BindView(R.id.availabilityList) RecyclerView availabilityRv;
    /**
     * Anchor for both snackbars and source of the view tree observer used for the one-time map
     * resize.
     */
    @BindView(R.id.content_view) View globalView;
    @BindView(R.id.form_block) View formBlock;
    @BindView(R.id.chevron_block) View chevronBlock;
    @BindView(R.id.up_down_arrow) ImageView upDownFormBlock;
    @BindView(R.id.continueButton) Button continueButton;
    @BindView(R.id.address_input) AutoCompleteTextView addressInput;
    @BindView(R.id.apartment_input) EditText apartmentInput;
    @BindView(R.id.porch_input) EditText porchInput;
    @BindView(R.id.comment_input) EditText commentInput;
    @BindView(R.id.delivery_soon_cb) CheckBox deliverySoonCb;
    /**
     * Clear icon beside the address field; it is visible only while the field has text.
     */
    @BindView(R.id.clear_text) ImageView cleatText;

    /**
     * Phone mask watcher installed on clientPhone; getPhoneText reads the unformatted value from
     * its mask.
     */
    @Nullable private ru.tinkoff.decoro.watchers.MaskFormatWatcher phoneMaskWatcher;
    /**
     * Set once by scheduleMapResize. It stays non-null after resizeMapView unregisters it, so it
     * is not registered again until onDestroyView clears it.
     */
    @Nullable private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Built in showAvailabilityLegend and given each pharmacy's indicators in setupPharmacyCard.
     */
    @Nullable private IndicatorAdapter availabilityAdapter;

    /**
     * Read from the arguments; when true, the pickup warning block stays hidden.
     */
    private boolean promoApplied = false;

    /**
     * Taps on the delivery map are passed to the presenter as the new point; long taps are
     * ignored.
     */
    private final InputListener mapInputListener = new InputListener() {
        @Override
        public void onMapTap(@NonNull Map map, @NonNull Point point) {
            presenter.moveMap(point);
        }

        @Override
        public void onMapLongTap(@NonNull Map map, @NonNull Point point) {

        }
    };

    /**
     * Forwards each query typed in the address field to presenter.searchCity; results come back
     * through publicResultSearch.
     */
    private final SuggestAdapter addressSuggestAdapter = new SuggestAdapter(new SuggestAdapter.SuggestListener() {
        @Override
        public void onQueryChanged(@NonNull String query) {
            presenter.searchCity(query);
        }
    });

    /**
     * The checkbox state is passed as-is to presenter.setLoading.
     */
    private void onDeliverySoonChanged(final CompoundButton cb, final boolean checked) {
        presenter.setLoading(checked);
    }

    /**
     * Bound to the clear icon beside the address field. It only calls presenter.refresh; the field
     * text is not cleared here.
     */
    private void onClearAddress(final View view) {
        presenter.refresh();
    }

    /**
     * City row click; delegates to presenter.clearErrors.
     */
    private void onCityClicked(final View view) {
        presenter.clearErrors();
    }

    /**
     * Tapping the pharmacy sheet recentres the pharmacy map on the highlighted placemark.
     */
    private void onSheetClicked(final View view){
        refreshSelectedPharmacy();
    }

    /**
     * Returning true consumes the menu click; mapMode and the icon change only when switchMap is
     * called.
     */
    private boolean onMapListSwitch(final MenuItem menuItem) {
        presenter.resetMap();
        return true;
    }

    /**
     * Returns true, so every back press counts as handled, after calling presenter.onResume.
     */
    @Override
    public boolean handleBack() {
        presenter.onResume();
        return true;
    }

    /**
     * Builds the presenter from the application component and configures it with the parent's
     * router (when the parent is a RouterProvider), the values stored in the arguments and the
     * product from newInstance. Example: options without a cost give deliveryCost -1, while a
     * fragment from newInstance has no arguments and keeps deliveryCost null.
     */
    public DeliveryPresenter createPresenter() {
        DeliveryPresenter presenter = AprilApp.getInstance().getAppComponent().getDeliveryPresenter();

        // The router is taken only from a parent that implements RouterProvider.
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.setDeliveryAddress(((RouterProvider) getParentFragment()).getRouter());
        }

        final Bundle arguments = getArguments();

        if (arguments != null) {
            // -1 stands for a missing cost. It differs from null, which remains when no arguments
            // were set at all.
            deliveryCost = arguments.getLong(ARGUMENT_DELIVERY_COST, -1L);
            promoApplied = arguments.getBoolean(ARGUMENT_PROMO_CODE_APPLIED, false);
            // The limit flag is passed to setPayEnabled; missing flags default to false.
            presenter.setPayEnabled(arguments.getBoolean(ARGUMENT_LIMIT, false));
        }

        if (product != null) {
            presenter.selectProduct(product);
        }

        return presenter;
    }

    /**
     * Identifies this fragment to BasketStepFragment as step one.
     */
    @Override
    protected BasketStep getStep() {
        return BasketStep.ONE;
    }

    /**
     * Called by the base class to fill the step counter title.
     */
    @Override
    protected void showStepTitle(String title) {
        countStepTitle.setText(title);
    }

    /**
     * Every resume records an open event for this step; onPause records a view event for the same
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreenOpen(AnalyticsScreen.ORDER_FIRST_STEP);
    }

    /**
     * The map views and MapKit need matching onStart/onStop calls. Because EventBus registers here
     * and unregisters in onStop, onBasketChanged is only delivered while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
        mapViewDelivery.onStart();
        MapKitFactory.getInstance().onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
        mapViewDelivery.onStop();
        MapKitFactory.getInstance().onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        analytics.trackScreenView(AnalyticsScreen.ORDER_FIRST_STEP);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initMapView, because clearInputFocus and the snackbar there
        // use bound views.
        final View view = inflater.inflate(R.layout.fragment_select_production_method, container, false);
        unbinder = ButterKnife.bind(this, view);

        initMapView(view);
        // Needs mapKit from onCreate and mapView from initMapView.
        enableUserLocation();
        return view;
    }

    /**
     * Wires the toolbar, phone mask, mode blocks, pharmacy list and form listeners once the views
     * are bound.
     */
    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
        FragmentUtils.attachToolbar(this, toolbar);
        // The toolbar back arrow takes the same path as handleBack.
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        // Lets clickable spans in the warning text react to taps.
        warningText.setMovementMethod(LinkMovementMethod.getInstance());
        // A terminated mask stops accepting input once its slots are filled. Hiding the hardcoded
        // head keeps the fixed prefix out of view until typing starts.
        MaskImpl mask = MaskImpl.createTerminated(FormatUtils.PHONE_MASK_SLOTS);
        mask.setHideHardcodedHead(true);
        phoneMaskWatcher = new PhoneMaskWatcher(mask);
        phoneMaskWatcher.installOn(clientPhone);

        pickupBlock.setOnClickListener(this::onPickupClicked);
        deliveryBlock.setOnClickListener(this::onDeliveryClicked);
        setupPharmacyList();
        setupListeners();
    }

    /**
     * Toolbar back arrow; makes the same presenter call as handleBack.
     */
    private void onBackClicked(final View view) {
        presenter.onResume();
    }

    /**
     * Creates the pharmacy placemark collection with this fragment as tap listener and prepares
     * the indefinite delivery-range snackbar on globalView.
     */
    private void initMapView(View view) {
        mapView = view.findViewById(R.id.map_container);
        pharmacyCollection = mapView.getMap().getMapObjects().addCollection();
        pharmacyCollection.addTapListener(this);
        clearInputFocus();

        warningSnackbar = SnackbarUtilsKt.makeInfoSnackbar(globalView,
                getString(R.string.select_production_method_delivery_range), Snackbar.LENGTH_INDEFINITE);
    }

    /**
     * Attaches the listeners for the address form, the form toggle, both time spinners and the
     * delivery checkbox. It also creates deliveryCollection, so addUserPlacemark does nothing
     * before this runs.
     */
    private void setupListeners() {
        cleatText.setOnClickListener(this::onClearAddress);

        deliveryCollection = mapViewDelivery.getMap().getMapObjects().addCollection();

        mapViewDelivery.getMap().addInputListener(mapInputListener);

        // The help block swallows touches so the views beneath it do not react.
        helpInfoBlock.setOnTouchListener(CreateOrderStepOneFragment::consumeTouch);

        addressInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The clear icon is visible exactly while the address field has text.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                ViewUtils.setVisibleIf(cleatText, s.length() > 0);
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        addressInput.setAdapter(addressSuggestAdapter);
        // Closing the suggestion dropdown asks the presenter to look up the typed address; picking
        // an item passes the chosen suggestion instead.
        addressInput.setOnDismissListener(this::onAddressDismissed);
        addressInput.setOnItemClickListener(this::onAddressSelected);

        // Slides the form and chevron together and animates the map height the opposite way.
        // Example with animationOffset 200 and mapHeight 800: while expanded, a tap moves the
        // blocks to -200, fades them out and sets mapHeight to 1000. The next tap moves them back
        // to 0, fades them in and returns mapHeight to 800.
        upDownFormBlock.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Ignores taps until the previous 500 ms animation has finished.
                if (animating) {
                    return;
                }
                ActivityUtils.hideKeyboard(getActivity());
                int offset = formExpanded ? animationOffset : animationOffset * -1;
                int distance = formExpanded ? animationOffset * -1 : 0;
                animating = true;
                animatorBlock.animate()
                        .translationY(distance)
                        .alpha(formExpanded ? 0F : 1F)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The state flips only when the animation ends, so the offset and
                                // distance above are computed from the state before the tap.
                                formExpanded = !formExpanded;
                                animating = false;
                                updateFormArrow();
                            }
                        });
                chevronBlock.animate().translationY(distance).setDuration(500);
                // mapHeight changes at once while the map animates over 500 ms, so the next toggle
                // starts from the new value.
                int fromPosition = mapHeight;
                mapHeight += offset;
                int toPosition = mapHeight;
                mapViewDelivery.startAnimation(createMapScrollAnimation(fromPosition, toPosition));
            }
        });

        continueButton.setOnClickListener(this::submitForm);

        // The position selected in the date spinner goes to presenter.setTimeSlotIndex.
        timeSlotsDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                presenter.setTimeSlotIndex(position);
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The position selected in the time spinner goes to presenter.setValidationErrorCode.
        timeSlotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                presenter.setValidationErrorCode(position);
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        deliverySoonCb.setOnCheckedChangeListener(this::onDeliverySoonChanged);
    }

    /**
     * Sends the phone, the optional address details and the marker coordinates to
     * presenter.setDeliveryPoint. Apartment and porch are wrapped in their format strings only
     * when they have text after trimming; otherwise the raw input, possibly blank, is sent.
     * Coordinates are null when no delivery marker is placed and are otherwise ordered latitude,
     * then longitude.
     */
    private void submitForm(final View view) {
        final String apartment = ViewUtils.getText(apartmentInput);
        final String porch = ViewUtils.getText(porchInput);
        final String comment = ViewUtils.getText(commentInput);
        final String formattedAppartment = StringUtils.hasText(apartment.trim()) ?
                getString(R.string.select_delivery_apartment_format, apartment.trim()) : apartment;
        final String formattedPorch = StringUtils.hasText(porch.trim()) ?
                getString(R.string.select_delivery_porch_format, porch.trim()) : porch;

        Double[] coords = null;
        if (userPlacemark != null && userPlacemark.getGeometry() != null) {
            coords = new Double[] {
                    userPlacemark.getGeometry().getLatitude(),
                    userPlacemark.getGeometry().getLongitude()};
        }
        presenter.setDeliveryPoint(getPhoneText(), formattedAppartment, formattedPorch, comment, coords);
    }

    // Swallows touches so they do not reach the views under the help block
    private static boolean consumeTouch(final View v, final MotionEvent event) {
        return true;
    }

    /**
     * Called when the suggestion dropdown closes.
     */
    private void onAddressDismissed() {
        presenter.findAddress();
    }

    /**
     * The position indexes the suggestion adapter's current items.
     */
    private void onAddressSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        presenter.selectSuggestion(addressSuggestAdapter.getItem(position));
    }

    /**
     * Hides the keyboard and removes focus from every form field, so no field keeps the cursor
     * after map setup or a mode change.
     */
    private void clearInputFocus() {
        ActivityUtils.hideKeyboard(getActivity());
        clientPhone.clearFocus();
        addressInput.clearFocus();
        apartmentInput.clearFocus();
        porchInput.clearFocus();
        commentInput.clearFocus();
    }

    /**
     * The duration matches the 500 ms used for the form and chevron animations.
     */
    private MapScrollAnimation createMapScrollAnimation(final float fromPosition, final float toPosition) {
        return new MapScrollAnimation(mapViewDelivery, fromPosition, toPosition, 500);
    }

    /**
     * Shows the user's location and heading on the pharmacy map only when fine or coarse location
     * is already granted; no permission is requested here.
     */
    private void enableUserLocation() {
        if (getActivity() != null &&
                (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getActivity(),
                                       Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            UserLocationLayer userLocationLayer = mapKit.createUserLocationLayer(mapView.getMapWindow());
            userLocationLayer.setVisible(true);
            userLocationLayer.setHeadingEnabled(true);
        }
    }

    /**
     * Clicking the pickup block calls presenter.reloadDelivery. The visible mode changes only
     * through the show…Mode callbacks.
     */
    private void onPickupClicked(final View view) {
        clearInputFocus();
        presenter.reloadDelivery();
    }

    /**
     * Clicking the delivery block calls presenter.loadPharmacies after clearing focus.
     */
    private void onDeliveryClicked(final View view) {
        clearInputFocus();
        presenter.loadPharmacies();
    }

    /**
     * Switches the screen between delivery (true) and pickup (false). It selects the matching
     * block, shows the map and search menu items only for pickup, and swaps the pickup panel with
     * the delivery bottom block. It runs from a delayed post, so it returns early when
     * contentBlock is null, as it is once the view has been unbound.
     */
    private void applyMode(final boolean delivery) {
        if (contentBlock == null) {
            return;
        }
        ViewUtils.setVisible(contentBlock);
        pickupBlock.setSelected(!delivery);
        deliveryBlock.setSelected(delivery);

        if (mapListItem != null && searchItem != null) {
            mapListItem.setVisible(!delivery);
            searchItem.setVisible(!delivery);
        }

        ViewUtils.setVisibleIf(pickupPropertyBlock, !delivery);
        ViewUtils.setVisibleIf(bottomBlock, delivery);

        setDeliveryVisible(delivery);
    }

    /**
     * The delivery map, form and chevron share visibility; showing them also schedules a one-time
     * map resize after the next layout.
     */
    private void setDeliveryVisible(final boolean delivery) {
        ViewUtils.setVisibleIf(mapViewDelivery, delivery);
        ViewUtils.setVisibleIf(formBlock, delivery);
        ViewUtils.setVisibleIf(chevronBlock, delivery);

        if (delivery) {
            clearInputFocus();
            scheduleMapResize();
        }
    }

    /**
     * Registers at most one global layout listener; the check relies on layoutListener staying set
     * after resizeMapView unregisters it.
     */
    private void scheduleMapResize() {
        if (layoutListener == null) {
            layoutListener = this::resizeMapView;
            globalView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Waits for layout passes until contentBlock has a real height. The presenter turns the
     * content height into the base map height and the form height into the slide translation, and
     * the map is laid out at base minus translation. Example: base 900 and translation 200 give a
     * 700 px map, mapHeight 900 and animationOffset 200. The listener then unregisters itself.
     */
    private void resizeMapView() {
        if (contentBlock == null || contentBlock.getHeight() <= 0) {
            return;
        }
        final int windowHeight = contentBlock.getHeight();
        final int baseMapHeight = presenter.resolveTimeSlot(windowHeight);
        final int translation = presenter.countTimeSlots(animatorBlock.getHeight());
        mapViewDelivery.getLayoutParams().height = baseMapHeight - translation;
        mapViewDelivery.requestLayout();
        globalView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        animationOffset = translation;
        mapHeight = baseMapHeight;
    }

    /**
     * Applies the mode 100 ms later through a Handler on the calling thread's looper; applyMode
     * returns early if the view is gone by then.
     */
    private void applyModeDelayed(boolean forDelivery) {
        new Handler().postDelayed(() -> applyMode(forDelivery), 100);
    }

    /**
     * Shows an up arrow while the form is expanded and a grey down arrow while it is collapsed;
     * skipped when the fragment is detached.
     */
    private void updateFormArrow() {
        if (getActivity() != null) {
            if (formExpanded) {
                upDownFormBlock.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_baseline_arrow_up));
            } else {
                upDownFormBlock.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                                                                      R.drawable.ic_baseline_arrow_down_gray));
            }
        }
    }

    /**
     * Sets up the pharmacy list and its bottom sheet, which starts hidden. Selecting a row clears
     * the presenter's selection, adds the chosen pre-order and recentres the map. The choose
     * action sends the phone and the pre-order to presenter.choosePharmacy.
     */
    private void setupPharmacyList() {
        pharmacyAdapter = new PharmacySelectAdapter(new PharmacySelectAdapter.PharmacySelectListener() {
            @Override
            public void onSelect(@NonNull PreOrderInfo preOrderInfo) {
                presenter.clearSelection();
                presenter.addPreOrder(preOrderInfo);
                refreshSelectedPharmacy();
            }

            @Override
            public void onChoose(@NonNull PreOrderInfo preOrderInfo) {
                presenter.choosePharmacy(getPhoneText(), preOrderInfo);
            }
        });
        pharmaciesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        pharmaciesRecycler.setAdapter(pharmacyAdapter);
        pharmaciesRecycler.setHasFixedSize(true);
        pharmaciesRecycler.setNestedScrollingEnabled(false);
        bottomSheet = BottomSheetBehavior.from(pharmacyBottomSheet);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        cityContainer.setOnClickListener(this::onCityClicked);
        pharmacyBottomSheet.setOnClickListener(this::onSheetClicked);
    }

    /**
     * Fills the bottom-sheet card with name and hours. The distance row appears only when a
     * distance string is present, and the availability indicators only when their list is
     * non-empty. The choose button is rebound to this pre-order each time.
     */
    private void setupPharmacyCard(final PreOrderInfo info) {
        final PharmacyInfo pharmacyInfo = info.getPharmacyInfo();
        address.setText(pharmacyInfo.getName());
        workHours.setText(pharmacyInfo.getWorkGraph());

        if (!StringUtils.hasText(pharmacyInfo.getDistance())) {
            ViewUtils.setGone(distanceImage);
            ViewUtils.setGone(distanceToUserTv);
        } else {
            distanceToUserTv.setText(pharmacyInfo.getDistance());
            ViewUtils.setVisible(distanceImage);
            ViewUtils.setVisible(distanceToUserTv);
        }

        if (CollectionUtils.isEmpty(pharmacyInfo.getProductsIndicator())) {
            ViewUtils.setGone(availabilityRv);
        } else {
            ViewUtils.setVisible(availabilityRv);
            availabilityAdapter.setIndicators(pharmacyInfo.getProductsIndicator());
        }

        chooseButton.setOnClickListener(v -> presenter.choosePharmacy(getPhoneText(), info));
    }

    /**
     * Returns the phone value without mask formatting, or an empty string when the mask is
     * missing.
     */
    private String getPhoneText() {
        final Mask phoneMask = phoneMaskWatcher.getMask();
        return phoneMask != null ? phoneMask.toUnformattedString() : "";
    }

    /**
     * Rebuilds the pharmacy placemarks from scratch. It clears the collection and the list, resets
     * selectedPlacemark, and adds a marker for each pharmacy whose latitude and longitude are both
     * non-zero. If the stored selection id is in the new set, that pharmacy is shown and
     * highlighted again; otherwise the camera fits all placemarks.
     */
    private void showPharmaciesMap(final List<PreOrderInfo> preOrderInfos) {
        ViewUtils.setVisibleIf(mapView, mapMode);
        pharmacyCollection.clear();
        selectedPlacemark = null;

        if (pharmacyPlacemarks == null) {
            pharmacyPlacemarks = new ArrayList<>();
        }
        pharmacyPlacemarks.clear();

        // Medium bitmaps for in-stock and by-order pins; either may be absent from the legend.
        final ItemLegend availableLegend = availability.getMap().get(AvailabilityState.FULL_STOCK.getSlack());
        final ItemLegend availableByOrderLegend = availability.getMap().get(AvailabilityState.FOR_ORDER.getSlack());

        Bitmap availableBitmap = null;
        Bitmap availableByOrderBitmap = null;

        if (availableLegend != null) {
            availableBitmap = availableLegend.getMediumBitmap();
        }

        if (availableByOrderLegend != null) {
            availableByOrderBitmap = availableByOrderLegend.getMediumBitmap();
        }

        // Fallback pin, used for every marker when either legend bitmap is missing.
        ImageProvider defaultProvider = DrawableUtils.getDrawable(getContext(), R.drawable.ic_map_pin_min);
        ImageProvider availableByOrderProvider = null;
        ImageProvider availableProvider = null;

        if (availableByOrderBitmap != null) {
            availableByOrderProvider = ImageProvider.fromBitmap(availableByOrderBitmap);
        }

        if (availableBitmap != null) {
            availableProvider = ImageProvider.fromBitmap(availableBitmap);
        }

        for (PreOrderInfo info : preOrderInfos) {
            if (info.getPharmacyInfo() != null) {
                // A coordinate of exactly 0 on either axis means the pharmacy gets no placemark.
                if (info.getPharmacyInfo().getLatitude() != 0 && info.getPharmacyInfo().getLongitude() != 0) {
                    final Point pharmacyPoint = new Point(info.getPharmacyInfo().getLatitude(),
                                                          info.getPharmacyInfo().getLongitude());
                    setPharmacyMarkerOnMap(info, defaultProvider, availableByOrderProvider, availableProvider,
                            pharmacyPoint,
                            availableByOrderBitmap, availableBitmap);
                }
            }
        }

        // selectedPharmacyId survives this rebuild, so a selection made before a reload is found
        // again among the new placemarks.
        PreOrderInfo info = getSelectedPharmacyInfo();

        if (info != null) {
            showPharmacy(info);
            refreshSelectedPharmacy();
        } else {
            // When the helper returns no box, the camera is left unchanged.
            final BoundingBox boundingBox = MapBounds.boundsOf(pharmacyPlacemarks);
            if (boundingBox != null) {
                final CameraPosition start = mapView.getMap().cameraPosition(boundingBox);
                // Zooms out by 10 percent from the fitted zoom, capped at 15. Example: a fitted
                // zoom of 14 gives 12.6, and a fitted 18 gives 16.2, which is capped to 15.
                final float zoomLevel = 0.9f * start.getZoom();
                float finalZoomLevel = zoomLevel > 15f ? 15f : zoomLevel;
                final CameraPosition finish = new CameraPosition(start.getTarget(),
                                                                 finalZoomLevel,
                                                                 start.getAzimuth(),
                                                                 start.getTilt());
                mapView.getMap().move(finish, new Animation(Animation.Type.SMOOTH, 0.5f), null);
            }
        }
    }

    /**
     * Adds one pharmacy placemark. Legend icons are used only when both medium bitmaps exist,
     * chosen by whether all products are in stock; otherwise the default pin is used. The
     * PreOrderInfo is stored as user data, which tap handling, highlighting and selection lookup
     * rely on.
     */
    private void setPharmacyMarkerOnMap(PreOrderInfo preOrderInfo, ImageProvider defaultProvider,
                                        ImageProvider availableByOrderProvider, ImageProvider availableProvider,
                                        Point pharmacyPoint, Bitmap availableByOrderBitmap,
                                        Bitmap availableBitmap) {
        // Skipped when the fragment is detached, so the placemark list can be shorter than the
        // input.
        if (pharmacyCollection != null && getActivity() != null) {
            PlacemarkMapObject pharmacyMarker = pharmacyCollection.addPlacemark(pharmacyPoint);
            if (availableBitmap != null && availableByOrderBitmap != null) {
                if (preOrderInfo.getPharmacyInfo().isAllInStock()) {
                    pharmacyMarker.setIcon(availableProvider);
                } else {
                    pharmacyMarker.setIcon(availableByOrderProvider);
                }
            } else {
                pharmacyMarker.setIcon(defaultProvider);
            }
            pharmacyMarker.setDraggable(false);
            pharmacyMarker.setUserData(preOrderInfo);
            pharmacyPlacemarks.add(pharmacyMarker);
        }
    }

    /**
     * The error snackbar is created once and reused until startLoadingFindAddress drops it; its
     * update action calls presenter.reloadOffers. The address field is cleared as well.
     */
    @Override
    public void showErrorFindAddress() {
        if (errorSnackbar == null) {
            errorSnackbar = Snackbar.make(globalView,
                            getString(R.string.select_delivery_address_error_get_address_by_point),
                            Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.update, this::onSnackbarUpdate);
        }
        errorSnackbar.show();
        addressInput.setText(null);
    }

    private void onSnackbarUpdate(final View view) {
        presenter.reloadOffers();
    }

    /**
     * Dismisses any address error and hides the continue block while a lookup runs; showPayButton
     * can bring it back.
     */
    @Override
    public void startLoadingFindAddress() {
        if (errorSnackbar != null) {
            errorSnackbar.dismiss();
            errorSnackbar = null;
        }
        ViewUtils.setGone(deliveryContinueBlock);
    }

    /**
     * Shown as a one-button dialog with no action attached to the button.
     */
    @Override
    public void showErrorNotDeliveryByAddress() {
        DialogHelper.showSingleButtonDialog(getActivity(), getString(R.string.warning),
                                            getString(R.string.select_delivery_error_delivery_by_address),
                                            getString(R.string.ok), null);
    }

    @Override
    public void showValidationErrorPhoneNumber(int errorRes) {
        ViewUtils.showError(clientPhoneWrapper, errorRes);
    }

    @Override
    public void clearValidationError() {
        ViewUtils.clearErrors(clientPhoneWrapper);
    }

    /**
     * A null profile leaves the phone field untouched.
     */
    @Override
    public void setProfileInfo(ProfileInfo profileInfo) {
        if (profileInfo != null) {
            clientPhone.setText(profileInfo.getPhone());
        }
    }

    /**
     * Clears the placemark list (but not the map collection) and hides the list, map, progress and
     * menu items. It then shows the absent-products message together with the city row and help
     * block.
     */
    @Override
    public void showProductsIsAbsent() {
        if (CollectionUtils.isNotEmpty(pharmacyPlacemarks)) {
            pharmacyPlacemarks.clear();
        }

        errorLoadText.setText(R.string.warning_absent_products);
        ViewUtils.setGone(progressBar);
        ViewUtils.setGone(pharmaciesRecycler);
        ViewUtils.setGone(mapView);
        mapListItem.setVisible(false);
        searchItem.setVisible(false);
        ViewUtils.setVisible(cityContainer);
        ViewUtils.setVisible(helpInfoBlock);
        ViewUtils.setVisible(errorLoadText);
    }

    /**
     * Shows the load error in the help block and hides the progress bar; list visibility is left
     * as it was.
     */
    @Override
    public void showErrorLoadData() {
        errorLoadText.setText(R.string.select_production_error_load_data);
        ViewUtils.setVisible(helpInfoBlock);
        ViewUtils.setGone(progressBar);
        ViewUtils.setVisible(errorLoadText);
    }

    @Override
    public void showInaccessibleProductsExcluded() {
        DialogHelper.showSingleButtonDialog(getContext(),
                                            getString(R.string.warning),
                                            getString(R.string.warning_inaccessible_products),
                                            getString(R.string.close),
                                            null);
    }

    /**
     * With no days, the time-slot area, the soon checkbox and the tomorrow text are all hidden.
     * Otherwise exactly one of the checkbox and the tomorrow text is shown: the checkbox when a
     * day is today, the tomorrow text when not. Both spinners then get fresh adapters built from
     * the day slots.
     */
    @Override
    public void showDeliveryTimeSlots(final List<DaySlots> daySlots) {
        if (daySlots.isEmpty()) {
            ViewUtils.setGone(deliveryTimeSlotsWrapper);
            ViewUtils.setGone(deliverySoonCb);
            ViewUtils.setGone(deliveryTomorrowTv);
            return;
        }

        // A detached fragment has no context for building the adapters.
        if (getContext() == null) {
            return;
        }

        if (DaySlotsKt.hasToday(daySlots)) {
            ViewUtils.setVisible(deliverySoonCb);
            ViewUtils.setGone(deliveryTomorrowTv);
        } else {
            ViewUtils.setVisible(deliveryTomorrowTv);
            ViewUtils.setGone(deliverySoonCb);
        }

        ViewUtils.setVisible(deliveryTimeSlotsWrapper);

        ArrayAdapter<String> dateAdapter =
                new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                                   DaySlotsKt.getDates(daySlots));
        timeSlotsDateSpinner.setAdapter(dateAdapter);
        ArrayAdapter<String> spinnerArrayAdapter =
                new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                                   DaySlotsKt.slotLabels(daySlots));
        timeSlotSpinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Both plain mode callbacks hide the pickup warning before switching.
     */
    @Override
    public void showDeliveryMode() {
        ViewUtils.setGone(warningBlock);
        applyModeDelayed(true);
    }

    @Override
    public void showPickupMode() {
        ViewUtils.setGone(warningBlock);
        applyModeDelayed(false);
    }

    /**
     * Shows a pickup warning built from HTML with the minimum cost and both ruble amounts, unless
     * a promo code was applied, then switches to pickup.
     */
    @Override
    public void showPickupModeWithoutCard(String minCost, double offersLimit, double deliveryCost) {
        ViewUtils.setVisibleIf(warningBlock, !promoApplied);
        warningText.setText(
                FormatUtils.fromHtml(getString(R.string.select_production_method_pickup_without_card, minCost,
                                 FormatUtils.formatRubles(offersLimit), FormatUtils.formatRubles(deliveryCost))));
        applyModeDelayed(false);
    }

    /**
     * Builds the same kind of warning, but the pay_pickup_without_period phrase inside it becomes
     * a link without underline that calls presenter.confirmOrder. The span is found by searching
     * the rendered text for that phrase, so the format string must contain it verbatim.
     */
    @Override
    public void showPickupModeWithoutPeriod(String address, String period, double offersLimit, double deliveryCost) {
        ViewUtils.setVisibleIf(warningBlock, !promoApplied);
        warningText.setText(
                FormatUtils.fromHtml(getString(R.string.select_production_method_pickup_without_period, address, period,
                                 FormatUtils.formatRubles(offersLimit), FormatUtils.formatRubles(deliveryCost))));
        final SpannableString spanString = new SpannableString(warningText.getText());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                presenter.confirmOrder();
            }
        };
        int span2Start = warningText.getText().toString().indexOf(getString(R.string.pay_pickup_without_period));
        int span2End = span2Start + getString(R.string.pay_pickup_without_period).length();
        spanString.setSpan(clickableSpan, span2Start, span2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        warningText.setText(spanString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        warningText.setMovementMethod(LinkMovementMethod.getInstance());
        applyModeDelayed(false);
    }

    /**
     * deliveryCost is the value from the arguments: null, -1 or the given cost.
     */
    @Override
    public void setAllowDelivery(final boolean delivery, final boolean pickup) {
        deliveryBlock.setDeliveryState(delivery, pickup, deliveryCost);
    }

    /**
     * Toggles the indefinite delivery-range snackbar built in initMapView.
     */
    @Override
    public void showDeliveryTimeInfo(boolean visible) {
        if (visible) {
            warningSnackbar.show();
        } else {
            warningSnackbar.dismiss();
        }
    }

    @Override
    public void setCity(String city) {
        cityName.setText(city);
    }

    @Override
    public void clearState() {

    }

    /**
     * Enlarges the given pharmacy placemark and raises it, and returns the previously selected one
     * to a normal pin at z-index 0. It returns early for null, for the placemark already selected
     * and for objects whose user data is not a PreOrderInfo. It also stores the pharmacy id so the
     * selection survives a placemark rebuild.
     */
    private void highlightPharmacy(@Nullable final PlacemarkMapObject placemarkMapObject) {
        if (placemarkMapObject == null
                || placemarkMapObject == selectedPlacemark
                || placemarkMapObject.getUserData() == null
                || !(placemarkMapObject.getUserData() instanceof PreOrderInfo)) {
            // объекта нет, он уже выбран или не относится к аптеке
            return;
        }

        ItemLegend availableLegend;
        ItemLegend availableByOrderLegend;
        Bitmap availableBitmap = null;
        Bitmap availableBitmapLarge = null;
        Bitmap availableByOrderBitmap = null;
        Bitmap availableByOrderBitmapLarge = null;
        availableLegend = availability.getMap().get(AvailabilityState.FULL_STOCK.getSlack());
        availableByOrderLegend = availability.getMap().get(AvailabilityState.FOR_ORDER.getSlack());

        if (availableLegend != null) {
            availableBitmap = availableLegend.getMediumBitmap();
            availableBitmapLarge = availableLegend.getLargeBitmap();
        }

        if (availableByOrderLegend != null) {
            availableByOrderBitmap = availableByOrderLegend.getMediumBitmap();
            availableByOrderBitmapLarge = availableByOrderLegend.getLargeBitmap();
        }

        PlacemarkMapObject placemark;

        if (selectedPlacemark != null) {// убираем подсветку со старого выбранного объекта
            placemark = selectedPlacemark;
            ImageProvider imageProvider;
            // Uses the same icon rule as setPharmacyMarkerOnMap, so the deselected pin matches how
            // it was first drawn.
            if (availableBitmap != null && availableByOrderBitmap != null) {
                if (((PreOrderInfo) placemark.getUserData()).getPharmacyInfo().isAllInStock()) {
                    imageProvider = ImageProvider.fromBitmap(availableBitmap);
                } else {
                    imageProvider = ImageProvider.fromBitmap(availableByOrderBitmap);
                }
            } else {
                imageProvider = DrawableUtils.getDrawable(getContext(), R.drawable.ic_map_pin_min);
            }
            placemark.setIcon(imageProvider);
            placemark.setZIndex(0);
        }

        placemark = placemarkMapObject;

        ImageProvider imageProvider;//prepare new selection value

        // Large bitmaps are used for the selected pin only when both medium bitmaps exist;
        // otherwise the larger default pin is used.
        if (availableBitmap != null && availableByOrderBitmap != null) {
            if (((PreOrderInfo) placemark.getUserData()).getPharmacyInfo().isAllInStock()) {
                imageProvider = ImageProvider.fromBitmap(availableBitmapLarge);
            } else {
                imageProvider = ImageProvider.fromBitmap(availableByOrderBitmapLarge);
            }
        } else {
            imageProvider = DrawableUtils.getDrawable(getContext(), R.drawable.ic_map_pin);
        }

        selectedPlacemark = placemark;
        selectedPharmacyId = ((PreOrderInfo) selectedPlacemark.getUserData()).getPharmacyInfo().getId();
        placemark.setIcon(imageProvider);
        // z-index 1 draws the selected pin above the others, which sit at 0.
        placemark.setZIndex(1);
    }


    /**
     * Finds the placemark whose pharmacy id equals selectedPharmacyId. It returns null when the
     * list is empty or the id is zero or below, which means no selection.
     */
    public PreOrderInfo getSelectedPharmacyInfo() {
        if (CollectionUtils.isNotEmpty(pharmacyPlacemarks)) {
            for (PlacemarkMapObject mapObject : pharmacyPlacemarks) {
                if (selectedPharmacyId > 0
                        && mapObject.getUserData() != null
                        && mapObject.getUserData() instanceof PreOrderInfo
                        && ((PreOrderInfo) mapObject.getUserData()).getPharmacyInfo().getId() == selectedPharmacyId) {
                    return (PreOrderInfo) mapObject.getUserData();
                }
            }
        }
        return null;
    }

    /**
     * While loading, the help block with progress is shown and the error and list are hidden. When
     * loading ends, the help block is hidden and the list shown; the progress bar is left as it
     * was.
     */
    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            ViewUtils.setVisible(helpInfoBlock);
            ViewUtils.setVisible(progressBar);
            ViewUtils.setGone(errorLoadText);
            ViewUtils.setGone(pharmaciesRecycler);
        } else {
            ViewUtils.setGone(helpInfoBlock);
            ViewUtils.setVisible(pharmaciesRecycler);
        }
    }

    @Override
    public void showCity(boolean visible) {
        ViewUtils.setVisibleIf(cityContainer, visible);
    }

    @Override
    public void enableTimeSlots(boolean enabled) {
        timeSlotsDateSpinner.setEnabled(enabled);
        timeSlotSpinner.setEnabled(enabled);
    }

    /**
     * Acts only in map mode. It fills and expands the card, then highlights the placemark with the
     * same pharmacy id. In list mode nothing happens.
     */
    @Override
    public void showPharmacy(final PreOrderInfo preOrderInfo) {
        if (mapMode) {
            showPharmacyInfo(preOrderInfo);
            if (mapView != null) {
                for (PlacemarkMapObject mideDexObject : pharmacyPlacemarks) {
                    if (mideDexObject.getUserData() != null && mideDexObject.getUserData() instanceof PreOrderInfo) {
                        if (((PreOrderInfo) mideDexObject.getUserData()).getPharmacyInfo().getId() == preOrderInfo.getPharmacyInfo().getId()) {
                            highlightPharmacy(mideDexObject);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Zero clears the selection for getSelectedPharmacyInfo and for the next placemark rebuild.
     */
    @Override
    public void hidePharmacy() {
        selectedPharmacyId = 0;
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Stores the mode and updates the menu item. In map mode it restores the card and camera for
     * the selected pharmacy; in list mode it hides the sheet. The map view appears only when
     * placemarks exist, and the step header, top block and list are hidden in map mode.
     */
    @Override
    public void switchMap(final boolean isMap) {
        mapMode = isMap;

        if (mapListItem != null) {
            mapListItem.setIcon(isMap ? R.drawable.ic_list_view : R.drawable.ic_map_april_24_black);
            mapListItem.setTitle(isMap ? R.string.list_hint : R.string.map_hint);
        }

        if (isMap) {
            PreOrderInfo preOrderInfo = getSelectedPharmacyInfo();
            if (preOrderInfo != null) {
                showPharmacy(preOrderInfo);
                refreshSelectedPharmacy();
            }
        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        ViewUtils.setVisibleIf(mapView, isMap && CollectionUtils.isNotEmpty(pharmacyPlacemarks));
        stepInfoBlock.setVisibility(isMap ? View.GONE : View.VISIBLE);
        topBlock.setVisibility(isMap ? View.GONE : View.VISIBLE);
        pharmaciesRecycler.setVisibility(isMap ? View.GONE : View.VISIBLE);

    }

    @Override
    public void showValidationErrorEmptyPhone() {
        ViewUtils.showError(clientPhoneWrapper, R.string.select_production_method_error_validation_empty_phone);
    }

    /**
     * MapKit and search are initialized before super.onCreate so they are ready before any view is
     * inflated; injection then provides analytics.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getActivity() != null) {
            MapKitFactory.initialize(getActivity());
            SearchFactory.initialize(getActivity());
            mapKit = MapKitFactory.getInstance();
        }
        super.onCreate(savedInstanceState);
        AppInjector.getComponent().inject(this);

        setHasOptionsMenu(true);
    }

    /**
     * Resets view-bound state so a recreated view starts with the first-show zoom, an expanded
     * form, no selection and a fresh layout listener; unbind releases the bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        selectedPharmacyId = 0;
        userPlacemark = null;
        firstZoom = true;
        animating = false;
        formExpanded = true;
        layoutListener = null;
    }

    /**
     * Inflates the map/list switch and the search item. The switch icon follows mapMode, so a
     * recreated menu matches the current mode, and the search view is shown expanded instead of as
     * an icon.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.pharmacies_basket_menu, menu);
        mapListItem = menu.findItem(R.id.map_list_switch);
        searchItem = menu.findItem(R.id.search);

        mapListItem.setIcon(mapMode ? R.drawable.ic_list_view : R.drawable.ic_map_april_24_black);
        mapListItem.setOnMenuItemClickListener(this::onMapListSwitch);

        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Queries of two or more characters go to presenter.checkDelivery; shorter ones
                // clear the selection and report the change as unhandled. Example: "a" clears the
                // selection, while "ab" is checked.
                if (query.length() >= 2) {
                    presenter.checkDelivery(query);
                    return true;
                } else {
                    presenter.clearSelection();
                    return false;
                }
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting a query shorter than two characters does nothing.
                if (query.length() >= 2) {
                    presenter.checkDelivery(query);
                    return true;
                }
                return false;
            }
        });

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search clears the presenter's selection.
                presenter.clearSelection();
                return true;
            }
        });
    }

    /**
     * Replaces only the time spinner's adapter; the date spinner is left as is.
     */
    @Override
    public void setTimeSlots(List<String> timeSlots) {
        if (getContext() == null) {
            return;
        }

        final ArrayAdapter<String> timesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, timeSlots);
        timeSlotSpinner.setAdapter(timesAdapter);
    }

    /**
     * Centres the delivery map on the point with north up and no tilt, over 0.5 s. The current
     * zoom is kept, except on the first move after view creation, which uses 13.
     */
    @Override
    public void moveMapToPoint(Point point) {
        if (point != null) {
            float zoom = mapViewDelivery.getMap().getCameraPosition().getZoom();
            if (firstZoom) {
                zoom = ZOOM_VALUE_ON_FIRST_SHOW;
                firstZoom = false;
            }
            mapViewDelivery.getMap().move(
                    new CameraPosition(point,
                                       zoom,
                                       0.0f,
                                       0.0f),
                    new Animation(Animation.Type.SMOOTH, 0.5f),
                    null);
        }
    }

    /**
     * Replaces the delivery marker; a null point is ignored and the old marker stays.
     */
    @Override
    public void setMarkerToPoint(Point point) {
        if (point != null) {
            clearUserPlacemark();
            addUserPlacemark(point);
        }
    }

    @Override
    public void removeMarker() {
        clearUserPlacemark();
    }

    /**
     * Puts the cursor at the end of a non-empty address.
     */
    @Override
    public void setAddressString(String address) {
        addressInput.setText(address);
        if (StringUtils.hasText(address)) {
            addressInput.setSelection(address.length());
        }
    }

    /**
     * Results for the dropdown, answering presenter.searchCity.
     */
    @Override
    public void publicResultSearch(List<SuggestItem> suggestions) {
        addressSuggestAdapter.setSuggestions(suggestions);
    }

    @Override
    public void showLoadingDeliveryAddress(boolean visible) {
        ViewUtils.setVisibleIf(progressBarCenter, visible);
    }

    @Override
    public void showErrorCheckDelivery(String message) {
        DialogHelper.showSingleButtonDialog(getActivity(), getString(R.string.warning), message, getString(R.string.ok), null);
    }

    /**
     * Stores the legend for the pharmacy pins and gives it to the list adapter and a new indicator
     * adapter. It then fills the three legend rows from the full-stock, for-order and unavailable
     * keys; a row without a matching entry or bitmap keeps its previous content.
     */
    @Override
    public void showAvailabilityLegend(ProductAvailabilityLegend legend) {
        availability = legend;
        pharmacyAdapter.setIndicatorMap(legend.getLegend());
        ViewUtils.setVisible(availabilityLegendWrapper);
        availabilityAdapter = new IndicatorAdapter(legend.getLegend());
        availabilityRv.setAdapter(availabilityAdapter);

        if (legend.getLegend() != null) {
            ItemLegend availableLegend = legend.getLegend().get(AvailabilityState.FULL_STOCK.getSlack());
            if (availableLegend != null) {
                availabilityLegendFirstTv.setText(availableLegend.getText());
                if (availableLegend.getBitmap() != null) {
                    availabilityLegendFirstIv.setImageBitmap(availableLegend.getBitmap());
                }
            }

            ItemLegend availableByOrderLegend = legend.getLegend().get(AvailabilityState.FOR_ORDER.getSlack());
            if (availableByOrderLegend != null) {
                availabilityLegendSecondTv.setText(availableByOrderLegend.getText());
                if (availableByOrderLegend.getBitmap() != null) {
                    availabilityLegendSecondIv.setImageBitmap(availableByOrderLegend.getBitmap());
                }
            }

            ItemLegend notAvaliableLegend = legend.getLegend().get(AvailabilityState.UNAVAILABLE.getSlack());
            if (notAvaliableLegend != null) {
                availabilityLegendThirdTv.setText(notAvaliableLegend.getText());
                if (notAvaliableLegend.getBitmap() != null) {
                    availabilityLegendThirdIv.setImageBitmap(notAvaliableLegend.getBitmap());
                }
            }
        }
    }

    /**
     * A null or empty list shows the no-pharmacy message and leaves the existing placemarks
     * untouched; otherwise the placemarks are rebuilt.
     */
    @Override
    public void showValidatedPharmacies(List<PreOrderInfo> pharmacies) {
        pharmacyAdapter.setItems(pharmacies);
        noPharmacyFound.setVisibility(pharmacies == null || pharmacies.isEmpty() ? View.VISIBLE : View.GONE);
        if (CollectionUtils.isNotEmpty(pharmacies)) {
            showPharmaciesMap(pharmacies);
        }
    }

    /**
     * Delivered on the main thread while the fragment is started; forwards to presenter.onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasketChanged(BasketChangedEvent event) {
        presenter.onPause();
    }

    /**
     * Нажатие на метку аптеки на карте
     */
    @Override
    public boolean onMapObjectTap(MapObject mapObject, Point point) {
        // The tapped placemark's PreOrderInfo goes to presenter.setPreOrder before the camera
        // recentres on the highlighted placemark; returning false leaves the tap unconsumed.
        presenter.setPreOrder((PreOrderInfo) mapObject.getUserData());
        refreshSelectedPharmacy();
        return false;
    }


    /**
     * Переместить камеру к той точке где находится аптека
     */
    public void moveCameraToPlacemark(PlacemarkMapObject mapObject) {
        // Moves to zoom 15, north up, no tilt, over 0.5 s; objects without a PreOrderInfo or
        // without pharmacy info are ignored.
        if (mapObject != null) {
            PreOrderInfo preOrderInfo = mapObject.getUserData() instanceof PreOrderInfo
                    ? (PreOrderInfo) mapObject.getUserData() : null;
            if (preOrderInfo != null && preOrderInfo.getPharmacyInfo() != null) {
                final Point targetPoint = new Point(preOrderInfo.getPharmacyInfo().getLatitude(),
                                                    preOrderInfo.getPharmacyInfo().getLongitude());
                final CameraPosition position = new CameraPosition(targetPoint, 15, 0.0f, 0.0f);
                mapView.getMap().move(position, new Animation(Animation.Type.SMOOTH, 0.5f), null);
            }
        }
    }

    /**
     * Opens the card only when both the pre-order and its pharmacy info exist.
     */
    private void showPharmacyInfo(final PreOrderInfo preOrderInfo) {
        if (preOrderInfo == null) {
            return;
        }

        final PharmacyInfo pharmacyInfo = preOrderInfo.getPharmacyInfo();
        if (pharmacyInfo == null) {
            return;
        }

        setupPharmacyCard(preOrderInfo);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Переместить камеру карты к текущей выбранной аптеке
     */
    public void refreshSelectedPharmacy() {
        // Uses only the highlighted placemark; with none selected, the camera stays where it is.
        if (mapView != null) {
            if (selectedPlacemark != null && selectedPlacemark.getUserData() != null
                    && selectedPlacemark.getUserData() instanceof PreOrderInfo) {
                moveCameraToPlacemark(selectedPlacemark);
            }
        }
    }

    /**
     * Nothing is added before deliveryCollection exists or when the fragment is detached; the icon
     * is set only if the drawable loads.
     */
    private void addUserPlacemark(final Point point) {
        if (deliveryCollection != null && getActivity() != null) {
            userPlacemark = deliveryCollection.addPlacemark(point);
            ImageProvider imageProvider;
            imageProvider = DrawableUtils.getDrawable(getContext(), R.drawable.ic_marker_accent);
            if (imageProvider != null) {
                userPlacemark.setIcon(imageProvider);
            }
            userPlacemark.setDraggable(false);
        }
    }

    /**
     * Removing the marker through the collection takes it off the map; clearing the field makes a
     * second call do nothing.
     */
    private void clearUserPlacemark() {
        if (userPlacemark != null) {
            deliveryCollection.remove(userPlacemark);
            userPlacemark = null;
        }
    }

    /**
     * Shows or hides the continue block that startLoadingFindAddress hides.
     */
    @Override
    public void showPayButton(boolean show) {
        ViewUtils.setVisibleIf(deliveryContinueBlock, show);

    }

    /**
     * The product is stored on the instance rather than in the arguments; createPresenter passes
     * it on.
     */
    @NonNull
    public static CreateOrderStepOneFragment newInstance(@NonNull final ProductInfo productInfo) {
        CreateOrderStepOneFragment fragment = new CreateOrderStepOneFragment();
        fragment.product = productInfo;
        return fragment;
    }


    /**
     * Null options give an empty bundle, so createPresenter reads deliveryCost -1 and both flags
     * as false. The cost is written only when present, while the promo and limit flags are always
     * written for non-null options.
     */
    public static CreateOrderStepOneFragment newInstanceWithOptions(DeliveryOptions options) {
        CreateOrderStepOneFragment fragment = new CreateOrderStepOneFragment();
        Bundle bundle = new Bundle();
        if (options != null) {
            if (options.getDeliveryCost() != null) {
                bundle.putLong(ARGUMENT_DELIVERY_COST, options.getDeliveryCost());
            }
            bundle.putBoolean(ARGUMENT_PROMO_CODE_APPLIED, options.isPromoCodeApplied());
            bundle.putBoolean(ARGUMENT_LIMIT, options.isLimit());
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
