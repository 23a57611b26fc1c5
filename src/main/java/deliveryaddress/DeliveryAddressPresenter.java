/*
 * Drives the delivery-address and pickup-point screen of the order flow. It first loads the basket
 * session, the stock legend, the city name and the pre-orders, then creates the map search objects
 * used for address work. Typed text passes through debounced suggestions. A chosen suggestion, a
 * map tap or a text search is geocoded, and a house address is sent for a delivery check. The
 * stored check result gates navigation to order confirmation. The product field picks
 * single-product or basket calls, and started switches between pickup and delivery mode, so
 * selectProduct and setDeliveryAddress must be called before the view first attaches.
 */
package deliveryaddress;

import app.basket.BasketDeliveryInfoService;
import app.basket.BasketSyncManager;
import app.basket.DeliveryCheckInteractor;
import app.basket.DeliveryCheckService;
import app.basket.PreOrderLoader;
import app.basket.StockImageLoader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import app.basket2.UserPrefs;

import app.dto.DeliveryDetails;
import app.mapper.CityMapper;
import app.mapper.GeoObjectMapper;
import app.model.DaySlots;
import app.model.DaySlotsKt;
import app.navigation.Router;
import app.sign.Sign;
import app.util.CollectionUtils;
import app.util.InputValidator;
import app.util.ProfileCardValidator;
import app.util.StringUtils;

import app.rx.ErrorHandlerCallback;

import checkout2.CheckoutData;

import com.renrevia.sklad.data.entity.City;
import com.renrevia.sklad.data.entity.ProfileCard;
import com.renrevia.sklad.data.entity.basket.DataForTotalInfoBasket;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.delivery.CheckDeliveryResponseModel;
import com.renrevia.sklad.data.entity.delivery.DeliveryAddressModel;
import com.renrevia.sklad.data.entity.product.Price;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.renrevia.sklad.data.entity.profile.SmallInfoProfile;
import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.search.Response;
import com.yandex.mapkit.search.SearchFactory;
import com.yandex.mapkit.search.SearchManager;
import com.yandex.mapkit.search.SearchManagerType;
import com.yandex.mapkit.search.SearchOptions;
import com.yandex.mapkit.search.SearchType;
import com.yandex.mapkit.search.Session;
import com.yandex.mapkit.search.SuggestItem;
import com.yandex.mapkit.search.SuggestOptions;
import com.yandex.mapkit.search.SuggestSession;

import delivery.DeliveryPresenter;
import delivery.DeliveryView;

import io.reactivex.Observable;
import io.reactivex.Single;

import screens.ScreenSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import session.SessionState;

import io.reactivex.disposables.Disposable;

public class DeliveryAddressPresenter extends DeliveryPresenter {

    private final BasketDeliveryInfoService addressRepository;
    private final PreOrderLoader pharmacyRepository;
    private final StockImageLoader userRepository;
    private final DeliveryCheckService deliveryRepository;
    private final BasketSyncManager eventBus;
    private final DeliveryCheckInteractor productRepository;
    private final UserPrefs preferences;
    /**
     * Main-thread handler used only to debounce filterTask in checkDelivery and clearSelection.
     */
    private final Handler handler = new Handler();
    /**
     * False means pickup mode and true means delivery mode; loadPharmacies sets it and
     * reloadDelivery clears it, and updatePriceInfo reads it.
     */
    private boolean started = false;

    private DataForTotalInfoBasket basketInfo;


    private List<PreOrderInfo> preOrders;
    private ProductInfo product;

    private String selectedOptionId;
    private List<DaySlots> deliveryOptions;
    private DeliveryDetails deliveryChoice;

    /**
     * resolveTimeSlot and countTimeSlots keep the first value they receive in these two fields and
     * return it afterwards.
     */
    private Integer cachedTopLimit;
    private Integer cachedBottomLimit;

    /**
     * Toggled by resetMap and passed to switchMap; it is also reapplied each time the pre-order
     * list is reloaded.
     */
    private boolean showOnlyAvailable = false;

    /**
     * Set through setPayEnabled and copied into the pre-order in choosePharmacy.
     */
    private boolean useLimit = false;


    private List<SuggestItem> suggestItems;

    private Session searchSession;

    private SuggestSession suggestSession;
    private Point selectedPoint;

    private City selectedCity;
    //current search text
    private String searchText;

    private String selectedAddress;

    /**
     * Non-null only after a successful delivery check for the current point. setDeliveryPoint
     * refuses to continue without it and takes the pharmacy id from it.
     */
    private CheckDeliveryResponseModel deliveryCheck;

    /**
     * Router used for error callbacks and navigation; every load subscription and screen switch
     * reads it, so it must be set before the first load.
     */
    private Router analytics;

    private Disposable preloadDisposable;
    private Disposable profileSubscription;

    private Disposable suggestSubscription;
    private Disposable checkSubscription;

    /**
     * True while the pre-order list on screen is the text-filtered one; clearSelection restores
     * the full list only in that state.
     */
    private boolean listFiltered = false;
    private final List<PreOrderInfo> filteredPreOrders = new ArrayList<>();
    /**
     * Cleared while time slots are loading so that setDeliveryPoint skips the chosen slot's phone
     * and comment.
     */
    private boolean useDeliveryChoice = true;
    private boolean hintShown = false;
    /**
     * Set by a NEGATIVE dialog result on eventBus. The next successful data load shows the
     * "inaccessible products excluded" notice once and then clears it.
     */
    private boolean shouldReload = false;
    //map searching
    private SearchManager searchManager;

    /**
     * Set before opening the city picker, so the next attachView reloads all delivery data.
     */
    private boolean returningFromCityPicker = false;
    private ProfileCard profileCard;

    private ProfileInfo profileInfo;

    private final Runnable filterTask = () -> filterPreOrdersByText();
    /**
     * When true, the next searchCity call only clears this flag and returns. Setting the address
     * text from code therefore does not start a new suggestion request.
     */
    private boolean suppressSuggest = false;

    /**
     * Records that the user already picked a suggestion, so findAddress does not auto-pick the
     * first one.
     */
    private boolean suggestionPicked = false;
    /**
     * Set on every searchCity call and cleared when suggestions arrive. While it is set,
     * findAddress only clears it, so stale suggestions are not auto-picked.
     */
    private boolean skipSuggestSearch = false;

    public DeliveryAddressPresenter(BasketDeliveryInfoService addressRepository,
                                    PreOrderLoader pharmacyRepository,
                                    StockImageLoader userRepository,
                                    DeliveryCheckService deliveryRepository,
                                    BasketSyncManager eventBus,
                                    DeliveryCheckInteractor productRepository,
                                    UserPrefs preferences) {
        this.addressRepository = addressRepository;
        this.pharmacyRepository = pharmacyRepository;
        this.userRepository = userRepository;
        this.deliveryRepository = deliveryRepository;
        this.eventBus = eventBus;
        this.productRepository = productRepository;
        this.preferences = preferences;
    }

    /**
     * Keeps only toponym suggestions whose distance is present and at most 100000. For example, a
     * toponym at 120000 is dropped, and so is a business result at any distance. Null or empty
     * input returns an empty list, never null.
     */
    private List<SuggestItem> filterTopTopons(List<SuggestItem> collection) {
        List<SuggestItem> filtered = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(collection)) {
            for (SuggestItem item : collection) {

                if (item != null && item.getType() == SuggestItem.Type.TOPONYM
                        && item.getDistance() != null && item.getDistance().getValue() <= 100000) {
                    filtered.add(item);
                }
            }
        }
        return filtered;
    }

    /**
     * A null product means basket mode and uses the basket delivery info. Otherwise the totals
     * come from the selected single product.
     */
    private Single<SessionState> loadAddressList() {
        return product == null ?
                addressRepository.loadDeliveryInfo() : productRepository.loadTotalInfo(product);
    }

    private Observable<CheckDeliveryResponseModel> checkDeliveryAt(Point point) {
        return product == null ?
                deliveryRepository.checkDelivery(point) : productRepository.checkDelivery(point, product);
    }

    /**
     * Listener for point searches from searchAtPoint. The first house-level result is applied and
     * sent for a delivery check. If there is no house-level result, the first result's text is
     * still shown, but deliveryCheck is cleared so checkout stays blocked. An empty result resets
     * the address.
     */
    private final Session.SearchListener searchListener = new Session.SearchListener() {
        @Override
        public void onSearchResponse(Response response) {
            GeoObjectCollection collection = response.getCollection();
            if (CollectionUtils.isNotEmpty(collection.getChildren())) {
                for (GeoObjectCollection.Item item : collection.getChildren()) {
                    if (GeoObjectMapper.isHouseAddress(item)) {
                        applyGeoObject(item);
                        requestDeliveryCheck();
                        return;
                    }
                }

                applyGeoObject(CollectionUtils.firstOrNull(collection.getChildren()));
                deliveryCheck = null;
                getViewState().showErrorNotDeliveryByAddress();
            } else {
                resetAddress();
            }
            cancelSearch();
        }

        @Override
        public void onSearchError(com.yandex.runtime.Error error) {
            cancelSearch();
            resetAddress();
        }
    };

    /**
     * Clears deliveryCheck first, so a stale result cannot be used while the new check runs. The
     * subscription is stored so that cancelSubscriptions can abort it when a new point search
     * starts.
     */
    private void requestDeliveryCheck() {
        deliveryCheck = null;
        checkDeliveryAt(selectedPoint)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::scheduleRefresh)
                .subscribe(new ErrorHandlerCallback<CheckDeliveryResponseModel>(analytics)
                        .withSubscription(this::storeCheckSubscription)
                        .withErrorHandler(this::onCheckError)
                        .withSuccess(this::handleDeliveryCheck)
                );
    }

    /**
     * Posts hideLoading to the main looper, because doFinally may run on whichever thread ends or
     * disposes the check.
     */
    private void scheduleRefresh() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(this::hideLoading);
    }

    /**
     * An empty error reason is treated as success. Only then is the result stored and the pay
     * button shown. With a reason, deliveryCheck stays null from requestDeliveryCheck, so checkout
     * is refused.
     */
    private void handleDeliveryCheck(CheckDeliveryResponseModel check) {
        if (StringUtils.isNullOrEmpty(check.getErrorReason())) {
            deliveryCheck = check;
            getViewState().showDeliveryTimeInfo(false);
            getViewState().showPayButton(true);
        } else {
            getViewState().showErrorCheckDelivery(check.getErrorReason());
        }
    }

    /**
     * Listener for text searches from searchByText. It uses the first result's address text and
     * point, and moves the marker there. Only a house-level result triggers a delivery check. A
     * missing result, empty text or missing point resets the address, but the earlier
     * selectedPoint is kept when there is no result.
     */
    private final Session.SearchListener reverseSearchListener = new Session.SearchListener() {
        @Override
        public void onSearchResponse(Response response) {
            cancelSearch();
            GeoObjectCollection.Item item = CollectionUtils.firstOrNull(response.getCollection().getChildren());
            if (item != null) {
                selectedAddress = GeoObjectMapper.toAddressText(item.getObj());
                selectedPoint = GeoObjectMapper.toPoint(item.getObj());
            }

            if (item == null || !StringUtils.hasText(selectedAddress)
                    || selectedPoint == null) {
                resetAddress();
            } else {
                getViewState().setMarkerToPoint(selectedPoint);
                getViewState().moveMapToPoint(selectedPoint);
                if (GeoObjectMapper.isHouseAddress(item)) {
                    requestDeliveryCheck();
                } else {
                    getViewState().showErrorNotDeliveryByAddress();
                }
            }
        }

        @Override
        public void onSearchError(com.yandex.runtime.Error error) {
            cancelSearch();
            resetAddress();
        }
    };


    private final SuggestSession.SuggestListener suggestListener = new SuggestSession.SuggestListener() {

        @Override
        public void onResponse(List<SuggestItem> list) {
            // Fresh suggestions make findAddress usable again.
            skipSuggestSearch = false;
            suggestItems = filterTopTopons(list);
            getViewState().publicResultSearch(suggestItems);
        }

        @Override
        public void onError(com.yandex.runtime.Error error) {
            resetAddress();
        }
    };

    /**
     * Waits for both the stock-image legend and the session. The legend is shown as a side effect
     * inside the zipper, and only the session is passed on.
     */
    private Single<SessionState> loadAddressAndProfile() {

        return Single.zip(userRepository.observeStockImages(),
                loadAddressList().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                (legend, session) -> {
                    getViewState().showAvailabilityLegend(legend);
                    return session;
                });
    }

    private void loadDeliveryData() {
        // Disposes any earlier load still in flight, so overlapping calls from onFirstViewAttach,
        // onPause or attachView do not both apply results. On error, retry restarts the whole
        // load.
        disposeDeliveryCheck();
        loadAddressAndProfile()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDeliveryLoading)
                .subscribe(new ErrorHandlerCallback<SessionState>(analytics)
                        .retry(this::loadDeliveryData)
                        .withSuccess(this::applyDeliveryData)
                        .withErrorHandler(this::onLoadError));
    }

    /**
     * Error path of the city-name request: shows the load error and clears the city label.
     */
    private boolean onDeliveryError(Throwable throwable) {
        getViewState().showErrorLoadData();
        getViewState().setCity(null);
        return false;
    }

    private void onDeliveryLoading(Disposable disposable) throws Exception {
        preloadDisposable = disposable;
        getViewState().showLoading(true);
    }

    /**
     * Runs once the session arrives. It stores the card, basket and profile, and the view gets the
     * profile only on the first load, while profileInfo is still null. An empty basket or a zero
     * product count stops here, before pre-orders load and the search objects exist. In that case
     * searchAtPoint shows an error and suggest does nothing. Otherwise the pre-orders are reloaded
     * and the map is centred. A new search manager and suggest session are then created, replacing
     * any from an earlier load.
     */
    private void applyDeliveryData(SessionState session) {
        profileCard = session.getProfileCard();
        getViewState().setAllowDelivery(session.isProfileLoaded(), session.isBasketSynced());
        if (profileInfo == null) {
            getViewState().setProfileInfo(session.getProfileInfo());
        }
        basketInfo = session.getBasket();
        profileInfo = session.getProfileInfo();
        updatePriceInfo();
        loadProfileCards();

        if (basketInfo == null || basketInfo.getTotalCountProduct() == 0) {
            getViewState().showProductsIsAbsent();
            shouldReload = false;
            return;
        }

        if (shouldReload) {
            getViewState().showInaccessibleProductsExcluded();
            shouldReload = false;
        }
        reloadPreOrders();
        showInitialPoint();

        //init searching instances
        searchManager = SearchFactory.getInstance()
                .createSearchManager(SearchManagerType.COMBINED);
        suggestSession = searchManager.createSuggestSession();
    }

    /**
     * Centres the map in order of preference: the chosen point with its marker, the city loaded
     * from the repository when none is known yet, or the known city without a marker.
     */
    private void showInitialPoint() {
        if (selectedPoint != null) {
            getViewState().showLoadingDeliveryAddress(false);
            getViewState().moveMapToPoint(selectedPoint);
            getViewState().setMarkerToPoint(selectedPoint);
        } else if (selectedCity == null) {
            deliveryRepository.loadSelectedCity()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandlerCallback<City>(analytics)
                            .retry(this::showInitialPoint)
                            .withSuccess(this::applyCity)
                            .withErrorHandler(this::onCityError));
        } else {
            getViewState().showLoadingDeliveryAddress(false);
            getViewState().moveMapToPoint(CityMapper.toPoint(selectedCity));
        }
    }

    private boolean onCityError(Throwable throwable) {
        getViewState().showErrorLoadData();
        return false;
    }

    private void applyCity(City city) {
        selectedCity = city;
        getViewState().moveMapToPoint(CityMapper.toPoint(selectedCity));
    }

    /**
     * Requests suggestions for geographic, business and transit items together by OR-ing the type
     * flags. When the city has a point, both the user position and a search box are set. Without
     * one, a default BoundingBox is passed. Before the first successful data load suggestSession
     * is null, so nothing is requested.
     */
    private void suggest(String query) {
        SuggestOptions options = new SuggestOptions();
        options.setSuggestTypes(SearchType.GEO.value
                | SearchType.BIZ.value
                | SearchType.TRANSIT.value);

        BoundingBox boundingBox = new BoundingBox();
        Point point = CityMapper.toPoint(selectedCity);
        if (point != null) {
            options.setUserPosition(point);
        }
        // For a city at latitude 55.0 and longitude 37.0, the box runs from 54.5, 36.5 to 55.5,
        // 37.5.
        if (point != null) {
            // box reaching half a degree around the city point
            boundingBox = new BoundingBox(
                    new Point(point.getLatitude() - 0.5, point.getLongitude() - 0.5),
                    new Point(point.getLatitude() + 0.5, point.getLongitude() + 0.5));
        }

        if (suggestSession != null) {
            suggestSession.suggest(query, boundingBox, options, suggestListener);
        }
    }

    @Override
    public void setTimeSlotIndex(int pos) {
        selectedOptionId = deliveryOptions.get(pos).getDisplayDate();
        deliveryChoice = DaySlotsKt.firstSlotOn(deliveryOptions, selectedOptionId);

        List<String> labels = DaySlotsKt.slotLabelsOn(deliveryOptions, selectedOptionId);
        getViewState().setTimeSlots(labels);
    }

    @Override
    public void setLoading(boolean isLoading) {
        useDeliveryChoice = !isLoading;
        getViewState().enableTimeSlots(!isLoading);
    }


    /**
     * Fetches the current city name and shows it through setCity. On error, onDeliveryError clears
     * the label.
     */
    private void loadProfileCards() {
        pharmacyRepository.getCurrentCityName()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<String>(analytics)
                        .retry(this::loadProfileCards)
                        .withSuccess(this::showErrorMessage)
                        .withErrorHandler(this::onDeliveryError));
    }

    private void showErrorMessage(String message) {
        getViewState().setCity(message);
    }

    private Observable<List<PreOrderInfo>> loadPreOrderList() {
        return product == null ?
                pharmacyRepository.loadPreOrders() : productRepository.loadPreOrdersForProduct(product);
    }

    @Override
    public void selectSuggestion(SuggestItem item) {
        suggestionPicked = true;
        if (item == null) {
            resetAddress();
        } else if (item.getDisplayText() != null && !item.getDisplayText().equalsIgnoreCase(selectedAddress)) {
            searchByText(item.getDisplayText());
        }
    }

    @Override
    public void findAddress() {
        if (skipSuggestSearch) {
            skipSuggestSearch = false;
            return;
        }
        if (!suggestionPicked) {
            SuggestItem item = CollectionUtils.firstOrNull(suggestItems);
            if (item != null) {
                suppressSuggest = true;
                getViewState().setAddressString(item.getDisplayText());
            }
            selectSuggestion(item);
        }
    }

    @Override
    public void checkDelivery(String query) {
        this.searchText = query;
        handler.removeCallbacks(filterTask);
        handler.postDelayed(filterTask, 200);
    }

    /**
     * Splits the lowercased text on single spaces into a set of tokens. A pre-order is kept only
     * if its lowercased name contains every token. For example, "central park" matches "Park
     * Central 5". Consecutive spaces produce an empty token, which matches any name. Entries with
     * no pharmacy info or an empty name are dropped. The result is shown even when empty.
     */
    private void filterPreOrdersByText() {
        filteredPreOrders.clear();
        if (CollectionUtils.isNotEmpty(preOrders)) {
            boolean addProduct;
            String[] queryItems = searchText.toLowerCase().split(" ");
            Set<String> querySet = new HashSet<>(Arrays.asList(queryItems));

            for (PreOrderInfo item : preOrders) {
                if (item != null && item.getPharmacyInfo() != null
                        && !TextUtils.isEmpty(item.getPharmacyInfo().getName())) {

                    addProduct = true;
                    for (String match : querySet) {
                        if (!item.getPharmacyInfo().getName().toLowerCase().contains(match)) {
                            addProduct = false;
                        }
                    }

                    if (addProduct) {
                        filteredPreOrders.add(item);
                    }
                }
            }
        }
        showPreOrders(filteredPreOrders);
        listFiltered = true;
    }

    @Override
    public int resolveTimeSlot(int value) {
        if (cachedTopLimit == null) {
            cachedTopLimit = value;
        }
        return cachedTopLimit;
    }

    @Override
    public void clearSelection() {
        if (!listFiltered) {
            return;
        }
        handler.removeCallbacks(filterTask);
        filteredPreOrders.clear();
        listFiltered = false;
        if (preOrders != null && !preOrders.isEmpty()) {
            showPreOrders(preOrders);
        }
    }

    @Override
    public int countTimeSlots(int value) {
        if (cachedBottomLimit == null) {
            cachedBottomLimit = value;
        }
        return cachedBottomLimit;
    }

    @Override
    public void clearErrors() {
        getViewState().clearState();
        getViewState().hidePharmacy();
        returningFromCityPicker = true;
        selectedCity = null;
        selectedPoint = null;
        analytics.openScreenWithData("city_picker", ScreenSource.ORDER);
    }

    @Override
    public void refresh() {
        selectedAddress = null;
        selectedPoint = null;
        getViewState().resetAddressState();
        getViewState().showPayButton(false);
        getViewState().setAddressString("");
    }

    @Override
    public void resetMap() {
        showOnlyAvailable = !showOnlyAvailable;
        getViewState().switchMap(showOnlyAvailable);
    }


    @Override
    public void setDeliveryPoint(String phone, String aptNum, String doorCode,
                                 String orderComment, Double[] coords) {

        if (phone.isEmpty()) {
            getViewState().showValidationErrorEmptyPhone();
            return;
        }

        Pair<Boolean, Integer> phoneValid = InputValidator.validatePhone(phone, null);
        if (phoneValid.first == Boolean.TRUE) {
            getViewState().clearValidationError();
            SmallInfoProfile smallInfo = new SmallInfoProfile();
            smallInfo.setPhone(phone);

            CheckoutData checkoutData = new CheckoutData();
            checkoutData.setProfileCard(profileCard);
            checkoutData.setProfile(smallInfo);
            if (deliveryCheck == null) {
                getViewState().showErrorNotDeliveryByAddress();
                return;
            }

            DeliveryAddressModel deliveryAddress = new DeliveryAddressModel();

            deliveryAddress.setAddress(selectedAddress);
            deliveryAddress.setPorch(doorCode);
            deliveryAddress.setApartments(aptNum);
            deliveryAddress.setComment(orderComment);
            deliveryAddress.setCoordinate(coords);
            checkoutData.setDeliveryAddress(deliveryAddress);

            checkoutData.setId(deliveryCheck.getPharmacyId());

            if (useDeliveryChoice && deliveryChoice != null) {
                checkoutData.setPhone(deliveryChoice.getPhone());
                checkoutData.setComment(deliveryChoice.getComment());
            }

            checkoutData.setProduct(product);

            analytics.openScreenWithData("screen_delivery_confirm_order", checkoutData);
        } else if (phoneValid.second != null) {
            getViewState().showValidationErrorPhoneNumber(phoneValid.second);
        }
    }

    @Override
    public void setValidationErrorCode(int code) {
        // Replaces the chosen slot with the one that slotOn finds for this value on the selected
        // date.
        deliveryChoice = DaySlotsKt.slotOn(deliveryOptions, selectedOptionId, code);
    }

    @Override
    public void onDestroy() {
        if (profileSubscription != null) {
            profileSubscription.dispose();
        }
        cancelSearch();
        cancelSubscriptions();
        super.onDestroy();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        if (product == null) {
            profileSubscription = eventBus.resultStream
                    .subscribe(this::onDialogResult);
        } else {
            getViewState().showCity(false);
        }
        loadDeliveryData();
    }

    private void onDialogResult(Sign sign) throws Exception {
        if (sign.equals(Sign.NEGATIVE)) {
            shouldReload = true;
        }
    }

    @Override
    public void choosePharmacy(String phone, PreOrderInfo forPreOrder) {
        if (phone.isEmpty()) {
            getViewState().showValidationErrorEmptyPhone();
            return;
        }

        Pair<Boolean, Integer> isValidPhone = InputValidator.validatePhone(phone, null);
        if (isValidPhone.first == Boolean.TRUE) {

            getViewState().clearValidationError();
            SmallInfoProfile smallProfile = new SmallInfoProfile();
            smallProfile.setPhone(phone);
            if (forPreOrder != null) {
                forPreOrder.setProfileForOrder(smallProfile);
                forPreOrder.setLimit(useLimit);
            }
            openOrderStep2(forPreOrder);

        } else if (isValidPhone.second != null) {

            getViewState().showValidationErrorPhoneNumber(isValidPhone.second);
        }
    }

    private void openOrderStep2(PreOrderInfo forPreOrder) {
        analytics.openScreenWithData("screen_create_order_step_2", forPreOrder);
    }

    /**
     * Loads the day slots into deliveryOptions. Errors are swallowed by a handler that only
     * returns false.
     */
    private void loadPreOrderInfo() {
        pharmacyRepository.loadAvailableRegions()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<List<DaySlots>>(analytics)
                        .retry(this::loadPreOrderInfo)
                        .withErrorHandler(throwable -> false)
                        .withSuccess(this::applyPreOrders));
    }

    private void applyPreOrders(List<DaySlots> regions) {
        deliveryOptions = regions;
        getViewState().showDeliveryTimeSlots(regions);
    }


    @Override
    public void loadPharmacies() {
        if (!started) {
            started = true;
            loadPreOrderInfo();
            updatePriceInfo();
            if (!hintShown) {
                getViewState().showDeliveryTimeInfo(true);
                hintShown = true;
            }
        }
    }

    @Override
    public void setDeliveryAddress(Router analytics) {
        this.analytics = analytics;
    }

    private void showLoading(Disposable disposable) throws Exception {
        getViewState().showLoadingDeliveryAddress(true);
    }

    private void storeCheckSubscription(Disposable disposable) {
        checkSubscription = disposable;
    }

    private boolean onCheckError(Throwable throwable) {
        resetAddress();
        return true;
    }

    private boolean onLoadError(Throwable throwable) {
        getViewState().showErrorLoadData();
        return false;
    }

    private void hideLoading() {
        getViewState().showLoadingDeliveryAddress(false);
    }

    /**
     * Reverse-geocodes a point at zoom 16. It first drops suggestions and any pending check, and
     * clears the address until the response arrives. A null point, or no search manager because
     * the basket was empty, shows the not-delivered error.
     */
    private void searchAtPoint(Point point) {
        if (point != null && searchManager != null) {
            getViewState().startLoadingFindAddress();
            cancelSubscriptions();

            SearchOptions options = new SearchOptions();
            options.setSearchTypes(SearchType.GEO.value);

            selectedAddress = null;
            searchSession = searchManager.submit(
                    point,
                    16,
                    options,
                    searchListener);
        } else {
            getViewState().showErrorNotDeliveryByAddress();
        }
    }

    /**
     * Forward-geocodes the text inside the same one-degree box around the city that suggest uses,
     * asking for geometry so the result carries a point.
     */
    private void searchByText(String address) {
        getViewState().startLoadingFindAddress();

        SearchOptions options = new SearchOptions();
        options.setSearchTypes(SearchType.GEO.value);
        options.setGeometry(true);

        BoundingBox boundingBox = new BoundingBox();
        Point point = CityMapper.toPoint(selectedCity);
        if (point != null) {
            boundingBox = new BoundingBox(
                    new Point(point.getLatitude() - 0.5, point.getLongitude() - 0.5),
                    new Point(point.getLatitude() + 0.5, point.getLongitude() + 0.5));
        }

        searchSession = searchManager.submit(address,
                Geometry.fromBoundingBox(boundingBox),
                options,
                reverseSearchListener);
    }

    /**
     * Sets suppressSuggest before writing the address text, so searchCity does not start a
     * suggestion request for text set from code.
     */
    private void applyGeoObject(GeoObjectCollection.Item item) {
        if (item != null && item.getObj() != null) {
            suppressSuggest = true;
            selectedAddress = GeoObjectMapper.toAddressText(item.getObj());
            getViewState().setAddressString(selectedAddress);
        }
    }

    private void resetAddress() {
        selectedAddress = null;
        getViewState().resetAddressState();
        getViewState().showErrorFindAddress();
    }

    private void showPreOrders(List<PreOrderInfo> outList) {
        getViewState().showLoading(false);
        getViewState().showValidatedPharmacies(outList);
    }

    /**
     * Clearing suggestItems keeps findAddress from auto-picking suggestions from an earlier query.
     */
    private void cancelSubscriptions() {
        suggestItems = null;
        if (suggestSubscription != null) {
            suggestSubscription.dispose();
            suggestSubscription = null;
        }
        if (checkSubscription != null) {
            checkSubscription.dispose();
            checkSubscription = null;
        }
    }

    private void cancelSearch() {
        if (searchSession != null) {
            searchSession.cancel();
            searchSession = null;
        }
    }

    private void disposeDeliveryCheck() {
        if (preloadDisposable == null) {
            return;
        }
        preloadDisposable.dispose();
    }

    /**
     * In pickup mode, it clears the current address and suggestions first. It then shows a card
     * prompt if the basket price depends on the card. With no valid card id and a without-card
     * price different from the minimum, for example 500 against 450, the without-card prompt shows
     * both prices. With a valid card but an invalid period, the with-card price is compared the
     * same way. Otherwise, or with missing data, plain pickup mode is shown. In delivery mode it
     * only switches the view.
     */
    private void updatePriceInfo() {
        if (!started) {
            cancelSubscriptions();
            refresh();
            if (basketInfo != null && basketInfo.getTotalPrice() != null && profileInfo != null) {
                Price cartPrice = basketInfo.getTotalPrice();
                if (!ProfileCardValidator.hasValidCardId(profileCard)) {
                    double priceWithoutCard = cartPrice.getWithoutCard();
                    double minPrice = cartPrice.getMinPrice();
                    if (priceWithoutCard != minPrice) {
                        getViewState().showPickupModeWithoutCard(profileInfo.getPhone(), priceWithoutCard, minPrice);
                        return;
                    }
                } else if (!ProfileCardValidator.hasValidPeriod(profileCard)) {
                    double priceWithCard = cartPrice.getWithCard();
                    double minPrice = cartPrice.getMinPrice();
                    if (priceWithCard != minPrice) {
                        getViewState().showPickupModeWithoutPeriod(profileInfo.getPhone(),
                                profileCard.getCardId(), priceWithCard, minPrice);
                        return;
                    }
                }
            }
            getViewState().showPickupMode();
        } else {
            getViewState().showDeliveryMode();
        }
    }

    private boolean onPreOrdersError(Throwable throwable) {
        getViewState().showErrorLoadData();
        return false;
    }

    /**
     * Stores the full list used later by filterPreOrdersByText and clearSelection.
     */
    private void applyFilteredPreOrders(List<PreOrderInfo> preOrders) {
        this.preOrders = preOrders;
        showPreOrders(preOrders);
        getViewState().switchMap(showOnlyAvailable);
    }

    private void reloadPreOrders() {
        loadPreOrderList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<List<PreOrderInfo>>(analytics)
                        .retry(this::reloadPreOrders)
                        .withSuccess(this::applyFilteredPreOrders)
                        .withErrorHandler(this::onPreOrdersError));
    }

    @Override
    public void moveMap(Point point) {
        selectedPoint = point;
        getViewState().moveMapToPoint(point);
        getViewState().setMarkerToPoint(point);
        searchAtPoint(point);
    }

    @Override
    public void setPayEnabled(boolean payAllowed) {
        useLimit = payAllowed;
    }


    @Override
    public void selectProduct(ProductInfo product) {
        this.product = product;
    }

    @Override
    public void setPreOrder(PreOrderInfo preOrder) {
        getViewState().showPharmacy(preOrder);
    }

    @Override
    public void addPreOrder(PreOrderInfo preOrder) {
        getViewState().showPharmacy(preOrder);
    }

    @Override
    public void reloadOffers() {
        // Repeats the point search for the current point. With no point, searchAtPoint shows the
        // not-delivered error.
        searchAtPoint(selectedPoint);
    }

    @Override
    public void confirmOrder() {
        analytics.openScreenWithData("screen_options_loyalty_program", true);
    }

    @Override
    public void onResume() {
        analytics.goBack();
    }

    @Override
    public void reloadDelivery() {
        if (started) {
            getViewState().showDeliveryTimeInfo(false);
            started = false;
            updatePriceInfo();
        }
    }

    @Override
    public void searchCity(String query) {
        skipSuggestSearch = true;
        if (suppressSuggest) {
            suppressSuggest = false;
            return;
        }
        suggestionPicked = false;
        cancelSubscriptions();
        if (StringUtils.hasText(query)
                && query.length() >= 3) {

            suggestSubscription = Single.just(query)
                    .delay(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(this::runSuggest)
                    .subscribe();
        }
    }

    /**
     * Returns true because RxJava 2 map may not emit null; the value itself is ignored.
     */
    private Object runSuggest(String text) throws Exception {
        suggest(text);
        return true;
    }

    @Override
    public void onPause() {
        // Reloads all delivery data whenever the screen pauses.
        loadDeliveryData();
    }

    @Override
    public void attachView(DeliveryView view) {
        super.attachView(view);
        // Reloads the data after returning from the city picker, then clears the flag so later
        // attaches do not reload.
        if (returningFromCityPicker) {
            loadDeliveryData();
            returningFromCityPicker = false;
        }
    }
}
