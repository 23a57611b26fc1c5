/*
 * Gathers the subscription, payment card binding, period, question, profile and loyalty calls into
 * Rx streams for the subscription screens. Most methods forward straight to the profile or
 * subscription repository. The rest read the current city ID first and flatMap into a repository
 * call that needs it, chain loads one after another, or zip independent loads into a Pair or
 * Triple whose slot order is fixed by the argument order. All state lives in the three
 * repositories passed to the constructor.
 */
package app.basket;

import android.util.Pair;

import app.repository.CityRepository;
import app.repository.ProfileRepository;
import app.repository.SubscriptionRepository;

import kotlin.Triple;
import app.util.CollectionUtils;
import app.util.StringUtils;

import com.renrevia.sklad.data.entity.BindingsModel;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.SubscribeModel;
import com.renrevia.sklad.data.entity.order.OrderBindingsInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionLoader {

    private final ProfileRepository profileRepo;
    private final SubscriptionRepository subscriptionRepo;
    private final CityRepository sessionRepo;

    public SubscriptionLoader(ProfileRepository profileRepo,
                              SubscriptionRepository subscriptionRepo,
                              CityRepository sessionRepo) {
        this.profileRepo = profileRepo;
        this.subscriptionRepo = subscriptionRepo;
        this.sessionRepo = sessionRepo;
    }

    public Single<List<BindingsModel>> loadBindings() {
        return subscriptionRepo.getBindings();
    }

    public Single<SubscribeModel> loadSubscribe() {
        return subscriptionRepo.getSubscribe();
    }

    public Single<List<QuestionInfo>> loadQuestions() {
        return subscriptionRepo.getQuestions();
    }

    public Single<LoyalInfoModel> getLoyalInfo() {
        return profileRepo.getStoredLoyalInfo();
    }

    public Single<LoyalInfoModel> getLoyalInfoCached() {
        return profileRepo.getLoyalInfo();
    }

    public Single<List<PeriodsModel>> loadPeriodOptions() {
        return subscriptionRepo.getPeriodsSorted();
    }

    public Observable<String> observeSessionToken() {
        return profileRepo.getProfilePromocode();
    }

    public Single<List<QuestionInfo>> loadQuestionsList() {
        return subscriptionRepo.getQuestionList();
    }

    public Single<ProfileInfo> loadProfile() {
        // single(new ProfileInfo()) gives a blank profile when the profile stream completes
        // without an item and an error when it emits more than one. Callers such as loadOrderInfo
        // therefore receive a profile object whenever the load succeeds.
        return profileRepo.observeProfile()
                .single(new ProfileInfo());
    }

    public Single<Boolean> isSubscribed() {
        return subscriptionRepo.isSubscribed();
    }

    public Single<List<BindingsModel>> loadBindingsForId(long subscribeId) {
        return subscriptionRepo.setDefaultCard(subscribeId);
    }

    public Single<Boolean> hasLoyalStatus() {
        return profileRepo.observeSavedFlag();
    }

    public Single<Boolean> hasActiveSubscription() {
        return subscriptionRepo.checkSubscribeProcessed();
    }

    public Single<OrderBindingsInfo> loadOrderInfo() {
        // The steps run in order: the profile is loaded, then the city ID is read, then
        // createOrderBindings is called with both. A failure at any step ends the chain.
        return loadProfile()
                .flatMap(this::loadOrderBindings);
    }

    private SingleSource loadOrderBindings(ProfileInfo profileInfo) throws Exception {
        return sessionRepo.observeCityId()
                .flatMap(cityId -> createOrderBindingsFor(profileInfo, cityId));
    }

    public Single<Boolean> isEligible(Long cityId) {
        return subscriptionRepo.getSubscribePeriodFlag(cityId);
    }

    public Single<SubscribeModel> updateSubscribe(PeriodsModel period, SubscribeModel subscribe) {
        return subscriptionRepo.editSubscribePeriod(period, subscribe);
    }

    public Single<List<PeriodsModel>> loadActivePeriods() {
        return subscriptionRepo.getPeriods();
    }

    public Single<Triple<SubscribeModel, PeriodsModel, List<BindingsModel>>> loadSubscribeBindings() {
        return loadBindings()
                .flatMap(this::loadSubscribeWithBindings);
    }

    private SingleSource loadSubscribeWithBindings(List<BindingsModel> bindingsInfo) throws Exception {
        return loadSubscribe()
                .map(subscribeModel -> buildSubscribeModel(bindingsInfo, subscribeModel));
    }

    private static Triple buildSubscribeModel(List<BindingsModel> bindingsInfo, SubscribeModel subscribeModel) throws Exception {
        // The middle slot is always a newly constructed PeriodsModel rather than a loaded period,
        // so callers reading it get that object's defaults.
        return new Triple<>(subscribeModel, new PeriodsModel(), bindingsInfo);
    }

    public Single<Triple<List<PeriodsModel>, List<QuestionInfo>, SubscribeModel>> loadPeriodsAndSubscribe() {
        // Questions, then the subscription, then the periods are loaded one after another, each
        // nested in the previous step. Later loads start only after the earlier ones succeed.
        return loadQuestionsList()
                .flatMap(this::loadSubscribeWithPeriods);
    }

    private SingleSource loadSubscribeWithPeriods(List<QuestionInfo> questions) throws Exception {
        return loadSubscribe()
                .flatMap(subscribeModel -> loadPeriodsFor(questions, subscribeModel));
    }

    private SingleSource loadPeriodsFor(List<QuestionInfo> questions, SubscribeModel subscribeModel) throws Exception {
        return loadActivePeriods()
                .map(periods -> buildPeriodsWithSelection(subscribeModel, questions, periods));
    }

    private static Triple buildPeriodsWithSelection(SubscribeModel subscribeModel, List<QuestionInfo> questions, List<PeriodsModel> periods) throws Exception {
        List<PeriodsModel> updatedPeriods = new ArrayList<>();
        // Each period is copied with a selected flag that is true only where its ID equals the
        // subscription's period type ID, compared with ==. For period type ID 2 and periods with
        // IDs 1, 2 and 3, the flags are false, true, false. A null or empty period list gives an
        // empty list, never null.
        if (CollectionUtils.isNotEmpty(periods)) {
            for (PeriodsModel period : periods) {
                updatedPeriods.add(new PeriodsModel(period, subscribeModel.getPeriodTypeId() == period.getId()));
            }
        }
        return new Triple<>(updatedPeriods, questions, subscribeModel);
    }

    /**
     * All three loads must succeed, and an error from any one fails the whole result. The argument
     * order fixes the slot order of Triple.
     */
    public Single<Triple<ProfileInfo, List<PeriodsModel>, List<QuestionInfo>>> loadProfileBundle() {
        return Single.zip(
                loadProfile(),
                loadPeriodOptions(),
                loadQuestions(),
                Triple::new);
    }

    public Single<Pair<Boolean, LoyalInfoModel>> loyalStatus() {
        // zip subscribes to both loads. The flag fills the first slot and the stored loyalty info
        // the second, and an error from either fails the Pair.
        return Single.zip(hasLoyalStatus(), getLoyalInfo(), Pair::new);
    }

    public Single<Pair<List<PeriodsModel>, List<QuestionInfo>>> periodsAndQuestions() {
        // Uses getPeriods and getQuestionList, whereas loadProfileBundle uses getPeriodsSorted and
        // getQuestions.
        return Single.zip(
                loadActivePeriods(),
                loadQuestionsList(),
                Pair::new);
    }

    public Single<Boolean> changeBinding(PeriodsModel period, BindingsModel binding, long subscribeId) {
        // Reads the city ID first, then sends the new period, card and subscription ID together
        // with it.
        return sessionRepo.observeCityId()
                .flatMap(cityId -> submitBinding(period, binding, subscribeId, cityId));
    }

    private SingleSource submitBinding(PeriodsModel period,
                                       BindingsModel binding,
                                       long subscribeId,
                                       Long cityId) throws Exception {
        return subscriptionRepo.setSubscribePeriod(cityId, period, binding, subscribeId);
    }

    public Single<Boolean> changePeriod(PeriodsModel period, BindingsModel bindingCard) {
        // Follows the same city-first flow as changeBinding, but passes no subscription ID and
        // goes through the repository's without-phone call.
        return sessionRepo.observeCityId()
                .flatMap(cityId -> submitPeriod(period, bindingCard, cityId));
    }

    private SingleSource submitPeriod(PeriodsModel period,
                                      BindingsModel bindingCard,
                                      Long cityId) throws Exception {
        return subscriptionRepo.setSubscribePeriodWithoutPhone(cityId, period, bindingCard);
    }

    public Completable syncLoyal() {
        return hasLoyalStatus()
                .flatMapCompletable(this::resolveLoyalSync);
    }

    private CompletableSource resolveLoyalSync(Boolean hasLoyal) throws Exception {
        // When the stored flag is true, the loyalty info is refreshed from the profile repository.
        // When it is false, nothing is fetched and the Completable completes at once.
        if (hasLoyal) {
            return profileRepo.refreshLoyalInfo();
        }
        // fromAction treats trueObject as a void action, so its returned value is discarded and
        // only completion is signalled.
        return Completable.fromAction(SubscriptionLoader::trueObject);
    }

    private static Object trueObject() throws Exception {
        return true;
    }

    public Single<Pair<String, LoyalInfoModel>> searchLoyal(String promo) {
        return profileRepo.applyPromoCode(promo)
                .flatMap(this::resolveLoyalByCode);
    }

    private SingleSource resolveLoyalByCode(String promocode) throws Exception {
        // The promo code returned by applyPromoCode decides the next step. A null or empty code is
        // paired with a blank LoyalInfoModel and no further request is made. Otherwise the loyalty
        // info from the profile repository's getLoyalInfo is paired with it.
        if (StringUtils.isNullOrEmpty(promocode)) {
            return Single.just(new Pair<>(promocode, new LoyalInfoModel()));
        }
        return getLoyalInfoCached()
                .map(loyalInfoModel -> pairWith(promocode, loyalInfoModel));
    }

    private static Pair pairWith(String promocode, LoyalInfoModel loyalInfoModel) throws Exception {
        return new Pair<>(promocode, loyalInfoModel);
    }

    public Single<OrderPeriodInfo> createOrderPeriod(PeriodsModel period,
                                                     ProfileInfo profile,
                                                     Long orderId) {
        // The order period request is sent only after the city ID is read, and the period, profile
        // and order ID are passed through unchanged.
        return sessionRepo.observeCityId()
                .flatMap(cityId -> requestOrderPeriod(period, profile, orderId, cityId));
    }

    private SingleSource requestOrderPeriod(PeriodsModel period,
                                            ProfileInfo profile,
                                            Long orderId,
                                            Long cityId) throws Exception {
        return subscriptionRepo.createOrderPayPeriod(cityId, period, profile, orderId);
    }

    private SingleSource createOrderBindingsFor(ProfileInfo profileInfo, Long cityId) throws Exception {
        return subscriptionRepo.createOrderBindings(cityId, profileInfo);
    }

    public Single<String> getToken() {
        // The map is an identity step: the string from getProfileMessage passes through unchanged.
        return profileRepo.getProfileMessage().map(SubscriptionLoader::returnString);
    }

    private static String returnString(String token) throws Exception {
        return token;
    }

    public Single<List<BindingsModel>> fetchBindingsFor(long phoneId) {
        // The phone ID is combined with the current city ID before the bindings request.
        return sessionRepo.observeCityId()
                .flatMap(cityId -> requestBindingsForSubscribe(phoneId, cityId));
    }

    private SingleSource requestBindingsForSubscribe(long phoneId, Long cityId) throws Exception {
        return subscriptionRepo.getBindingsForPhone(phoneId, cityId);
    }
}
