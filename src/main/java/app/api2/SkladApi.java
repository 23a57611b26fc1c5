/*
 * Declares the Retrofit service for the app's backend: each method is one HTTP call whose relative
 * path resolves against the base URL the service is built with, except the methods that take a
 * full address through @Url. Every method returns an RxJava Single or Observable wrapping
 * retrofit2.Response, so error statuses arrive as values whose code the caller must check, while
 * network failures still end the stream with an error. Each subscription sends the request again.
 * Per-call needs are marked with fixed headers such as AuthRequired, AuthIfExists,
 * header_device_id_required and apiKey. Several paths (orders, params, bindings, subscribe,
 * catalog/products/summary, basket/processing) are declared more than once with other verbs,
 * parameters or reply types.
 */
package app.api2;

import com.renrevia.sklad.data.entity.LoyalQRCode;
import com.renrevia.sklad.data.remote.dto.AddPushInfoRequest;
import com.renrevia.sklad.data.remote.dto.ApplyPromoCodeRequest;
import com.renrevia.sklad.data.remote.dto.BindingsResponse;
import com.renrevia.sklad.data.remote.dto.CityDto;
import com.renrevia.sklad.data.remote.dto.ConfirmEmailRequest;
import com.renrevia.sklad.data.remote.dto.CouponDto;
import com.renrevia.sklad.data.remote.dto.CreateFeedbackRequest;
import com.renrevia.sklad.data.remote.dto.CreateOrderBindingsRequest;
import com.renrevia.sklad.data.remote.dto.CreateOrderBindingsResponse;
import com.renrevia.sklad.data.remote.dto.CreateOrderPayPeriodRequest;
import com.renrevia.sklad.data.remote.dto.CreateOrderPayPeriodResponse;
import com.renrevia.sklad.data.remote.dto.DefaultCardRequest;
import com.renrevia.sklad.data.remote.dto.DeleteProfileDto;
import com.renrevia.sklad.data.remote.dto.EditSubscribePeriodRequest;
import com.renrevia.sklad.data.remote.dto.FaqDto;
import com.renrevia.sklad.data.remote.dto.FavoritesIdDto;
import com.renrevia.sklad.data.remote.dto.GetLoyalCardResponse;
import com.renrevia.sklad.data.remote.dto.Message;
import com.renrevia.sklad.data.remote.dto.PeriodsResponse;
import com.renrevia.sklad.data.remote.dto.SetSubscribePeriodRequest;
import com.renrevia.sklad.data.remote.dto.SubscribeResponse;
import com.renrevia.sklad.data.remote.dto.SubscriptionsInfoDto;
import com.renrevia.sklad.data.remote.dto.banner.BannerDto;
import com.renrevia.sklad.data.remote.dto.base.OrDelimiterCollection;
import com.renrevia.sklad.data.remote.dto.basket.BasketItemDto;
import com.renrevia.sklad.data.remote.dto.basket.BasketOfferedProductsDto;
import com.renrevia.sklad.data.remote.dto.basket.BasketReplacementsDto;
import com.renrevia.sklad.data.remote.dto.basket.BasketReplacementsRequest;
import com.renrevia.sklad.data.remote.dto.basket.NewBasketItemDto;
import com.renrevia.sklad.data.remote.dto.bonuses.IndividualBonusesRequest;
import com.renrevia.sklad.data.remote.dto.bonuses.dto.IndividualBonusesProductsDto;
import com.renrevia.sklad.data.remote.dto.category.CategoryDto;
import com.renrevia.sklad.data.remote.dto.category.SubTypeProductDto;
import com.renrevia.sklad.data.remote.dto.category.TypeProductDto;
import com.renrevia.sklad.data.remote.dto.companies.CompaniesDto;
import com.renrevia.sklad.data.remote.dto.delivery.CheckDeliveryProductItemDto;
import com.renrevia.sklad.data.remote.dto.delivery.CheckDeliveryResponse;
import com.renrevia.sklad.data.remote.dto.filter.FilterDto;
import com.renrevia.sklad.data.remote.dto.filter.TypeFilterParam;
import com.renrevia.sklad.data.remote.dto.notification.NotificationRequest;
import com.renrevia.sklad.data.remote.dto.notification.NotificationResponse;
import com.renrevia.sklad.data.remote.dto.order.CancelOrderRequest;
import com.renrevia.sklad.data.remote.dto.order.CreateOrderRequest;
import com.renrevia.sklad.data.remote.dto.order.OrderInfoDto;
import com.renrevia.sklad.data.remote.dto.order.OrderQrStatusDto;
import com.renrevia.sklad.data.remote.dto.order.OrderStatusDto;
import com.renrevia.sklad.data.remote.dto.pharmacy.dto.PharmacyDto;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyRequest;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyWithProductInStockRequest;
import com.renrevia.sklad.data.remote.dto.product.DescriptionDto;
import com.renrevia.sklad.data.remote.dto.product.FullProductInfoDto;
import com.renrevia.sklad.data.remote.dto.product.PartnerInfoDto;
import com.renrevia.sklad.data.remote.dto.product.ProductSameCategoryDto;
import com.renrevia.sklad.data.remote.dto.product.ProductTermPriceDto;
import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto;
import com.renrevia.sklad.data.remote.dto.product.request.ProductPriceRequest;
import com.renrevia.sklad.data.remote.dto.product_property.TypeProductPropertyDto;
import com.renrevia.sklad.data.remote.dto.profile.ProfileInfoDto;
import com.renrevia.sklad.data.remote.dto.profile.UpdateElectronicCheckAgreeState;
import com.renrevia.sklad.data.remote.dto.profile.UpdateStockMailingAgreeState;
import com.renrevia.sklad.data.remote.dto.reviews.BaseReviewInfoDto;
import com.renrevia.sklad.data.remote.dto.reviews.CreateReviewRequest;
import com.renrevia.sklad.data.remote.dto.search.SearchInfoResponse;
import com.renrevia.sklad.data.remote.dto.settings.QRBankDto;
import com.renrevia.sklad.data.remote.dto.settings.SettingsAppDto;

import okhttp3.RequestBody;
import io.reactivex.Observable;
import io.reactivex.Single;

import app.dto.AdResponse;
import app.dto.DeliveryTimeslot;
import app.dto.EventBody;
import app.dto.PartnerActionResponse;
import app.dto.PurchaseHistoryResponse;
import app.dto.ReviewsTotalResponse;
import app.dto.SectionInfo;
import app.product.model.ProductAvailabilityLegend;
import app.annotation.ParamName;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.QueryName;
import retrofit2.http.Url;

public interface SkladApi {

    /**
     * The reply type is Object, so no DTO shape is applied to the body and the status code is the
     * only typed result.
     */
    @POST("feedback")
    Observable<Response<Object>> postFeedback(@Body CreateFeedbackRequest data);

    /**
     * The quotes around the category name belong to the fixed query string in the path;
     * getSubscriptionFaq, getLoyalAdditionalFaq and getDistanceSaleFaq follow the same form with
     * other names.
     */
    @GET("faq?categoryName=\"period\"")
    Single<Response<List<FaqDto>>> getPeriodFaq();

    /**
     * Same path as getPeriods plus isSubscribe; a primitive boolean is always written, as true or
     * false, so this variant cannot leave the flag out.
     */
    @Headers("AuthIfExists: true")
    @GET("periods")
    Single<Response<List<PeriodsResponse>>> getSubscribePeriods(@Query("isSubscribe") boolean isSubscribe);

    @GET("faq?categoryName=\"subscription\"")
    Single<Response<List<FaqDto>>> getSubscriptionFaq();

    @Headers("AuthIfExists: true")
    @GET("periods")
    Single<Response<List<PeriodsResponse>>> getPeriods();

    /**
     * The subscribe path parses a different reply per verb: POST and DELETE give a ProfileInfoDto,
     * PUT gives one SubscribeResponse, and GET gives a list of them.
     */
    @Headers("AuthRequired: true")
    @POST("subscribe")
    Single<Response<ProfileInfoDto>> setSubscribePeriod(@Body SetSubscribePeriodRequest data);

    /**
     * The subscription id goes out under the query key ID; as a primitive long, 0 is sent as ID=0
     * rather than omitted.
     */
    @DELETE("subscribe")
    @Headers("AuthRequired: true")
    Single<Response<ProfileInfoDto>> cancelSubscription(@Query("ID") long subscriptionId);

    @Headers("AuthRequired: true")
    @PUT("subscribe")
    Single<Response<SubscribeResponse>> editSubscribePeriod(@Body EditSubscribePeriodRequest data);

    @GET("subscribe")
    @Headers("AuthRequired: true")
    Single<Response<List<SubscribeResponse>>> getSubscriptions();

    /**
     * Applying and removing a promo code share me/promocode and differ only in verb; removal sends
     * no body.
     */
    @Headers("AuthRequired: true")
    @PATCH("me/promocode")
    Observable<Response<Message>> applyPromoCode(@Body ApplyPromoCodeRequest data);

    @DELETE("me/promocode")
    @Headers("AuthRequired: true")
    Observable<Response<Message>> deletePromoCode();

    /**
     * The argument goes out under the key position; a null String leaves the parameter out,
     * because Retrofit skips null query values.
     */
    @GET("banners")
    Observable<Response<List<BannerDto>>> getBanners(@Query("position") String bannerTitle);

    @GET("catalog/ID,name,images,price,bonuses,sticker,discountTemplate,averageRating,reviewsNumber,discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@products")
    Observable<Response<List<SmallInfoByProductDto>>> getDiscountProducts(@Query("cityID") long cityId,
                                                                          @Query("discountID") long percentDiscount);

    /**
     * cityID is a boxed Long, so null drops it from the URL; getFilterSummary and getFilterByType
     * use the same path with other keys and the same FilterDto reply.
     */
    @GET("catalog/products/summary")
    Single<Response<FilterDto>> getProductsSummary(@Query("groups") String code,
                                                   @Query("cityID") Long id);

    @GET("companies")
    Observable<Response<List<CompaniesDto>>> getCompanies(@Query("ID") long id);

    @GET("catalog/products/description")
    @Headers("AuthIfExists: true")
    Observable<Response<List<DescriptionDto>>> getProductDescription(@Query("productID") long productID);

    /**
     * The filter after the question mark is a fixed part of the path, sent on every call; only
     * productID is appended per call.
     */
    @GET("catalog/products/reviews?(isActive=true|userID=myID)")
    @Headers("AuthIfExists: true")
    Observable<Response<List<BaseReviewInfoDto>>> getProductReviews(@Query("productID") long productID);

    @Headers("AuthRequired: true")
    @POST("catalog/products/reviews")
    Observable<Response<List<BaseReviewInfoDto>>> createReview(@Body CreateReviewRequest data);

    /**
     * The argument becomes a bare query name with no value, and encoded = true stops Retrofit from
     * escaping it, so it must already be valid URL text; null adds nothing.
     */
    @GET("catalog/ID,name,images,media,price,bonuses,sticker,discountTemplate,averageRating,reviewsNumber,discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@products")
    Observable<Response<List<SmallInfoByProductDto>>> getProductsByGroups(@QueryName(encoded = true) String productType);

    /**
     * The argument is sent under the key code, not as a product id key.
     */
    @GET("catalog/products/cardProjects")
    Observable<Response<List<PartnerInfoDto>>> getCardProjects(@Query("code") String productID);

    @GET("catalog/categories")
    Single<Response<List<CategoryDto>>> getCategories(@Query("ID") long categoryId);

    /**
     * ID is marked encoded, so a multi-id string is passed as written; the same path parses into
     * FullProductInfoDto in getFullProductInfo.
     */
    @GET("catalog/products")
    Observable<Response<List<SmallInfoByProductDto>>> getProductsSorted(@Query(value = "saveSort") String sort,
                                                                        @Query(encoded = true, value = "ID") String productID,
                                                                        @Query("cityID") long cityID);

    /**
     * params is also read by getSettingsApp; the same reply is parsed here as
     * BasketOfferedProductsDto, so each DTO keeps only the fields it declares.
     */
    @GET("params")
    Observable<Response<BasketOfferedProductsDto>> getBasketOfferedProducts();

    /**
     * The city id is sent under the key ID.
     */
    @GET("gis/cities")
    Single<Response<List<CityDto>>> getCities(@Query("ID") long cityID);

    @GET("catalog/products")
    Observable<Response<List<FullProductInfoDto>>> getFullProductInfo(@Query("cityID") long cityID,
                                                                      @Query("ID") long productID);

    @GET("catalog/products/ID,name,images,media,price,bonuses,sticker,discountTemplate,averageRating,reviewsNumber,discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@withCategory")
    Observable<Response<ProductSameCategoryDto>> getProductWithCategory(@Query("cityID") long cityID,
                                                                        @Query("productID") long productID);

    @GET("catalog/products/propertyTypes")
    Observable<Response<List<TypeProductPropertyDto>>> getTypePropertyTypes();

    @GET("catalog/subtypes")
    Single<Response<List<SubTypeProductDto>>> getSubtypes(@Query("ID") long productID);

    /**
     * Retrofit repeats the key once per element, so {3, 7} gives typeIDs=3&typeIDs=7, and an empty
     * array adds no parameter.
     */
    @GET("catalog/subtypes")
    Observable<Response<List<SubTypeProductDto>>> getSubtypesByTypes(@Query("typeIDs") long[] typeIDs);

    @GET("catalog/types")
    Observable<Response<List<TypeProductDto>>> getAllProductTypes();

    @GET("catalog/categories")
    Observable<Response<List<CategoryDto>>> getAllCategories();

    @GET("catalog/types")
    Single<Response<List<TypeProductDto>>> getProductTypes(@Query("ID") long categoryID);

    /**
     * bindings is read with GET, updated with PATCH, created with POST and removed with DELETE;
     * GET, PATCH and DELETE all return the current list.
     */
    @GET("bindings")
    @Headers("AuthRequired: true")
    Single<Response<List<BindingsResponse>>> getBindings();

    @PATCH("bindings")
    @Headers("AuthRequired: true")
    Single<Response<List<BindingsResponse>>> setDefaultCard(@Body DefaultCardRequest data);

    @Headers("AuthRequired: true")
    @POST("bindings")
    Single<Response<Void>> createBinding();

    /**
     * Each map entry becomes one query parameter; Retrofit rejects a null key or value with
     * IllegalArgumentException when the call is built.
     */
    @GET("catalog/ID,name,images,media,price,bonuses,sticker,discountTemplate,averageRating,reviewsNumber,discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@products")
    Observable<Response<List<SmallInfoByProductDto>>> getProductsByParams(@QueryMap Map<String, Long> params);

    /**
     * The group collection is turned into text and appended unescaped as a bare query name;
     * isAvailable is a String, so null omits it.
     */
    @GET("catalog/products/ID,name,images,media,price,bonuses,sticker,discountTemplate,averageRating,reviewsNumber,discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@random")
    Observable<Response<List<SmallInfoByProductDto>>> getRandomProducts(@QueryName(encoded = true) @ParamName(name = "groups")
                                                                                OrDelimiterCollection group,
                                                                        @Query("cityID") long cityID,
                                                                        @Query("isAvailable") String isAvailable);

    /**
     * createBindingsOrder, createPayPeriodOrder and createOrder all POST to orders; the body type
     * chosen decides the request, and each parses its own reply type.
     */
    @Headers("AuthRequired: true")
    @POST("orders")
    Single<Response<List<CreateOrderBindingsResponse>>> createBindingsOrder(@Body CreateOrderBindingsRequest data);

    /**
     * Both id and cityID are primitives and always sent, so the caller must supply a real city.
     */
    @Headers("AuthRequired: true")
    @DELETE("bindings")
    Single<Response<List<BindingsResponse>>> deleteBinding(@Query("ID") long id, @Query("cityID") long cityId);

    @Headers("AuthRequired: true")
    @POST("orders")
    Single<Response<List<CreateOrderPayPeriodResponse>>> createPayPeriodOrder(@Body CreateOrderPayPeriodRequest data);

    @Headers("AuthRequired: true")
    @POST("orders")
    Observable<Response<List<OrderInfoDto>>> createOrder(@Body CreateOrderRequest data);

    /**
     * The order id travels in the query while the cancel details go in the PATCH body.
     */
    @Headers("AuthRequired: true")
    @PATCH("orders")
    Observable<Response<List<OrderInfoDto>>> cancelOrder(@Query("ID") long id, @Body CancelOrderRequest data);

    /**
     * The reply is a JSON object whose keys become the map keys, each value parsed as an
     * OrderStatusDto.
     */
    @GET("orders/statusGroups")
    Observable<Response<Map<String, OrderStatusDto>>> getOrderStatusGroups();

    /**
     * Its field list lacks media, discountTemplate, averageRating and reviewsNumber, so those stay
     * unset in the DTOs it returns.
     */
    @GET("catalog/ID,name,images,price,bonuses,sticker,discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@products")
    Observable<Response<List<SmallInfoByProductDto>>> getProductsByIdList(@QueryName(encoded = true) @ParamName(name = "ID")
                                                                                  OrDelimiterCollection productIDs,
                                                                          @Query("cityID") long cityID);

    /**
     * typeIDs is a single boxed Long here; null drops it and leaves only the groups name and
     * cityID.
     */
    @GET("catalog/ID,name,images,media,price,bonuses,sticker,discountTemplate,averageRating,reviewsNumber,discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@products")
    Observable<Response<List<SmallInfoByProductDto>>> getProductsByType(@QueryName(encoded = true) @ParamName(name = "groups")
                                                                                OrDelimiterCollection group,
                                                                        @Query("typeIDs") Long typeIDs,
                                                                        @Query("cityID") long cityID);

    @POST("pharmacies/address")
    Observable<Response<List<PharmacyDto>>> getPharmaciesByAddress(@Body PharmacyRequest data);

    @POST("pharmacies/order")
    Observable<Response<List<PharmacyDto>>> getPharmaciesWithStock(@Body PharmacyWithProductInStockRequest data);

    /**
     * Coordinates go in the query and products in the JSON body; Retrofit writes doubles with
     * their string form, so 55.75 becomes lat=55.75.
     */
    @Headers("AuthRequired: true")
    @POST("pharmacies/nearest")
    Observable<Response<CheckDeliveryResponse>> checkDelivery(@Query("cityID") long cityID,
                                                              @Query("lat") double lat,
                                                              @Query("lon") double lon,
                                                              @Body List<CheckDeliveryProductItemDto> products);

    @GET("pharmacies/stock/cross/list")
    Observable<Response<List<PartnerActionResponse>>> getStockCrossList();

    @GET("pharmacies/stock/partner")
    Observable<Response<PartnerActionResponse>> getPartnerStock(@Query("id") long id);

    @GET("pharmacies/stock/cross/promocode")
    Observable<Response<PartnerActionResponse>> getCrossPromocodeStock(@Query("ID") long id);

    /**
     * Only one projected field of the order with ID orderId is requested, yet the reply is still
     * parsed as a list.
     */
    @GET("QRSberPaid@orders")
    @Headers("AuthRequired: true")
    Observable<Response<List<OrderQrStatusDto>>> getQrSberPaidStatus(@Query("ID") long orderId);

    @GET("catalog/ID,name,images,media,price,bonuses,sticker,discountTemplate,averageRating,reviewsNumber,discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@products/additional")
    Single<Response<List<SmallInfoByProductDto>>> getAdditionalProducts(@Query("cityID") long cityID);

    /**
     * Reading and updating favorites share one path; PATCH sends the whole id list as a JSON array
     * and returns the stored list.
     */
    @GET("ID@favorites")
    @Headers("AuthRequired: true")
    Single<Response<List<FavoritesIdDto>>> getFavoriteIds(@Query("cityID") long cityID);

    @PATCH("ID@favorites")
    @Headers("AuthRequired: true")
    Single<Response<List<FavoritesIdDto>>> updateFavorites(@Query("cityID") long cityID, @Body List<Long> response);

    @PATCH("notifications")
    @Headers("AuthRequired: true")
    Single<Response<NotificationResponse>> updateNotifications(@Body NotificationRequest data);

    @GET("notifications")
    @Headers("AuthRequired: true")
    Single<Response<NotificationResponse>> getNotifications();

    //person
    @GET("me")
    @Headers("AuthRequired: true")
    Observable<Response<ProfileInfoDto>> getProfile();

    /**
     * The city id is sent under the key ID; getFilteredSales uses the same path with filter keys
     * instead.
     */
    @GET("sales")
    @Headers("AuthRequired: true")
    Observable<Response<PurchaseHistoryResponse>> getSales(@Query("ID") long cityID);

    @GET("me/qr/offline")
    @Headers("AuthRequired: true")
    Observable<Response<List<LoyalQRCode>>> getOfflineQrCodes();

    @GET("me/qr/online")
    @Headers("AuthRequired: true")
    Observable<Response<LoyalQRCode>> getOnlineQrCode();

    @GET("loyalCard@me")
    @Headers("AuthRequired: true")
    Observable<Response<GetLoyalCardResponse>> getLoyalCard();

    @GET("me/coupon")
    @Headers("AuthRequired: true")
    Observable<Response<CouponDto>> getCoupon();

    /**
     * The city id again goes out as ID, and the path asks for the paid-orders projection.
     */
    @GET("isPaid@orders")
    @Headers("AuthRequired: true")
    Single<Response<List<OrderInfoDto>>> getPaidOrders(@Query("ID") long cityID);

    @DELETE("users")
    @Headers("AuthRequired: true")
    Observable<Response<DeleteProfileDto>> deleteUser();

    /**
     * Each map entry becomes one multipart part named by its key with the RequestBody as given; an
     * empty map gives a multipart body with no parts, which OkHttp refuses to build.
     */
    @PATCH("me")
    @Headers("AuthRequired: true")
    @Multipart
    Observable<Response<ProfileInfoDto>> updateProfile(@PartMap Map<String, RequestBody> requests);

    @GET("faq?categoryName=\"loyal-additional\"")
    Observable<Response<List<FaqDto>>> getLoyalAdditionalFaq();

    @GET
    @Headers("apiKey:YOUR_API_KEY")
    Single<Response<SubscriptionsInfoDto>> getSubscriptionsInfo(@Url String url, @Query("phone") long phone);

    @GET("faq?categoryName=\"distance-sale\"")
    Observable<Response<List<FaqDto>>> getDistanceSaleFaq();

    /**
     * Same path as getCompanies without the ID filter.
     */
    @GET("companies")
    Observable<Response<List<CompaniesDto>>> getCompaniesList();

    @DELETE("me/sessions")
    @Headers("AuthRequired: true")
    Observable<Response<Object>> deleteSessions();

    /**
     * The leading slash resolves against the host root, discarding any path prefix of the base
     * URL, unlike the other relative paths here.
     */
    @GET("/orders/pay-operations/banks")
    Observable<Response<List<QRBankDto>>> getQrBanks();

    /**
     * The three me/... PATCH calls return Object, so only the status signals success.
     */
    @PATCH("me/subscribeAgree")
    @Headers("AuthRequired: true")
    Single<Response<Object>> updateStockMailingAgree(@Body UpdateStockMailingAgreeState data);

    @PATCH("me/email")
    @Headers("AuthRequired: true")
    Single<Response<Object>> confirmEmail(@Body ConfirmEmailRequest data);

    @PATCH("me/electronicCheckAgree")
    @Headers("AuthRequired: true")
    Single<Response<Object>> updateElectronicCheckAgree(@Body UpdateElectronicCheckAgreeState data);

    /**
     * Parses the whole reply as one SearchInfoResponse, while searchProductsByGroups parses the
     * same endpoint into a plain list.
     */
    @GET("ID,name,images,price,bonuses,sticker,averageRating,reviewsNumber,sticker,discountDescription,discountDescription,allowDelivery,deliveryRuleID,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@search")
    Single<Response<SearchInfoResponse>> searchProducts(@Query("q") String q,
                                                        @QueryName(encoded = true) String groups);

    @GET("ID,name,images,price,bonuses,sticker,sticker,discountTemplate,averageRating,reviewsNumber,discountDescription,discountDescription,allowDelivery,deliveryRuleID,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@search")
    Observable<Response<List<SmallInfoByProductDto>>> searchProductsByGroups(@Query("q") String q,
                                                                             @QueryName(encoded = true) @ParamName(name = "groups")
                                                                                     OrDelimiterCollection group,
                                                                             @Query("cityID") long cityID);

    /**
     * isInStock is a String, so null omits it and leaves the request the same as
     * getProductsSorted's.
     */
    @GET("catalog/products")
    Observable<Response<List<SmallInfoByProductDto>>> getProductsInStock(@Query(value = "saveSort") String saveSort,
                                                                         @Query("isInStock") String isInStock,
                                                                         @Query(encoded = true, value = "ID") String productID,
                                                                         @Query("cityID") long cityID);

    @GET("ID,name,images,price,sticker,discountDescription,cardProjects,allowDelivery,allowOnlinePayment,bonuses,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isOrderRcNoRc,isAvailable,isRecipe,discountTemplate,categoryID,deliveryRuleID@search")
    Observable<Response<List<SmallInfoByProductDto>>> searchProductsInCity(@Query("cityID") long cityID,
                                                                           @Query("q") String q);

    /**
     * sessionID is a boxed Integer and exclude a String, so either can be null to drop it; the
     * marker header is fixed per call.
     */
    @Headers("header_device_id_required: true")
    @GET("ad")
    Single<Response<AdResponse>> getAd(@Query(value = "page") String page,
                                       @Query(value = "sessionID") Integer sessionID,
                                       @Query(value = "exclude") String exclude);

    /**
     * calculateBonuses posts the same request to the same path without the AuthRequired header.
     */
    @POST("basket/processing")
    @Headers("AuthRequired: true")
    Observable<Response<IndividualBonusesProductsDto>> processBasketBonuses(@Body IndividualBonusesRequest data);

    @GET("catalog/products/summary")
    Single<Response<FilterDto>> getFilterSummary(@Query("type") TypeFilterParam type,
                                                 @Query("ID") Long id,
                                                 @Query("cityID") Long cityID);

    /**
     * Every argument is boxed, so null omits that key; categoryId is a String here, unlike the
     * Long ID of getFilterSummary.
     */
    @GET("catalog/products/summary")
    Single<Response<FilterDto>> getFilterByType(@Query("type") TypeFilterParam type,
                                                @Query("typeID") Long typeId,
                                                @Query("ID") String categoryId,
                                                @Query("multipleIDs") Boolean multipleIDs,
                                                @Query("cityID") Long cityID);

    /**
     * A null limit leaves the parameter out of the URL.
     */
    @GET("catalog/products/discount/kit")
    @Headers("AuthIfExists: true")
    Single<Response<SectionInfo>> getDiscountKit(@Query("productID") long productID,
                                                 @Query("cityID") long cityID,
                                                 @Query("limit") Integer limit);

    /**
     * Combines a field list with the fixed help category query.
     */
    @GET("ID,question,answer@faq?categoryName=\"help\"")
    Observable<Response<List<FaqDto>>> getHelpFaq();


    @GET("pharmacies/order/legend")
    Single<Response<ProductAvailabilityLegend>> getPharmacyOrderLegend();

    @POST("basket/processing")
    Observable<Response<IndividualBonusesProductsDto>> calculateBonuses(@Body IndividualBonusesRequest data);

    /**
     * The replacement request goes in the body and the reply is one BasketReplacementsDto.
     */
    @POST("basket/replacements")
    @Headers("AuthRequired: true")
    Single<Response<BasketReplacementsDto>> getBasketReplacements(@Body BasketReplacementsRequest data);

    @GET("basket")
    @Headers("AuthRequired: true")
    Observable<Response<List<BasketItemDto>>> getBasket(@Query("cityID") long cityID);

    /**
     * PATCH sends the new items as the JSON body and returns the resulting basket list for that
     * city, as getBasket does.
     */
    @PATCH("basket")
    @Headers("AuthRequired: true")
    Observable<Response<List<BasketItemDto>>> updateBasket(@Query("cityID") long cityID, @Body List<NewBasketItemDto> data);

    @GET("deliveryTimeslot")
    Single<Response<List<DeliveryTimeslot>>> getDeliveryTimeslots(@Query("cityID") long cityID);

    /**
     * Void discards the reply body; the device-id marker header is fixed in the annotation.
     */
    @POST("event")
    @Headers("header_device_id_required: true")
    Single<Response<Void>> postEvent(@Body EventBody data);

    /**
     * Every filter is boxed, so any null filter is dropped; dates are passed as ready-made
     * strings, unparsed here.
     */
    @GET("sales")
    @Headers("AuthRequired: true")
    Observable<Response<PurchaseHistoryResponse>> getFilteredSales(@Query("isFinish") Boolean isFinish,
                                                                   @Query("isWithPurchase") Boolean isWithPurchase,
                                                                   @Query("limit") Integer limit,
                                                                   @Query("startDate") String startDate,
                                                                   @Query("endDate") String endDate);

    /**
     * A POST carries the price query in the body, and the reply is a list of term prices.
     */
    @POST("catalog/products/price")
    Observable<Response<List<ProductTermPriceDto>>> getProductPrices(@Body ProductPriceRequest data);

    @GET("catalog/products/reviews/total")
    @Headers("AuthIfExists: true")
    Observable<Response<ReviewsTotalResponse>> getReviewsTotal(@Query("ID") long productId);

    @GET("params")
    Observable<Response<SettingsAppDto>> getSettingsApp();

    @Headers("apiKey:YOUR_API_KEY")
    @POST
    Observable<Response<Void>> registerPushInfo(@Url String url, @Body AddPushInfoRequest data);

    @Headers("apiKey:YOUR_API_KEY")
    @DELETE
    Single<Response<Void>> deletePushInfo(@Url String url, @Query("token") String token);

}
