/*
 * Handles profile, loyalty and settings operations by combining API calls with the UserPrefs
 * singleton taken at construction. Server writes call ErrorHandler.checkResponse before copying
 * the new value into prefs, so prefs change only after a response passes the check. Reads come
 * either straight from prefs, wrapped in Rx sources, or from the API, where null bodies become
 * empty models or empty strings. Most chains subscribe on the io scheduler. The Context is used
 * only to subscribe and unsubscribe push topics.
 */
package app.repository;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.api2.SkladApi;
import app.basket2.UserPrefs;
import app.mapper.CouponMapper;
import app.mapper.ProfileMapper;
import app.rx.SchedulerProvider;
import app.util.CollectionUtils;
import app.util.ErrorHandler;
import app.util.FirebaseTopicHelper;
import app.util.StringUtils;

import com.renrevia.sklad.data.entity.CouponInfo;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.LoyalQRCode;
import com.renrevia.sklad.data.entity.Optional;
import com.renrevia.sklad.data.entity.ProfileCard;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfoWithCity;
import com.renrevia.sklad.data.entity.profile.SmallInfoProfile;
import com.renrevia.sklad.data.remote.dto.ApplyPromoCodeRequest;
import com.renrevia.sklad.data.remote.dto.ConfirmEmailRequest;
import com.renrevia.sklad.data.remote.dto.CouponDto;
import com.renrevia.sklad.data.remote.dto.DeleteProfileDto;
import com.renrevia.sklad.data.remote.dto.GetLoyalCardResponse;
import com.renrevia.sklad.data.remote.dto.Message;
import com.renrevia.sklad.data.remote.dto.SubscriptionsInfoDto;
import com.renrevia.sklad.data.remote.dto.profile.ProfileInfoDto;
import com.renrevia.sklad.data.remote.dto.profile.UpdateElectronicCheckAgreeState;
import com.renrevia.sklad.data.remote.dto.profile.UpdateProfileRequest;
import com.renrevia.sklad.data.remote.dto.profile.UpdateStockMailingAgreeState;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ProfileRepository {

    private final SkladApi api;
    private final Context context;
    private final UserPrefs prefs;

    public ProfileRepository(SkladApi api, Context context) {
        this.api = api;
        this.context = context;
        this.prefs = UserPrefs.getInstance();
    }

    public Single<Boolean> confirmEmail(String email) {
        ConfirmEmailRequest request = new ConfirmEmailRequest();
        request.setEmail(email);

        // The mapping step stores this email, plus a request time two minutes ahead, in prefs.
        return api.confirmEmail(request)
                .subscribeOn(SchedulerProvider.io())
                .map(response -> saveBirthday(email, response));
    }

    public Observable<DeleteProfileDto> deleteProfile() {
        return api.deleteUser()
                .map(response -> parseDeleteProfile(response))
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<String> getProfileMessage() {
        // Calls deletePromoCode and maps the server message. single supplies an empty string if
        // the call completes without a value.
        return api.deletePromoCode()
                .map(response -> readMessageResponse(response))
                .single("")
                .subscribeOn(SchedulerProvider.io());
    }

    public Observable<ProfileInfo> observeProfile() {
        // Emits the stored profile once and then completes. RxJava 2 does not accept a null item,
        // so when no profile is stored the stream ends with an error.
        return Observable.<ProfileInfo>create(emitter -> emitSmallProfile(emitter))
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<ProfileInfoWithCity> observeProfileWithCity() {
        return Single.<ProfileInfoWithCity>create(emitter -> emitStoredProfile(emitter))
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<LoyalInfoModel> getStoredLoyalInfo() {
        // Reads prefs on subscribe with no scheduler, so it runs on the subscriber's thread.
        return Single.fromCallable(prefs::getLoyaltyCard);
    }

    public Single<LoyalInfoModel> getLoyalInfo() {
        // A null body maps to an empty model, and single supplies one if the call completes empty.
        // Nothing is stored, unlike refreshLoyalInfo.
        return api.getLoyalCard()
                .map(response -> parseLoyalInfo(response))
                .single(new LoyalInfoModel())
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<Long> getStoredTimestamp() {
        return Single.fromCallable(prefs::getConfirmEmailRequestTime)
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<Boolean> isElectronicCheckNeeded() {
        // Builds on observeOptionalProfile, so a missing profile counts as not agreed.
        return observeOptionalProfile()
                .map(optional -> shouldShowElectronicCheckPrompt(optional))
                .subscribeOn(SchedulerProvider.io());
    }

    public Observable<List<LoyalQRCode>> getLoyalQrCodes() {
        return api.getOfflineQrCodes()
                .subscribeOn(SchedulerProvider.io())
                .map(ErrorHandler::unwrapBody);
    }

    public Observable<String> getLoyalQrCode() {
        return api.getOnlineQrCode()
                .subscribeOn(SchedulerProvider.io())
                .map(response -> parseLoyalQrCode(response));
    }

    public Single<Optional<ProfileInfo>> observeOptionalProfile() {
        return observeProfile()
                .map(Optional::new)
                .single(new Optional<>(null))
                .subscribeOn(SchedulerProvider.io());
    }

    public Observable<String> getProfilePromocode() {
        return api.getProfile()
                .map(response -> parsePromocode(response))
                .subscribeOn(SchedulerProvider.io());
    }

    public Observable<CouponInfo> getCoupon() {
        return api.getCoupon()
                .subscribeOn(SchedulerProvider.io())
                .map(response -> parseCoupon(response));
    }

    public Observable<ProfileCard> getLoyalCard() {
        return api.getLoyalCard()
                .subscribeOn(SchedulerProvider.io())
                .map(response -> parseLoyalCard(response));
    }

    public Completable saveTimestampAsync(long timestamp) {
        return Completable.fromAction(() -> saveTimestamp(timestamp))
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<Boolean> subscribeNotifications() {
        // phone stays 0 when there is no profile, no phone, or a phone string that parseLong
        // rejects, such as one with spaces or dashes. A stored "0" also gives 0.
        long phone = 0;
        SmallInfoProfile profile = prefs.getProfileInfo();

        if (profile != null && profile.getPhone() != null) {
            try {
                phone = Long.parseLong(profile.getPhone());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // With no usable phone the API is skipped and false is emitted.
        if (phone == 0) {
            return Single.fromCallable(() -> returnFalse())
                    .subscribeOn(SchedulerProvider.io());
        }

        // The response decides which push topics are subscribed and unsubscribed in
        // applySubscriptions.
        return api.getSubscriptionsInfo("https://notify.store.example/subscribe", phone)
                .map(response -> applySubscriptions(response))
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<Boolean> updateElectronicCheckAgree(boolean agree) {
        UpdateElectronicCheckAgreeState request = new UpdateElectronicCheckAgreeState();
        request.setIsElectronicCheckAgree(agree);

        return api.updateElectronicCheckAgree(request)
                .subscribeOn(SchedulerProvider.io())
                .map(response -> onElectronicCheckSaved(agree, response));
    }

    public Completable refreshLoyalInfo() {
        // No scheduler is set. saveLoyalInfo writes prefs inside map, and ignoreElements discards
        // the Completable it returns, so the prefs write is the only lasting effect.
        return api.getLoyalCard()
                .map(response -> saveLoyalInfo(response))
                .ignoreElements();
    }

    public Observable<ProfileInfoWithCity> getProfileWithCity() {
        return api.getProfile()
                .map(response -> parseProfileWithCity(response))
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<Boolean> updateStockMailingAgree(boolean agree) {
        UpdateStockMailingAgreeState request = new UpdateStockMailingAgreeState();
        request.setStockMailingAgree(agree);

        return api.updateStockMailingAgree(request)
                .subscribeOn(SchedulerProvider.io())
                .map(response -> onStockMailingSaved(agree, response));
    }

    public Observable<ProfileInfo> updateProfile(String birthday) {
        // The request map is built on io, then flatMapped into the API call. parseProfile stores
        // the result.
        return buildBirthdayBody(birthday)
                .flatMapObservable(map -> fetchProfile(map))
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<String> applyPromoCode(String promoCode) {
        ApplyPromoCodeRequest request = new ApplyPromoCodeRequest();
        request.setPromoCode(promoCode);

        // Same message handling as getProfileMessage. A blank or missing message gives an empty
        // string.
        return api.applyPromoCode(request)
                .map(response -> readPromoResponse(response))
                .single("")
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<Boolean> observeSavedFlag() {
        return Single.<Boolean>create(emitter -> emitSavedFlag(emitter))
                .subscribeOn(SchedulerProvider.io());
    }

    private void emitSavedFlag(SingleEmitter<Boolean> emitter) throws Exception {
        // Emits whether prefs hold a session.
        emitter.onSuccess(prefs.hasSession());
    }

    private void emitSmallProfile(ObservableEmitter emitter) throws Exception {
        emitter.onNext(prefs.getProfileInfo());
        emitter.onComplete();
    }

    private void emitStoredProfile(SingleEmitter<ProfileInfoWithCity> emitter) throws Exception {
        emitter.onSuccess(prefs.getProfileInfoWithCity());
    }

    private static Boolean returnFalse() throws Exception {
        return false;
    }

    private static Object returnTrue() throws Exception {
        // Used only as the action of the Completable returned by saveLoyalInfo.
        return true;
    }

    private Single<Map<String, RequestBody>> buildBirthdayBody(String birthday) {
        return Single.fromCallable(() -> birthdayBody(birthday))
                .subscribeOn(SchedulerProvider.io());
    }

    private ObservableSource<ProfileInfo> fetchProfile(Map<String, RequestBody> map) throws Exception {
        return api.updateProfile(map)
                .map(response -> parseProfile(response));
    }

    private ProfileInfo parseProfile(Response<ProfileInfoDto> response) throws Exception {
        ProfileInfoDto profile = ErrorHandler.unwrapBody(response);
        ProfileInfo result = ProfileMapper.fromProfileInfo(profile, ProfileInfo.class);

        // A null mapped profile leaves the stored profile unchanged.
        if (result != null) {
            prefs.setProfileInfo(result);
        }

        return result;
    }

    /**
     * The user is identified in analytics before mapping. The city name comes from prefs, not from
     * the server, and the result replaces the stored profile. A null body yields an empty
     * ProfileInfoWithCity, which is not reported or stored.
     */
    private ProfileInfoWithCity parseProfileWithCity(Response<ProfileInfoDto> response) throws Exception {
        ProfileInfoDto dto = ErrorHandler.unwrapBody(response);
        if (dto == null) {
            return new ProfileInfoWithCity();
        }
        reportProfileToAnalytics(dto);
        ProfileInfoWithCity profile = ProfileMapper.fromProfileInfo(dto, ProfileInfoWithCity.class);
        profile.setSelectedCityName(prefs.getCity());
        prefs.setProfileInfo(profile);
        return profile;
    }

    private void reportProfileToAnalytics(ProfileInfoDto dto) {
        AnalyticsTracker.getInstance().identify(
                dto.getPhone(),
                dto.getLoyalStatus()
        );
    }

    private static String readMessageResponse(Response<Message> response) throws Exception {
        // Null body, null message and blank text all give an empty string.
        if (response.body() != null && StringUtils.hasText(response.body().getMessage())) {
            return response.body().getMessage();
        }
        return "";
    }

    private static String readPromoResponse(Response<Message> response) throws Exception {
        // Same rule as readMessageResponse, applied to the promo code reply.
        if (response.body() != null && StringUtils.hasText(response.body().getMessage())) {
            return response.body().getMessage();
        }
        return "";
    }

    private Boolean saveBirthday(String birthday, Response<Object> response) throws Exception {
        ErrorHandler.checkResponse(response);
        prefs.setProfileEmail(birthday);
        // 1000 * 60 * 2 is 120000 ms, so the stored time is now plus two minutes.
        // getStoredTimestamp reads it back.
        prefs.setConfirmEmailRequestTime(System.currentTimeMillis() + 1000 * 60 * 2);
        return true;
    }

    private Boolean onStockMailingSaved(boolean agree, Response<Object> response) throws Exception {
        ErrorHandler.checkResponse(response);
        // The flag is saved only after the check passes, so prefs match what the server accepted.
        prefs.setStockMailingAgree(agree);
        return true;
    }

    private static DeleteProfileDto parseDeleteProfile(Response<DeleteProfileDto> response) throws Exception {
        DeleteProfileDto dto = ErrorHandler.unwrapBody(response);
        // A null body becomes an empty DeleteProfileDto rather than null.
        return dto == null ? new DeleteProfileDto() : dto;
    }

    private Boolean onElectronicCheckSaved(boolean agree, Response<Object> response) throws Exception {
        ErrorHandler.checkResponse(response);
        // Saved after checkResponse. shouldShowElectronicCheckPrompt reads the agreement from the
        // stored profile, not from this flag.
        prefs.setElectronicCheckAgreed(agree);
        return true;
    }

    private static String parseLoyalQrCode(Response<LoyalQRCode> response) throws Exception {
        LoyalQRCode qrCode = ErrorHandler.unwrapBody(response);
        return qrCode != null
                ? new Gson().toJson(qrCode)
                : "";
    }

    private LoyalInfoModel parseLoyalInfo(Response<GetLoyalCardResponse> response) throws Exception {
        GetLoyalCardResponse info = ErrorHandler.unwrapBody(response);
        return info != null ? ProfileMapper.toLoyalInfoModel(info) : new LoyalInfoModel();
    }

    /**
     * A null body still overwrites the stored card with an empty LoyalInfoModel.
     */
    private Completable saveLoyalInfo(Response<GetLoyalCardResponse> response) throws Exception {
        GetLoyalCardResponse info = ErrorHandler.unwrapBody(response);
        if (info != null) {
            LoyalInfoModel infoModel = ProfileMapper.toLoyalInfoModel(info);
            prefs.setLoyaltyCard(infoModel);
        } else {
            prefs.setLoyaltyCard(new LoyalInfoModel());
        }

        return Completable.fromAction(() -> returnTrue());
    }

    /**
     * Only the birthday is set on the request. It is serialized to JSON and sent as one part keyed
     * "profile" with a JSON media type.
     */
    private static Map<String, RequestBody> birthdayBody(String birthday) throws Exception {
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setBirthday(birthday);
        Map<String, RequestBody> map = new HashMap<>();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String s = new Gson().toJson(request);
        map.put("profile", RequestBody.create(mediaType, s));
        return map;
    }

    /**
     * The prompt shows only when the user has not agreed and the snooze time is not in the future.
     * time is true when nextCheckTime is negative or now is at or after it. For example, with
     * nextCheckTime 5000 and now 4000, time is false and there is no prompt; with now 6000 the
     * prompt shows if the user has not agreed.
     */
    private Boolean shouldShowElectronicCheckPrompt(Optional<ProfileInfo> optional) throws Exception {
        boolean electronicCheckAgreed = optional.getValue() != null &&
                optional.getValue().isElectronicCheckAgree();
        long nextCheckTime = prefs.getNextElectronicCheckMessageTime();
        boolean time = !(nextCheckTime >= 0 && System.currentTimeMillis() < nextCheckTime);
        return !electronicCheckAgreed && time;
    }

    private Boolean applySubscriptions(Response<SubscriptionsInfoDto> response) throws Exception {
        // A null body or empty lists change nothing, and true is still returned.
        SubscriptionsInfoDto dto = ErrorHandler.unwrapBody(response);
        if (dto != null) {
            if (CollectionUtils.isNotEmpty(dto.getSubscribe())) {
                // Only the subscribe list is saved to prefs. Each of its topics is then subscribed
                // through the stored context.
                prefs.setSubscriptions(dto.getSubscribe());
                for (String topic : dto.getSubscribe()) {
                    FirebaseTopicHelper.subscribeTopic(context, topic);
                }
            }

            if (CollectionUtils.isNotEmpty(dto.getUnsubscribe())) {
                for (String topic : dto.getUnsubscribe()) {
                    FirebaseTopicHelper.unsubscribeTopic(context, topic);
                }
            }
        }
        return true;
    }

    private Object saveTimestamp(long timestamp) throws Exception {
        // Written through saveTimestampAsync and read by shouldShowElectronicCheckPrompt as the
        // snooze time.
        prefs.setNextElectronicCheckMessageTime(timestamp);
        return true;
    }

    private static ProfileCard parseLoyalCard(Response<GetLoyalCardResponse> response) throws Exception {
        GetLoyalCardResponse loyalInfo = ErrorHandler.unwrapBody(response);
        // A null body gives an empty ProfileCard.
        if (loyalInfo != null) {
            return ProfileMapper.toProfileCard(loyalInfo.getLoyalCard());
        }
        return new ProfileCard();
    }

    private static CouponInfo parseCoupon(Response<CouponDto> response) throws Exception {
        // The mapper receives the body even when it is null. A null mapped result is replaced by
        // an empty CouponInfo.
        CouponInfo couponInfo = CouponMapper.toCouponInfo(
                ErrorHandler.unwrapBody(response));

        if (couponInfo != null) {
            return couponInfo;
        }
        return new CouponInfo();
    }

    private static String parsePromocode(Response<ProfileInfoDto> response) throws Exception {
        ProfileInfoDto server = ErrorHandler.unwrapBody(response);
        // A null body or a null promocode gives an empty string.
        if (server != null && server.getPromocode() != null) {
            return server.getPromocode();
        }
        return "";
    }

}
