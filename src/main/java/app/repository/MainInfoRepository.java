/*
 * Gathers app settings, the bank list, help questions, distance-sale blocks, feedback and push
 * registration from the remote API. Subclasses supply api, prefs and pushRepository, which this
 * class reads but never assigns. fetchSettings stores the server settings in prefs.
 * loadSettingsInfo later rebuilds a SettingsInfo from those prefs without any request.
 * fetchDistanceSalesWithQuestions runs in two steps that share state through resolutionRadius: the
 * company lookup sets it, and the question lookup that follows reads it. List responses are mapped
 * to entities, and null mappings are dropped.
 */
package app.repository;

import app.api2.SkladApi;
import app.mapper.BankSettingsMapper;
import app.mapper.CompaniesMapper;
import app.mapper.FaqMapper;
import app.mapper.PharmacyMapper;

import app.util.CollectionUtils;
import app.util.ErrorHandler;
import app.util.StringUtils;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.Optional;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.companies.BaseDistancesSaleWithList;
import com.renrevia.sklad.data.entity.companies.CompaniesInfo;
import com.renrevia.sklad.data.entity.companies.DistanceSale;
import com.renrevia.sklad.data.entity.profile.SmallInfoProfile;
import com.renrevia.sklad.data.entity.settings.Banks;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;
import com.renrevia.sklad.data.remote.dto.AddPushInfoRequest;
import com.renrevia.sklad.data.remote.dto.CreateFeedbackRequest;
import com.renrevia.sklad.data.remote.dto.FaqDto;
import com.renrevia.sklad.data.remote.dto.companies.CompaniesDto;
import com.renrevia.sklad.data.remote.dto.pharmacy.dto.PharmacyDto;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyRequest;
import com.renrevia.sklad.data.remote.dto.settings.SettingsAppDto;

import app.basket2.UserPrefs;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.rx.SchedulerProvider;

public abstract class MainInfoRepository {

    /**
     * getResolutionRadius picks WIDE_RADIUS when the company has a resolution URL and
     * DEFAULT_RADIUS otherwise.
     */
    public static final Long WIDE_RADIUS = 50L;
    public static final Long DEFAULT_RADIUS = 14L;

    /**
     * Not assigned in this class; every request method dereferences api, and the settings and push
     * methods dereference prefs.
     */
    protected SkladApi api;
    protected UserPrefs prefs;

    /**
     * Source of the saved push flag read by isPushEnabled.
     */
    protected ProfileRepository pushRepository;

    /**
     * Written by buildDistanceSaleList and read by mergeWithDistanceSales. It stays at
     * DEFAULT_RADIUS until a company has loaded, and it is shared by all calls on this instance.
     */
    private Long resolutionRadius = DEFAULT_RADIUS;

    /**
     * parseSettings runs in map and writes the settings into prefs on each emission.
     */
    public Observable<SettingsInfo> fetchSettings() {
        return api
                .getSettingsApp()
                .subscribeOn(SchedulerProvider.io())
                .map(this::parseSettings);
    }

    public Observable<Banks> fetchBanks() {
        return api
                .getQrBanks()
                .subscribeOn(SchedulerProvider.io())
                .map(MainInfoRepository::parseBanks);
    }

    /**
     * Returns the same stream as fetchBanks, with no caching.
     */
    public Observable<Banks> getBanks() {
        return fetchBanks();
    }

    public Observable<List<DistanceSale>> fetchDistanceSalesWithQuestions(Long pharmacyId, PharmacyRequest pharmacyRequest) {
        // flatMap starts the question lookup only after the first step emits, so resolutionRadius
        // has already been updated for this company when it is read.
        return fetchDistanceSales(pharmacyId, pharmacyRequest)
                .flatMap(this::mergeWithDistanceSales);
    }

    public Observable<List<DistanceSale>> fetchDistanceSales(Long pharmacyId, PharmacyRequest pharmacyRequest) {
        // zip pairs the company and pharmacy responses. company.getValue() hands
        // buildDistanceSaleList the company, which that method skips when null.
        return Observable.zip(fetchCompany(pharmacyId), fetchPharmacies(pharmacyRequest),
                (company, pharmacies) -> buildDistanceSaleList(company.getValue(), pharmacies));
    }

    public Observable<List<DistanceSale>> fetchDistanceSalesForQuestions(Long questionsId, boolean withSeller) {
        // The questions and the company list are requested in parallel. buildDistanceSales then
        // orders the questions and inserts the seller block.
        return Observable.zip(fetchFaqs(), fetchCompanies(), (questions, companies)
                -> buildDistanceSales(questionsId, withSeller, questions, companies));
    }

    /**
     * Uses the general help endpoint; fetchFaqs maps the distance-sale endpoint the same way.
     */
    public Observable<List<QuestionInfo>> fetchQuestions() {
        return api
                .getHelpFaq()
                .subscribeOn(SchedulerProvider.io())
                .map(MainInfoRepository::parseQuestions);
    }

    public Observable<List<QuestionInfo>> fetchFaqs() {
        return api
                .getDistanceSaleFaq()
                .subscribeOn(SchedulerProvider.io())
                .map(MainInfoRepository::parseFaqs);
    }

    public Observable<Boolean> sendFeedback(Long phone, String email, String text) {
        // The request is built at call time but sent only on subscription. The stream emits true
        // once the response passes checkResponse.
        CreateFeedbackRequest feedbackRequest = new CreateFeedbackRequest();
        feedbackRequest.setPhone(phone);
        feedbackRequest.setEmail(email);
        feedbackRequest.setText(text);
        return api
                .postFeedback(feedbackRequest)
                .subscribeOn(SchedulerProvider.io())
                .map(MainInfoRepository::checkFeedbackResponse);
    }

    public Single<SettingsInfo> loadSettingsInfo() {
        // Reads prefs only, so it returns the values saved by the last fetchSettings, or the prefs
        // defaults if that never ran.
        return Single
                .create(this::loadSettings)
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<Boolean> registerDevice() {
        // The saved push id is loaded from prefs, then registerPushId decides whether a request is
        // made.
        return prefs
                .loadPushId()
                .flatMap(this::registerPushId)
                .subscribeOn(SchedulerProvider.io());
    }

    protected Observable<Boolean> isPushEnabled() {
        // observeSavedFlag yields a Single, so flatMapObservable turns the flag into the request
        // stream built by sendPushInfo.
        return pushRepository
                .observeSavedFlag()
                .flatMapObservable(this::sendPushInfo);
    }


    //privates-----------------------------------------------------------------------------------------------------------------------------

    private void loadSettings(SingleEmitter<SettingsInfo> emitter) throws Exception {
        // Copies back only part of what parseSettings stores; the store links other than Google
        // Play and AppGallery are not included.
        SettingsInfo settingsInfo = new SettingsInfo();
        settingsInfo.setGooglePlayUrl(prefs.getGooglePlayLink());
        settingsInfo.setAppGalleryLink(prefs.getAppGalleryLink());
        settingsInfo.setPhone(prefs.getAprilPhone());
        settingsInfo.setShortPhone(prefs.getAprilShortPhone());
        settingsInfo.setDeliveryCost(prefs.getDeliveryCost());
        settingsInfo.setOrderDelayDays(prefs.getOrderDelayDays());
        settingsInfo.setOrderOnlinePaymentDelayDays(prefs.getOnlinePaymentDelayDays());
        emitter.onSuccess(settingsInfo);
    }

    private Observable<Optional<CompaniesInfo>> fetchCompany(Long pharmacyId) {
        return api
                .getCompanies(pharmacyId)
                .subscribeOn(SchedulerProvider.io())
                .map(response -> new Optional<>(parseCompany(response)));
    }

    private Observable<List<PharmacyInfo>> fetchPharmacies(PharmacyRequest pharmacyRequest) {
        return api
                .getPharmaciesByAddress(pharmacyRequest)
                .subscribeOn(SchedulerProvider.io())
                .map(MainInfoRepository::parsePharmacies);
    }

    private ObservableSource<List<DistanceSale>> mergeWithDistanceSales(List<DistanceSale> distanceSales) {
        // Passes the radius chosen by buildDistanceSaleList as the id of the first default
        // question, without the seller block. The questions are appended after the company and
        // pharmacy entries. Example: a company with a resolution URL puts question 50 first.
        return fetchDistanceSalesForQuestions(resolutionRadius, false).map(questions -> mergeLists(distanceSales, questions));
    }

    private Observable<List<CompaniesInfo>> fetchCompanies() {
        return api
                .getCompaniesList()
                .subscribeOn(SchedulerProvider.io())
                .map(MainInfoRepository::parseCompanies);
    }

    private List<DistanceSale> buildDistanceSales(Long questionId, boolean withSeller,
                                                  List<QuestionInfo> questions,
                                                  List<CompaniesInfo> companies) throws Exception {
        List<DistanceSale> distanceSales = new ArrayList<>();
        List<QuestionInfo> defaultQuestions = createDefaultQuestions(questionId, withSeller);
        // Output follows the default order, not the server order. Server questions whose id is
        // missing from the defaults are dropped, and every server question matching an id is
        // added. Example: questionId 14 with withSeller true gives 14, 18, seller block, 16, 17,
        // 19.
        for (QuestionInfo defaultQuestion : defaultQuestions) {
            // id -1 marks the place of the seller information block
            if (withSeller && defaultQuestion.getId() == -1) {
                // The seller block goes at the position of the -1 entry, ahead of any server
                // question with that id.
                distanceSales.add(new BaseDistancesSaleWithList(R.string.seller_information, companies));
            }
            for (QuestionInfo question : questions) {
                if (defaultQuestion.getId() == question.getId()) {
                    distanceSales.add(question);
                }
            }
        }
        return distanceSales;
    }

    private List<DistanceSale> buildDistanceSaleList(CompaniesInfo companiesInfo, List<PharmacyInfo> pharmacyInfos) throws Exception {
        List<DistanceSale> distanceSales = new ArrayList<>();
        if (companiesInfo != null) {
            // The company comes first, and its resolution URL also sets resolutionRadius for the
            // question step that follows.
            distanceSales.add(companiesInfo);
            resolutionRadius = getResolutionRadius(companiesInfo);
        }
        if (CollectionUtils.isNotEmpty(pharmacyInfos)) {
            // The pharmacy block is added only when at least one pharmacy mapped to a non-null
            // entity.
            distanceSales.add(new BaseDistancesSaleWithList(R.string.seller_information_work_time_title, pharmacyInfos));
        }
        return distanceSales;
    }

    // Defines which questions are shown and in what order
    private static List<QuestionInfo> createDefaultQuestions(Long questionId, boolean isSellerQuestionNeed) {
        // The caller's questionId always comes first, followed by the fixed ids and the -1 seller
        // placeholder in the order shown.
        List<QuestionInfo> questions = new ArrayList<>();
        questions.add(new QuestionInfo(questionId));
        questions.add(new QuestionInfo(18L));
        questions.add(new QuestionInfo(-1L, isSellerQuestionNeed));
        questions.add(new QuestionInfo(16L));
        questions.add(new QuestionInfo(17L));
        questions.add(new QuestionInfo(19L));
        return questions;
    }

    private static List mergeLists(List res1, List res2) throws Exception {
        // Appends res2 to res1 in place and returns res1, so the caller's first list is modified.
        // A null or empty res2 leaves it unchanged.
        if (CollectionUtils.isNotEmpty(res2)) {
            res1.addAll(res2);
        }
        return res1;
    }

    private Long getResolutionRadius(CompaniesInfo companiesInfo) {
        // Example: a resolution URL with text gives 50; a null URL or one without text gives 14.
        if (StringUtils.hasText(companiesInfo.getResolutionURL())) {
            return WIDE_RADIUS;
        } else {
            return DEFAULT_RADIUS;
        }
    }


    private static CompaniesInfo parseCompany(Response<List<CompaniesDto>> response) throws Exception {
        List<CompaniesDto> companiesDtoList = ErrorHandler.unwrapBody(response);
        // Only the first company of the body is used. An empty or missing body gives null, which
        // fetchCompany wraps in Optional.
        if (CollectionUtils.isNotEmpty(companiesDtoList)) {
            CompaniesDto companiesDto = CollectionUtils.firstOrNull(companiesDtoList);
            if (companiesDto != null) {
                return CompaniesMapper.toCompaniesInfo(companiesDto);
            }
        }
        return null;
    }

    private static List<CompaniesInfo> parseCompanies(Response<List<CompaniesDto>> response) throws Exception {
        List<CompaniesDto> companiesDtoList = ErrorHandler.unwrapBody(response);
        // Companies the mapper returns as null are skipped; an empty or missing body gives an
        // empty list.
        List<CompaniesInfo> companiesList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(companiesDtoList)) {
            for (CompaniesDto companiesDto : companiesDtoList) {
                CompaniesInfo companiesInfo = CompaniesMapper.toCompaniesInfo(companiesDto);
                if (companiesInfo != null) {
                    companiesList.add(companiesInfo);
                }
            }
        }
        return companiesList;
    }

    private static List<PharmacyInfo> parsePharmacies(Response<List<PharmacyDto>> response) throws Exception {
        List<PharmacyInfo> pharmacyList = new ArrayList<>();
        List<PharmacyDto> pharmacyDtoList = ErrorHandler.unwrapBody(response);
        if (CollectionUtils.isNotEmpty(pharmacyDtoList)) {
            for (PharmacyDto pharmacyDto : pharmacyDtoList) {
                PharmacyInfo pharmacyInfo = PharmacyMapper.toPharmacyInfo(pharmacyDto);
                if (pharmacyInfo != null) {
                    pharmacyList.add(pharmacyInfo);
                }
            }
        }
        return pharmacyList;
    }

    private static List<QuestionInfo> parseQuestions(Response<List<FaqDto>> response) throws Exception {
        List<FaqDto> questions = ErrorHandler.unwrapBody(response);
        List<QuestionInfo> questionInfos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(questions)) {
            for (FaqDto questionsDto : questions) {
                QuestionInfo question = FaqMapper.toQuestionInfo(questionsDto);
                if (question != null) {
                    questionInfos.add(question);
                }
            }
        }
        return questionInfos;
    }

    private static List<QuestionInfo> parseFaqs(Response<List<FaqDto>> response) throws Exception {
        List<FaqDto> questions = ErrorHandler.unwrapBody(response);
        List<QuestionInfo> questionInfos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(questions)) {
            for (FaqDto questionsDto : questions) {
                QuestionInfo question = FaqMapper.toQuestionInfo(questionsDto);
                if (question != null) {
                    questionInfos.add(question);
                }
            }
        }
        return questionInfos;
    }

    private static Boolean checkFeedbackResponse(Response<Object> response) throws Exception {
        // Returns true only when checkResponse returns normally; an exception it throws becomes
        // the stream's error.
        ErrorHandler.checkResponse(response);
        return true;
    }

    private static Boolean checkPushResponse(Response<Void> response) throws Exception {
        ErrorHandler.checkResponse(response);
        return true;
    }

    private ObservableSource<Boolean> sendPushInfo(Boolean isPushEnabled) throws Exception {
        // Both a disabled flag and missing data emit a single false instead of an error, so a
        // subscriber gets one value unless the request itself fails.
        if (isPushEnabled) {
            String pushId = prefs.getPushId();
            SmallInfoProfile profileInfo = prefs.getProfileInfo();
            long profilePhone = 0;
            if (profileInfo != null) {
                // A phone that does not parse as a number, such as "12 34", is logged and leaves
                // profilePhone at 0, which skips the request below.
                try {
                    profilePhone = Long.parseLong(profileInfo.getPhone());
                } catch (NumberFormatException exp) {
                    exp.printStackTrace();
                }
            }

            // The request is sent only with a non-empty push id and a positive phone. Its base URL
            // comes from ApiFactory.getPushUrl.
            if (StringUtils.hasText(pushId) && profilePhone > 0) {
                AddPushInfoRequest request = new AddPushInfoRequest();
                request.setPushId(pushId);
                request.setPhone(profilePhone);
                return api
                        .registerPushInfo(app.api2.ApiFactory.getPushUrl(), request)
                        .map(MainInfoRepository::checkPushResponse)
                        .subscribeOn(SchedulerProvider.io());
            } else {
                return Observable
                        .fromCallable(() -> false)
                        .subscribeOn(SchedulerProvider.io());
            }
        } else {
            return Observable
                    .fromCallable(() -> false)
                    .subscribeOn(SchedulerProvider.io());
        }
    }

    private SettingsInfo parseSettings(Response<SettingsAppDto> response) throws Exception {
        SettingsAppDto settingsAppDto = ErrorHandler.unwrapBodyOrThrow(response);
        prefs.setAprilPhone(settingsAppDto.getHotLinePhone());
        // The short phone is always reset to an empty string; no server value is used for it.
        prefs.setAprilShortPhone("");
        prefs.setGooglePlayLink(settingsAppDto.getGooglePlayLink());
        prefs.setAppGalleryLink(settingsAppDto.getAppGalleryLink());
        prefs.setRuStoreLink(settingsAppDto.getRuStoreLink());
        prefs.setGalaxyStoreLink(settingsAppDto.getGalaxyStoreLink());
        prefs.setGetAppsLink(settingsAppDto.getGetAppLink());
        prefs.setNashStoreLink(settingsAppDto.getNashStoreLink());
        prefs.setDeliveryCost(settingsAppDto.getDeliveryCost());
        prefs.setDeliveryNds(settingsAppDto.getDeliveryNds());
        prefs.setOrderDelayDays(settingsAppDto.getOrderDelayDays());
        prefs.setOnlinePaymentDelayDays(settingsAppDto.getOrderOnlinePaymentDelayDays());
        prefs.setShowEshopAds(settingsAppDto.getDisabledEshop());
        prefs.setEshopDaysLastClickCount(settingsAppDto.getDaysAfterLastClickEshopBanner());
        // prefs are written before mapping, so they are updated even if
        // BankSettingsMapper.toSettingsInfo then fails.
        return BankSettingsMapper.toSettingsInfo(settingsAppDto);
    }

    private static Boolean checkRegisterResponse(Response<Void> response) throws Exception {
        ErrorHandler.checkResponse(response);
        return true;
    }

    private SingleSource<Boolean> registerPushId(String pushId) throws Exception {
        // With a saved push id, the id is sent to deletePushInfo at the push URL, and true is
        // emitted once the response passes the check. Without one, false is emitted and no request
        // is made.
        if (StringUtils.hasText(pushId)) {
            return api
                    .deletePushInfo(app.api2.ApiFactory.getPushUrl(), pushId)
                    .map(MainInfoRepository::checkRegisterResponse)
                    .subscribeOn(SchedulerProvider.io());
        }
        return Single
                .fromCallable(() -> false)
                .subscribeOn(SchedulerProvider.io());
    }

    private static Banks parseBanks(Response response) throws Exception {
        // The raw response body is cast to a raw List before mapping.
        return BankSettingsMapper.toBanks((List) ErrorHandler.unwrapBodyOrThrow(response));
    }
}
