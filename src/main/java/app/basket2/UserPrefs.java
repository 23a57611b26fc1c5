/*
 * Gathers user-level settings behind one object: session values, profile, city, loyalty card,
 * player states, location and assorted server-provided values. Most are kept through
 * PreferencesHelper under fixed string keys. Objects are stored as Gson JSON strings, and a
 * missing or malformed string comes back as null or as a default object, depending on the getter.
 * Profile and city changes post sticky EventBus events, and logout posts a LogoutEvent before
 * clearing the session and related stores.
 */
package app.basket2;

import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.data.db.DoublePair;
import com.renrevia.sklad.data.entity.City;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfoWithCity;
import com.renrevia.sklad.data.remote.cookie.CookiePreferenceHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.error2.DataException;

import app.player.PlayerState;

import app.rx.SchedulerProvider;

import events.CityChangedEvent;
import events.LogoutEvent;
import events.ProfileChangedEvent;

public class UserPrefs {
    private static UserPrefs instance;
    /**
     * Static helpers reassigned on every getInstance call; logout uses them to clear the basket,
     * favourites and cookies.
     */
    private static BasketManager cache;
    private static FavoritesManager favorites;
    private static CookiePreferenceHelper cookies;

    /**
     * Reassigns the three static helpers on every call, then creates the instance lazily.
     */
    public static UserPrefs getInstance() {
        cache = BasketManager.getInstance();
        favorites = FavoritesManager.getInstance();
        cookies = CookiePreferenceHelper.getInstance();
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    /**
     * Uses a TypeToken so Gson rebuilds Integer keys and PlayerState values for the generic map.
     * Returns null when nothing is stored or the JSON is malformed.
     */
    public HashMap<Integer, PlayerState> getPlayerStates() {
        String json = PreferencesHelper.getStringPref("key_player_state", null);
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<HashMap<Integer, PlayerState>>() {
            }.getType();
            try {
                return new Gson().fromJson(json, type);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the push id on the io scheduler; an unset id comes back as an empty string, not as an
     * error.
     */
    public Single<String> loadPushId() {
        return Single.fromCallable(UserPrefs::readPushId)
                .subscribeOn(SchedulerProvider.io());
    }

    public String getPushId() {
        return PreferencesHelper.getStringPref("push_id", "");
    }

    public void setPushId(String pushId) {
        PreferencesHelper.putStringPref("push_id", pushId);
    }

    /**
     * Overwrites the whole stored map, so any state not included in the argument is lost.
     */
    public void setPlayerStates(HashMap<Integer, PlayerState> playerStates) {
        PreferencesHelper.putStringPref("key_player_state", new Gson().toJson(playerStates));
    }

    /**
     * Unlike loadPushId, no scheduler is set, so the read runs on whichever thread subscribes.
     */
    public Single<Long> loadCityId() {
        return Single.fromCallable(this::readCityId);
    }

    /**
     * Returns the id of getCity's result; a missing or unreadable city comes back as a fresh City
     * with its default id.
     */
    private Long readCityId() throws Exception {
        City city = getCity();
        return city != null ? city.getId() : 0L;
    }


    /**
     * Returns null when nothing is stored or the JSON is malformed; the parse error is swallowed.
     */
    public ProductInfo getProductInfo() {
        String json = PreferencesHelper.getStringPref("product_info", null);
        ProductInfo info = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                info = new Gson().fromJson(json, ProductInfo.class);
            } catch (JsonSyntaxException e) {

            }
        }
        return info;
    }

    public void setProductInfo(ProductInfo productInfo) {
        PreferencesHelper.putStringPref("product_info", new Gson().toJson(productInfo));
    }

    public String getSession() {
        return PreferencesHelper.getStringPref("session", null);
    }

    public int getNotificationCount() {
        return PreferencesHelper.getIntPref("count_notification", 0);
    }

    /**
     * Passing null removes the key, after which getNotificationCount returns its default 0.
     */
    public void setNotificationCount(Integer count) {
        if (count == null) {
            PreferencesHelper.removePref("count_notification");
        } else {
            PreferencesHelper.putIntPref("count_notification", count);
        }
    }

    /**
     * Stored as a set, so duplicates collapse and order is not kept: ["a", "a", "b"] reads back as
     * two entries in any order. The list must not be null, because the HashSet copy constructor
     * rejects null.
     */
    public void setSubscriptions(List<String> subscriptions) {
        PreferencesHelper.putStringSetPref("key_subscriptions", new HashSet<>(subscriptions));
    }

    /**
     * Returns a new list on each call, empty when nothing is stored.
     */
    public List<String> getSubscriptions() {
        Set<String> set = PreferencesHelper.getStringSetPref("key_subscriptions", new HashSet<>());
        return new ArrayList<>(set);
    }

    /**
     * Never returns null: a missing or unreadable profile becomes an empty ProfileInfo.
     */
    public ProfileInfo getProfileInfo() {

        ProfileInfo profileInfo = readProfile(ProfileInfo.class);
        return profileInfo != null ? profileInfo : new ProfileInfo();
    }

    /**
     * Parses the same stored profile JSON as getProfileInfo but into the subclass, then fills in
     * the selected city name from getCity.
     */
    public ProfileInfoWithCity getProfileInfoWithCity() {
        ProfileInfoWithCity profileInfo = readProfile(ProfileInfoWithCity.class);
        if (profileInfo == null) {
            profileInfo = new ProfileInfoWithCity();
        }
        profileInfo.setSelectedCityName(getCity());
        return profileInfo;
    }

    /**
     * Starts from a no-arg instance of t and replaces it with the parsed JSON when a string is
     * stored. Any Throwable is printed, and whatever profile holds is returned: the default
     * instance on a parse error, or null if newInstance itself failed. Gson writes "null" for
     * setProfileInfo(null), and that string parses back to null.
     */
    private <T extends ProfileInfo> T readProfile(Class<T> t) {
        T profile = null;
        try {
            profile = t.newInstance();
            String json = PreferencesHelper.getStringPref("client_info", null);

            if (!TextUtils.isEmpty(json)) {
                profile = new Gson().fromJson(json, t);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return profile;
    }

    public String getCityFullName() {
        City city = getCity();
        return city != null ? city.getFullName() : "";
    }

    public void setSession(String session) {
        PreferencesHelper.putStringPref("session", session);
    }

    /**
     * Stores the profile as JSON and posts a sticky ProfileChangedEvent, so subscribers that
     * register later still receive the latest change.
     */
    public void setProfileInfo(ProfileInfo profileInfo) {
        PreferencesHelper.putStringPref("client_info", new Gson().toJson(profileInfo));
        EventBus.getDefault().postSticky(new ProfileChangedEvent());
    }

    /**
     * Read-modify-write on the stored profile; like the two setters below, each call goes through
     * setProfileInfo and posts its own event.
     */
    public void setProfileEmail(String email) {
        ProfileInfo profile = getProfileInfo();

        if (profile != null) {
            profile.setEmail(email);
            setProfileInfo(profile);
        }
    }

    public void setStockMailingAgree(boolean isStockMailingAgree) {
        ProfileInfo profile = getProfileInfo();

        if (profile != null) {
            profile.setStockMailingAgree(isStockMailingAgree);
            setProfileInfo(profile);
        }
    }

    public void setElectronicCheckAgreed(boolean agree) {
        ProfileInfo profile = getProfileInfo();

        if (profile != null) {
            profile.setElectronicCheckAgree(agree);

            setProfileInfo(profile);
        }
    }

    /**
     * Throws DataException when the session is missing or empty.
     */
    public String requireSession() throws DataException {
        String session = PreferencesHelper.getStringPref("session", null);
        if (TextUtils.isEmpty(session)) {
            throw new DataException();
        }
        return session;
    }

    /**
     * Posts LogoutEvent first, so subscribers see it while the session and profile are still
     * stored. The basket and favourites are cleared only when a session value is present; session,
     * profile, notification count, loyalty card and cookies are reset in every case. The
     * setProfileInfo(null) call also posts a ProfileChangedEvent.
     */
    public void logout() {
        EventBus.getDefault().post(new LogoutEvent());
        LoyalInfoModel loyaltyCardEmpty = new LoyalInfoModel();

        if (getSession() != null && getProfileInfo() != null) {
            cache.clear();
            favorites.clearFavorites();
        }

        setSession(null);
        setProfileInfo(null);
        setNotificationCount(null);
        setLoyaltyCard(loyaltyCardEmpty);
        cookies.clearCookie();
    }

    public boolean hasSession() {
        return !TextUtils.isEmpty(getSession());
    }

    /**
     * Generates a random UUID and saves it on first use, so later calls return the same id until
     * the stored value is removed; it is stored separately from the session.
     */
    public String getSessionId() {
        String id = PreferencesHelper.getStringPref("session_id", "");
        if (id.isEmpty()) {
            id = generateSessionId();
            saveSessionId(id);
        }
        return id;
    }

    private static String readPushId() throws Exception {
        return PreferencesHelper.getStringPref("push_id", "");
    }

    public long getConfirmEmailRequestTime() {
        return PreferencesHelper.getLongPref("time_for_last_request_confirm_email", 0l);
    }


    /**
     * Logout stores an empty LoyalInfoModel here rather than removing the key.
     */
    public void setLoyaltyCard(LoyalInfoModel loyaltyCardModel) {
        PreferencesHelper.putStringPref("key_loyalty_card", new Gson().toJson(loyaltyCardModel));
    }

    /**
     * Falls back to an empty LoyalInfoModel when nothing is stored, and logs and keeps that empty
     * model when the JSON is malformed.
     */
    public LoyalInfoModel getLoyaltyCard() {
        String json = PreferencesHelper.getStringPref("key_loyalty_card", null);
        LoyalInfoModel loyaltyInfoModel = new LoyalInfoModel();

        if (!TextUtils.isEmpty(json)) {
            try {
                loyaltyInfoModel = new Gson().fromJson(json, LoyalInfoModel.class);
            } catch (JsonSyntaxException e) {
                Log.e(getClass().getSimpleName(), "Error decoding loyal info user");
            }
        }

        return loyaltyInfoModel;
    }

    /**
     * Ignores a null location. Otherwise it stores latitude and longitude as DoublePair JSON,
     * writing directly to the private SharedPreferences file named "preferences" rather than
     * through PreferencesHelper.
     */
    public void saveLocation(Location location) {
        if (location == null) return;

        SharedPreferences sharedPreferences = AprilApp.getInstance().getSharedPreferences("preferences", 0);
        String json = new Gson().toJson(new DoublePair(location.getLatitude(), location.getLongitude()));
        SharedPreferences.Editor editor
                = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (editor != null) {
            editor.putString("last_known_location", json);
            editor.apply();
        }
    }

    private String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    private void saveSessionId(String id) {
        PreferencesHelper.putStringPref("session_id", id);
    }

    public void setNextElectronicCheckMessageTime(Long time) {
        PreferencesHelper.putLongPref("time_next_show_electronic_check_message", time);
    }

    public void setConfirmEmailRequestTime(Long time) {

        if (time == null) {
            PreferencesHelper.removePref("time_for_last_request_confirm_email");
        } else {
            PreferencesHelper.putLongPref("time_for_last_request_confirm_email", time);
        }
    }

    /**
     * Returns -1 when no time has been stored.
     */
    public Long getNextElectronicCheckMessageTime() {
        return PreferencesHelper.getLongPref("time_next_show_electronic_check_message", -1L);
    }

    public void setUserCity(City city) {
        PreferencesHelper.putStringPref("user_city_april", new Gson().toJson(city));
        EventBus.getDefault().postSticky(new CityChangedEvent());
    }

    /**
     * Returns null for a missing or malformed city, whereas getCity returns an empty City in those
     * cases.
     */
    public City getStoredCity() {
        String json = PreferencesHelper.getStringPref("user_city_april", null);
        City city = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                city = new Gson().fromJson(json, City.class);
            } catch (JsonSyntaxException ignore) {
            }
        }
        return city;
    }

    /**
     * True only when the city from getCity has an id above 0.
     */
    public boolean hasCity() {
        City city = getCity();
        return city != null && city.getId() > 0L;
    }

    /**
     * Never returns null: a missing or a malformed stored city both yield a new City.
     */
    public City getCity() {
        String json = PreferencesHelper.getStringPref("user_city_april", null);
        City city = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                city = new Gson().fromJson(json, City.class);
            } catch (JsonSyntaxException e) {
                city = new City();
            }
        }
        return city != null ? city : new City();
    }

    /**
     * Returns null when nothing is stored or the JSON cannot be parsed, and logs the parse
     * failure.
     */
    public DoublePair getLastKnownLocation() {
        String json = PreferencesHelper.getStringPref("last_known_location", null);
        DoublePair location = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                location = new Gson().fromJson(json, DoublePair.class);
            } catch (JsonSyntaxException e) {
                Log.e(getClass().getSimpleName(), "Error decoding user location");
            }
        }
        return location;
    }

    public boolean isShowEshopAds() {
        return PreferencesHelper.getBooleanPref("show_eshop_ads", false);
    }

    public void setShowEshopAds(boolean flag) {
        PreferencesHelper.putBooleanPref("show_eshop_ads", flag);
    }

    public boolean isReplaceAppWasShown() {
        return PreferencesHelper.getBooleanPref("replace_app_was_show", false);
    }

    public void setReplaceAppWasShown(boolean flag) {
        PreferencesHelper.putBooleanPref("replace_app_was_show", flag);
    }

    /**
     * Defaults to 30 when nothing is stored.
     */
    public int getEshopDaysLastClickCount() {
        return PreferencesHelper.getIntPref("eshop_days_last_click_count", 30);
    }

    public void setEshopDaysLastClickCount(int count) {
        PreferencesHelper.putIntPref("eshop_days_last_click_count", count);
    }

    public Long getEshopDateLastClick() {
        return PreferencesHelper.getLongPref("eshop_date_last_click", 0L);
    }

    public void setEshopDateLastClick(Long date) {
        PreferencesHelper.putLongPref("eshop_date_last_click", date);
    }


    /**
     * Passing null to the setter removes the key, so this returns 0 afterwards; the delay-day and
     * NDS setters below follow the same rule.
     */
    public float getDeliveryCost() {
        return PreferencesHelper.getFloatPref("delivery_cost", 0f);
    }

    public void setDeliveryCost(Float deliveryCost) {
        if (deliveryCost == null) {
            PreferencesHelper.removePref("delivery_cost");
        } else {
            PreferencesHelper.putFloatPref("delivery_cost", deliveryCost);
        }
    }

    public int getOrderDelayDays() {
        return PreferencesHelper.getIntPref("order_delay_days", 0);
    }

    public void setOrderDelayDays(Integer orderDelayDays) {
        if (orderDelayDays == null) {
            PreferencesHelper.removePref("order_delay_days");
        } else {
            PreferencesHelper.putIntPref("order_delay_days", orderDelayDays);
        }
    }

    /**
     * The key ends with a space; the getter and the setter must use exactly the same string, or
     * they read and write different entries.
     */
    public int getOnlinePaymentDelayDays() {
        return PreferencesHelper.getIntPref("order_online_payment_delay_days ", 0);
    }

    public void setOnlinePaymentDelayDays(Integer onlinePaymentDelayDays) {
        if (onlinePaymentDelayDays == null) {
            PreferencesHelper.removePref("order_online_payment_delay_days ");
        } else {
            PreferencesHelper.putIntPref("order_online_payment_delay_days ", onlinePaymentDelayDays);
        }
    }

    public void setDeliveryNds(Integer deliveryNds) {
        if (deliveryNds == null) {
            PreferencesHelper.removePref("delivery_nds");
        } else {
            PreferencesHelper.putIntPref("delivery_nds", deliveryNds);
        }
    }

    @Deprecated
    public Long getRunAppCount() {
        // Returns -1 when never stored.
        return PreferencesHelper.getLongPref("count_run_app", -1L);
    }

    public String getAprilPhone() {
        return PreferencesHelper.getStringPref("april_phone", "");
    }

    public void setAprilPhone(String phone) {
        PreferencesHelper.putStringPref("april_phone", phone);
    }

    public String getAprilShortPhone() {
        return PreferencesHelper.getStringPref("april_short_phone", "");
    }

    public void setAprilShortPhone(String phone) {
        PreferencesHelper.putStringPref("april_short_phone", phone);
    }


    /**
     * Each store-link getter returns a built-in default link until a link is stored with the
     * matching setter.
     */
    public String getNashStoreLink() {
        return PreferencesHelper.getStringPref(
                "nash_store_link", "https://store.nashstore.ru/store/NASHSTORE_APP_ID");
    }

    public void setNashStoreLink(String link) {
        PreferencesHelper.putStringPref("nash_store_link", link);
    }

    public String getGetAppsLink() {
        return PreferencesHelper.getStringPref("get_apps_link", "mimarket://details?id=APP_ID");
    }

    public void setGetAppsLink(String link) {
        PreferencesHelper.putStringPref("get_apps_link", link);
    }

    public String getGooglePlayLink() {
        return PreferencesHelper.getStringPref(
                "google_play_link", "https://play.google.com/store/apps/details?id=APP_ID");
    }

    @Deprecated
    public void setClosedBlockPriceInMainPage(boolean isClosed) {
        PreferencesHelper.putBooleanPref("closed_block_price_information_in_main_page", isClosed);
    }

    @Deprecated
    public boolean isClosedBlockPriceInMainPage() {
        return PreferencesHelper.getBooleanPref("closed_block_price_information_in_main_page", false);
    }

    @Deprecated
    public void setClosedBlockPriceInBasket(boolean isClosed) {
        PreferencesHelper.putBooleanPref("closed_block_price_information_in_basket", isClosed);
    }

    @Deprecated
    public boolean isClosedBlockPriceInBasket() {
        return PreferencesHelper.getBooleanPref("closed_block_price_information_in_basket", false);
    }

    @Deprecated
    public void setClosedBlockPriceInProductCard(boolean isClosed) {
        PreferencesHelper.putBooleanPref("closed_block_price_information_in_product_card", isClosed);
    }

    @Deprecated
    public boolean isClosedBlockPriceInProductCard() {
        return PreferencesHelper.getBooleanPref("closed_block_price_information_in_product_card", false);
    }

    public void setGooglePlayLink(String link) {
        PreferencesHelper.putStringPref("google_play_link", link);
    }

    public String getRuStoreLink() {
        return PreferencesHelper.getStringPref(
                "ru_store_link", "https://apps.rustore.ru/app/APP_ID");
    }

    public void setRuStoreLink(String link) {
        PreferencesHelper.putStringPref("ru_store_link", link);
    }

    public String getGalaxyStoreLink() {
        return PreferencesHelper.getStringPref(
                "galaxy_store_link", "https://galaxystore.samsung.com/detail/APP_ID");
    }

    public void setGalaxyStoreLink(String link) {
        PreferencesHelper.putStringPref("galaxy_store_link", link);
    }

    public String getAppGalleryLink() {
        return PreferencesHelper.getStringPref(
                "app_gallery_link", "https://appgallery.cloud.huawei.com/ag/n/app/APPGALLERY_APP_ID?callType=SHARE");
    }

    public void setAppGalleryLink(String link) {
        PreferencesHelper.putStringPref("app_gallery_link", link);
    }

    /**
     * Empty string when no agreement text has been stored.
     */
    public String getAgreementText() {
        return PreferencesHelper.getStringPref("agreement_text", "");
    }

    public void setAgreementText(String agreementText) {
        PreferencesHelper.putStringPref("agreement_text", agreementText);
    }
}
