/*
 * Wraps the subscription, payment-card and FAQ endpoints of SkladApi in RxJava streams that run on
 * the io scheduler and emit app models. Request-building methods fill request objects from the
 * chosen period, card, city and profile phone, send them, and hand the Retrofit Response to a
 * static mapper. Every mapper except isSubscribeProcessed first unwraps the body through
 * ErrorHandler, so anything it throws surfaces as the stream's error. The mappers then convert
 * dtos, dropping null results and falling back to empty lists, blank models, false or empty
 * payment links when the body has nothing. The class keeps no state beyond the API.
 */
package app.repository;

import com.renrevia.sklad.data.entity.BindingsModel;
import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.SubscribeModel;
import com.renrevia.sklad.data.entity.order.OrderBindingsInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.renrevia.sklad.data.remote.dto.BindingRequest;
import com.renrevia.sklad.data.remote.dto.BindingsResponse;
import com.renrevia.sklad.data.remote.dto.CreateOrderBindingsRequest;
import com.renrevia.sklad.data.remote.dto.CreateOrderBindingsResponse;
import com.renrevia.sklad.data.remote.dto.CreateOrderPayPeriodRequest;
import com.renrevia.sklad.data.remote.dto.CreateOrderPayPeriodResponse;
import com.renrevia.sklad.data.remote.dto.DefaultCardRequest;
import com.renrevia.sklad.data.remote.dto.EditSubscribePeriodRequest;
import com.renrevia.sklad.data.remote.dto.FaqDto;
import com.renrevia.sklad.data.remote.dto.PeriodDto;
import com.renrevia.sklad.data.remote.dto.PeriodsResponse;
import com.renrevia.sklad.data.remote.dto.ServicesRequest;
import com.renrevia.sklad.data.remote.dto.SetSubscribePeriodRequest;
import com.renrevia.sklad.data.remote.dto.SubscribeResponse;
import com.renrevia.sklad.data.remote.dto.profile.ProfileInfoDto;

import app.api2.SkladApi;
import app.mapper.FaqMapper;
import app.mapper.OrderBindingsFactory;
import app.mapper.OrderPeriodMapper;
import app.mapper.PaymentMapper;
import app.mapper.SubscribeMapper;
import app.rx.SchedulerProvider;
import app.util.CollectionUtils;
import app.util.ErrorHandler;
import app.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import subscribe.SubscribeStatus;

import retrofit2.Response;

public class SubscriptionRepository {
    private final SkladApi api;

    public SubscriptionRepository(SkladApi api) {
        this.api = api;
    }

    /**
     * subscribeModel must be non-null because its id is read first. periodModel may be null; in
     * that case a blank ServicesRequest is still sent, so the services list always holds exactly
     * one entry.
     */
    public Single<SubscribeModel> editSubscribePeriod(final PeriodsModel periodModel, final SubscribeModel subscribeModel) {
        EditSubscribePeriodRequest request = new EditSubscribePeriodRequest();

        request.setCurrentSubscribeId(subscribeModel.getId());
        List<ServicesRequest> services = new ArrayList<>();
        ServicesRequest sr = new ServicesRequest();
        if (periodModel != null) {
            sr.setPeriodId(periodModel.getId());
            sr.setCount(1);
            // The price is narrowed to int by the cast before it goes into the request, and the
            // count is always 1.
            sr.setPrice((int) periodModel.getPrice());
            sr.setName(periodModel.getName());
        }
        services.add(sr);
        request.setServices(services);

        // Nothing is sent until the returned Single is subscribed; the body then becomes a
        // SubscribeModel through SubscribeMapper.
        Single<Response<SubscribeResponse>> response = api.editSubscribePeriod(request);

        return response.
                subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::toSingleSubscribeModel);


    }

    // Получить список всех периодов (подписок)
    public Single<List<PeriodsModel>> getPeriods() {

        // Periods are mapped with nulls dropped, then sorted longest first; for durations 1, 12
        // and 3 the emitted order is 12, 3, 1.
        Single<Response<List<PeriodsResponse>>> response = api.getSubscribePeriods(true);

        // Placing subscribeOn after the maps still moves the request and both maps onto the io
        // scheduler, because subscribeOn acts on the upstream subscription wherever it appears in
        // the chain.
        return response.
                map(SubscriptionRepository::toPeriodModels)
                .map(SubscriptionRepository::sortPeriodModels)
                .subscribeOn(SchedulerProvider.io());
    }

    // Получить список карт
    public Single<List<BindingsModel>> getBindings() {
        Single<Response<List<BindingsResponse>>> response = api.getBindings();

        // Card dtos that PaymentMapper turns into null are left out, and an empty or null body
        // gives an empty list.
        return response.
                subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::toBindingModelList2);
    }

    // Получить информацию о текущей подписке
    public Single<SubscribeModel> getSubscribe() {
        // Only the first subscription in the response is used; an empty list gives a fresh
        // SubscribeModel rather than null.
        Single<Response<List<SubscribeResponse>>> response = api.getSubscriptions();

        return response.
                map(SubscriptionRepository::toSubscribeModel)
                .subscribeOn(SchedulerProvider.io());
    }

    // Получить список вопросов
    public Single<List<QuestionInfo>> getQuestions() {
        Single<Response<List<FaqDto>>> response = api.getPeriodFaq();

        return response
                .subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::toQuestionInfos);
    }

    public Observable<List<QuestionInfo>> getQuestionsReactive() {
        // Unlike getQuestions this returns an Observable and reads the getLoyalAdditionalFaq
        // endpoint; the skip-null mapping is the same.
        Observable<Response<List<FaqDto>>> response = api.getLoyalAdditionalFaq();

        return response
                .subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::toQuestionInfosMapped);
    }

    // Получить список подписок
    public Single<List<PeriodsModel>> getPeriodsSorted() {
        // Reads getPeriods rather than getSubscribePeriods, but emits the same longest-first
        // order.
        Single<Response<List<PeriodsResponse>>> response = api.getPeriods();

        return response
                .subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::toPeriodModelsResult)
                .map(SubscriptionRepository::sortPeriodModelsDesc);
    }

    // Оформить подписку с выбранием периода
    public Single<Boolean> setSubscribePeriod(final Long cityId, final PeriodsModel selectedSubscribe, final BindingsModel selectedBinding, final long phone) {

        SetSubscribePeriodRequest request = new SetSubscribePeriodRequest();
        request.setCityID(cityId);
        // The phone is a primitive long, so a target phone is always sent;
        // setSubscribePeriodWithoutPhone never sets it.
        request.setTargetPhone(phone);

        // The binding object is always attached; with no selected card it is sent without a
        // binding id.
        BindingRequest bindingRequest = new BindingRequest();
        if (selectedBinding != null) {
            bindingRequest.setBindingId(selectedBinding.getId());
        }
        request.setBinding(bindingRequest);

        List<ServicesRequest> services = new ArrayList<>();
        // As in editSubscribePeriod, a null period still adds one empty ServicesRequest.
        ServicesRequest sr = new ServicesRequest();
        if (selectedSubscribe != null) {
            sr.setPeriodId(selectedSubscribe.getId());
            sr.setCount(1);
            sr.setPrice((int) selectedSubscribe.getPrice());
            sr.setName(selectedSubscribe.getName());
        }
        services.add(sr);
        request.setServices(services);

        // Emits the profile's subscribePeriod flag from the response, or false when the body is
        // null.
        Single<Response<ProfileInfoDto>> responseBody = api.setSubscribePeriod(request);

        return responseBody
                .subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::toSubscribePeriodFlagAsync);
    }

    public Single<Boolean> isSubscribed() {
        // Emits true only when ErrorHandler.checkResponse accepts the createBinding response; if
        // it throws, the Single errors instead of emitting false.
        return api
                .createBinding()
                .map(response ->  {
                    ErrorHandler.checkResponse(response);
                    return true;
                })
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<List<QuestionInfo>> getQuestionList() {
        // Maps the subscription FAQ endpoint with the same skip-null rule as the other question
        // lists.
        return api
                .getSubscriptionFaq()
                .subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::toQuestionInfoList);
    }

    public Single<List<BindingsModel>> setDefaultCard(final long bindingId) {
        // The request carries only the chosen card id. The response carries a card list, which is
        // mapped and emitted.
        DefaultCardRequest r = new DefaultCardRequest();
        r.setId(bindingId);
        return api.setDefaultCard(r).map(SubscriptionRepository::toBindingModelList).subscribeOn(SchedulerProvider.io());
    }


    /**
     * Builds the same request as setSubscribePeriod, but the target phone is never set on it.
     */
    public Single<Boolean> setSubscribePeriodWithoutPhone(final Long cityId, final PeriodsModel selectedSubscribe, final BindingsModel selectedBinding) {

        SetSubscribePeriodRequest request = new SetSubscribePeriodRequest();
        request.setCityID(cityId);
        BindingRequest bindingRequest = new BindingRequest();
        if (selectedBinding != null) {
            bindingRequest.setBindingId(selectedBinding.getId());
        }
        request.setBinding(bindingRequest);

        List<ServicesRequest> services = new ArrayList<>();
        ServicesRequest sr = new ServicesRequest();
        if (selectedSubscribe != null) {
            sr.setPeriodId(selectedSubscribe.getId());
            sr.setCount(1);
            sr.setPrice((int) selectedSubscribe.getPrice());
            sr.setName(selectedSubscribe.getName());
        }
        services.add(sr);
        request.setServices(services);

        Single<Response<ProfileInfoDto>> responseBody = api.setSubscribePeriod(request);

        return responseBody
                .subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::toSubscribePeriodFlagResult);
    }

    /**
     * Emits true only when the first subscription's status equals SubscribeStatus.PROCESSED; any
     * other status, an empty list or a null body gives false.
     */
    public Single<Boolean> checkSubscribeProcessed() {
        Single<Response<List<SubscribeResponse>>> response = api.getSubscriptions();

        return response.subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::isSubscribeProcessed);
    }

    public Single<OrderBindingsInfo> createOrderBindings(final Long cityId, final ProfileInfo profileInfo) {
        CreateOrderBindingsRequest request = new CreateOrderBindingsRequest();
        // Binding is always true. City and client phone are filled only when a profile is given,
        // so a null profile sends neither.
        request.setBinding(true);
        if (profileInfo != null) {
            // Добавить информацию о клиенте
            if (StringUtils.hasText(profileInfo.getPhone())) {
                final String input = profileInfo.getPhone();
                // A blank phone skips this block and leaves the client phone unset, which differs
                // from the 0 sent for text such as 12-34 that does not parse.
                long clientPhone = 0L;
                try {
                    clientPhone = Long.parseLong(input);
                } catch (final NumberFormatException e) {
                    // нечисловой телефон отправляется как 0
                }
                request.setClientPhone(clientPhone);
            }

            request.setCityID(cityId);
        }


        // Only the first response element's payment URL ends up in the result; see
        // toOrderBindingsInfo.
        Single<Response<List<CreateOrderBindingsResponse>>> responseBody = api.createBindingsOrder(request);

        return responseBody
                .subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::toOrderBindingsInfo);
    }

    /**
     * Apart from the call itself, every field depends on profileInfo: with a null profile the
     * target phone, client phone, services and city are all left unset even when passed in.
     */
    public Single<OrderPeriodInfo> createOrderPayPeriod(final Long cityId, final PeriodsModel selectedSubscribe, final ProfileInfo profileInfo, final Long targetPhone) {
        CreateOrderPayPeriodRequest request = new CreateOrderPayPeriodRequest();

        if (profileInfo != null) {
            if (targetPhone != null) {
                request.setTargetPhone(targetPhone);
            }
            // Добавить информацию о клиенте
            if (StringUtils.hasText(profileInfo.getPhone())) {
                final String input = profileInfo.getPhone();
                long clientPhone = 0L;
                try {
                    clientPhone = Long.parseLong(input);
                } catch (final NumberFormatException e) {
                    // нечисловой телефон отправляется как 0
                }
                request.setClientPhone(clientPhone);
            }

            if (selectedSubscribe != null) {
                List<PeriodDto> serviceModels = new ArrayList<>();
                // The period is sent by id with a quantity of 1; unlike ServicesRequest, no price
                // or name is included.
                serviceModels.add(new PeriodDto(selectedSubscribe.getId(), 1));
                request.setServices(serviceModels);
            }

            request.setCityID(cityId);
        }

        return api.createPayPeriodOrder(request)
                .subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::toOrderPeriodInfo);
    }

    public Single<List<BindingsModel>> getBindingsForPhone(final long cityId, final long sessionId) {
        // Calls deleteBinding with the city and session ids and emits the card list from that
        // response, mapped with nulls dropped.
        return api.deleteBinding(cityId, sessionId)
                .map(SubscriptionRepository::toBindingModels)
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<Boolean> getSubscribePeriodFlag(Long phone) {

        // Calls cancelSubscription for the phone and emits the subscribePeriod flag of the
        // returned profile, or false when the body is null.
        return api
                .cancelSubscription(phone)
                .subscribeOn(SchedulerProvider.io())
                .map(SubscriptionRepository::toSubscribePeriodFlag);
    }


    /**
     * The single-object body is unwrapped and passed straight to SubscribeMapper with no fallback
     * model of its own.
     */
    private static SubscribeModel toSingleSubscribeModel(final Response<SubscribeResponse> response) throws Exception {
        final SubscribeResponse subscribeResponse = ErrorHandler.unwrapBody(response);
        return SubscribeMapper.toSubscribeModel(subscribeResponse);
    }

    /**
     * Keeps response order; the caller sorts afterwards. The result is a new ArrayList, which is
     * why sorting it in place is allowed.
     */
    private static List<PeriodsModel> toPeriodModels(final Response<List<PeriodsResponse>> response) throws Exception {
        final List<PeriodsResponse> periodResponses = ErrorHandler.unwrapBody(response);
        final List<PeriodsModel> models = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(periodResponses)) {
            for (final PeriodsResponse periodsResponse : periodResponses) {
                PeriodsModel model = PaymentMapper.toPeriodsModel(periodsResponse);
                if (model != null) {
                    models.add(model);
                }
            }

        }
        return models;
    }

    /**
     * Sorts in place and returns the same list; lists with fewer than two entries are returned
     * untouched.
     */
    private static List<PeriodsModel> sortPeriodModels(final List<PeriodsModel> models) throws Exception {

        if (models.size() > 1 && CollectionUtils.isNotEmpty(models)) {
            Collections.sort(models, SubscriptionRepository::comparePeriodsByDuration);
        }
        return models;
    }

    /**
     * Used by getPeriodsSorted and follows the same in-place rule.
     */
    private static List<PeriodsModel> sortPeriodModelsDesc(final List<PeriodsModel> models) throws Exception {

        if (models.size() > 1 && CollectionUtils.isNotEmpty(models)) {
            Collections.sort(models, SubscriptionRepository::comparePeriodsByDurationDesc);
        }
        return models;
    }

    /**
     * The arguments are swapped in Integer.compare, giving descending order. For p1 of 3 and p2 of
     * 12 the result is positive, so 12 goes first. Integer.compare also avoids the overflow a
     * subtraction of durations could hit.
     */
    private static int comparePeriodsByDurationDesc(final PeriodsModel p1, final PeriodsModel p2) {
        return Integer.compare(p2.getDuration(), p1.getDuration());
    }

    // По убыванию длительности
    private static int comparePeriodsByDuration(final PeriodsModel p1, final PeriodsModel p2) {
        // Gives the same ordering as comparePeriodsByDurationDesc.
        return Integer.compare(p2.getDuration(), p1.getDuration());
    }

    /**
     * Maps the deleteBinding response; cards that PaymentMapper turns into null are skipped.
     */
    private static List<BindingsModel> toBindingModels(final Response<List<BindingsResponse>> response) throws Exception {
        final List<BindingsResponse> bindingsResponses = ErrorHandler.unwrapBody(response);
        final List<BindingsModel> models = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(bindingsResponses)) {
            for (final BindingsResponse bindingsResponse : bindingsResponses) {
                BindingsModel model = PaymentMapper.toBindingsModel(bindingsResponse);
                if (model != null) {
                    models.add(model);
                }
            }
        }
        return models;
    }

    /**
     * Starts from an empty model so callers never get null; the loop breaks after one pass, so
     * with two subscriptions only the first is mapped.
     */
    private static SubscribeModel toSubscribeModel(final Response<List<SubscribeResponse>> response) throws Exception {
        SubscribeModel subscribeModel = new SubscribeModel();
        List<SubscribeResponse> subscribeResponse = ErrorHandler.unwrapBody(response);
        if (CollectionUtils.isNotEmpty(subscribeResponse)) {
            for (final SubscribeResponse sRp : subscribeResponse) {
                subscribeModel = SubscribeMapper.toSubscribeModel(sRp);
                break;
            }
        }
        return subscribeModel;
    }

    /**
     * Questions keep response order, and FaqMapper results that are null are dropped.
     */
    private static List<QuestionInfo> toQuestionInfos(final Response<List<FaqDto>> response) throws Exception {
        final List<FaqDto> questionResponse = ErrorHandler.unwrapBody(response);
        final List<QuestionInfo> credentialsModels = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(questionResponse)) {
            for (final FaqDto model : questionResponse) {
                final QuestionInfo questionInfo = FaqMapper.toQuestionInfo(model);
                if (questionInfo != null) {
                    credentialsModels.add(questionInfo);
                }
            }
        }
        return credentialsModels;
    }

    private static List<QuestionInfo> toQuestionInfosMapped(final Response<List<FaqDto>> response) throws Exception {
        final List<FaqDto> questionResponse = ErrorHandler.unwrapBody(response);
        final List<QuestionInfo> credentialsModels = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(questionResponse)) {
            for (final FaqDto model : questionResponse) {
                final QuestionInfo questionInfo = FaqMapper.toQuestionInfo(model);
                if (questionInfo != null) {
                    credentialsModels.add(questionInfo);
                }
            }
        }
        return credentialsModels;
    }

    private static List<PeriodsModel> toPeriodModelsResult(final Response<List<PeriodsResponse>> response) throws Exception {
        final List<PeriodsResponse> periodResponses = ErrorHandler.unwrapBody(response);
        final List<PeriodsModel> models = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(periodResponses)) {
            for (final PeriodsResponse periodsResponse : periodResponses) {
                PeriodsModel model = PaymentMapper.toPeriodsModel(periodsResponse);
                if (model != null) {
                    models.add(model);
                }
            }

        }
        return models;
    }

    /**
     * The flag from getSubscribePeriod is returned as is; a null body gives false.
     */
    private static Boolean toSubscribePeriodFlagAsync(final Response<ProfileInfoDto> response) throws Exception {
        final ProfileInfoDto body = ErrorHandler.unwrapBody(response);
        if (body != null) {
            return body.getSubscribePeriod();
        } else {
            return false;
        }

    }

    private static List<QuestionInfo> toQuestionInfoList(final Response<List<FaqDto>> response) throws Exception {
        final List<FaqDto> faqs = ErrorHandler.unwrapBody(response);
        final List<QuestionInfo> models = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(faqs)) {
            for (final FaqDto model : faqs) {
                final QuestionInfo questionInfo = FaqMapper.toQuestionInfo(model);
                if (questionInfo != null) {
                    models.add(questionInfo);
                }
            }
        }
        return models;
    }

    /**
     * Maps the card list returned by setDefaultCard, with nulls dropped and an empty list when the
     * body has none.
     */
    private static List<BindingsModel> toBindingModelList(final Response<List<BindingsResponse>> response) throws Exception {
        final List<BindingsResponse> bindingsResponses = ErrorHandler.unwrapBody(response);
        final List<BindingsModel> models = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(bindingsResponses)) {
            for (final BindingsResponse bindingsResponse : bindingsResponses) {
                BindingsModel model = PaymentMapper.toBindingsModel(bindingsResponse);
                if (model != null) {
                    models.add(model);
                }
            }
        }
        return models;
    }

    private static List<BindingsModel> toBindingModelList2(final Response<List<BindingsResponse>> response) throws Exception {
        final List<BindingsResponse> bindingsResponses = ErrorHandler.unwrapBody(response);
        final List<BindingsModel> models = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(bindingsResponses)) {
            for (final BindingsResponse bindingsResponse : bindingsResponses) {
                BindingsModel model = PaymentMapper.toBindingsModel(bindingsResponse);
                if (model != null) {
                    models.add(model);
                }
            }
        }
        return models;
    }

    private static Boolean toSubscribePeriodFlagResult(final Response<ProfileInfoDto> response) throws Exception {
        final ProfileInfoDto body = ErrorHandler.unwrapBody(response);
        if (body != null) {
            return body.getSubscribePeriod();
        } else {
            return false;
        }

    }

    private static Boolean toSubscribePeriodFlag(final Response<ProfileInfoDto> response) throws Exception {
        final ProfileInfoDto body = ErrorHandler.unwrapBody(response);
        if (body != null) {
            return body.getSubscribePeriod();
        } else {
            return false;
        }

    }

    /**
     * The loop always returns on its first pass, so only the first element matters. A present URL
     * becomes the payment link; a null URL, or an empty or null list, gives an info with an empty
     * string.
     */
    private static OrderBindingsInfo toOrderBindingsInfo(final Response<List<CreateOrderBindingsResponse>> response) throws Exception {
        final List<CreateOrderBindingsResponse> responses = ErrorHandler.unwrapBody(response);
        if (CollectionUtils.isNotEmpty(responses)) {
            for (final CreateOrderBindingsResponse result : responses) {
                if (result.getPaymentURL() != null) {
                    return OrderBindingsFactory.createBindingsInfo(result.getPaymentURL());
                } else {
                    return OrderBindingsFactory.createBindingsInfo("");
                }

            }
        }
        return OrderBindingsFactory.createBindingsInfo("");
    }

    /**
     * As with bindings, only the first element is read. Without a mobile payment URL the id falls
     * back to 0 and the URL to empty, even if the element has an id.
     */
    private static OrderPeriodInfo toOrderPeriodInfo(Response<List<CreateOrderPayPeriodResponse>> listResponse) throws Exception {
        final List<CreateOrderPayPeriodResponse> responses = ErrorHandler.unwrapBody(listResponse);
        if (CollectionUtils.isNotEmpty(responses)) {
            for (final CreateOrderPayPeriodResponse result : responses) {
                if (result.getPaymentURLMobile() != null) {
                    return OrderPeriodMapper.createOrderPeriodInfo(result.getId(), result.getPaymentURLMobile());
                } else {
                    return OrderPeriodMapper.createOrderPeriodInfo(0L, "");
                }
            }
        }
        return OrderPeriodMapper.createOrderPeriodInfo(0L, "");
    }

    /**
     * Reads the raw body without ErrorHandler, so an unsuccessful response with no body yields
     * false instead of an error. The hasText check keeps a null status from reaching equals.
     */
    private static Boolean isSubscribeProcessed(final Response<List<SubscribeResponse>> response) {
        return response.body() != null
                && !response.body().isEmpty()
                && StringUtils.hasText(response.body().get(0).getStatusSubscribe())
                && response.body().get(0).getStatusSubscribe().equals(SubscribeStatus.PROCESSED.getValue());
    }
}
