/*
 * Wraps SkladApi product, review, search, partner and price calls into RxJava streams that turn a
 * Retrofit Response into app types on the io scheduler, and reads or sets a few UserPrefs flags.
 * Most list mappers unwrap the body, convert each DTO through ProductMapper and drop entries the
 * mapper returns as null. Search paths build a filter or query string first, and two of them
 * report the query to TrackingManager. Errors from the API or the mappers reach the subscriber,
 * except where a fallback is applied, as in fetchCategories, fetchPartnerIcon and
 * fetchProductsBySubtype.
 */
package app.repository;

import android.util.Pair;

import app.basket2.UserPrefs;

import app.eshop.ads.TrackingManager;

import com.renrevia.sklad.data.entity.filter.FullFilterInfo;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ProductRateInfo;
import com.renrevia.sklad.data.entity.product.ProductSameCategory;
import com.renrevia.sklad.data.entity.search.PropertiesInfo;
import com.renrevia.sklad.data.entity.search.Search;
import com.renrevia.sklad.data.remote.dto.filter.FilterRequestParamBuilder;
import com.renrevia.sklad.data.remote.dto.product.DescriptionDto;
import com.renrevia.sklad.data.remote.dto.product.FullProductInfoDto;
import com.renrevia.sklad.data.remote.dto.product.PartnerInfoDto;
import com.renrevia.sklad.data.remote.dto.product.ProductSameCategoryDto;
import com.renrevia.sklad.data.remote.dto.product.ProductTermPriceDto;
import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto;
import com.renrevia.sklad.data.remote.dto.product.request.ProductPriceRequest;
import com.renrevia.sklad.data.remote.dto.product_property.TypeProductPropertyDto;
import com.renrevia.sklad.data.remote.dto.reviews.BaseReviewInfoDto;
import com.renrevia.sklad.data.remote.dto.reviews.CreateReviewRequest;
import com.renrevia.sklad.data.remote.dto.search.InfoByPropertiesOnSearchDto;
import com.renrevia.sklad.data.remote.dto.search.SearchInfoResponse;

import catalog.CategoryProductType;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.error2.NetworkException;

import app.api2.SkladApi;

import app.model.PartnerAction;
import app.model.ReviewsTotalEntity;

import retrofit2.Response;

import app.util.CollectionUtils;
import app.util.ErrorHandler;
import app.util.StringUtils;

import app.rx.SchedulerProvider;

import app.dto.PartnerActionResponse;
import app.dto.ReviewsTotalResponse;
import app.dto.SectionInfo;

import android.text.TextUtils;

import static app.mapper.ProductMapper.fromSmallInfo;
import static app.mapper.ProductMapper.toGroupIdentifiers;
import static app.mapper.ProductMapper.toProductRateInfo;
import static app.mapper.ProductMapper.toSearchParams;
import static app.mapper.ProductMapper.toTypeId;
import static app.mapper.PropertiesMapper.toPropertiesInfo;
import static app.util.CollectionUtils.firstOrNull;
import static app.util.CollectionUtils.isEmpty;
import static app.util.CollectionUtils.isNotEmpty;
import static app.util.CollectionUtils.listOf;
import static app.util.ErrorHandler.unwrapBody;
import static app.util.StringUtils.wrapInBrackets;

@SuppressWarnings("WeakerAccess")
public class ProductRepository {
	private final SkladApi api;
	private final TrackingManager validator;
	/**
	 * Taken from the UserPrefs singleton, so the flag writes below are shared with any other code
	 * that calls getInstance.
	 */
	private final UserPrefs prefs;

	public ProductRepository(SkladApi api, TrackingManager validator) {
		this.api = api;
		this.validator = validator;
		this.prefs = UserPrefs.getInstance();
	}

	public Observable<List<ProductRateInfo>> fetchProductRates(long productId) {
		return api.getProductReviews(productId)
				.map(ProductRepository::mapRateInfos)
				.subscribeOn(SchedulerProvider.io());
	}

	/**
	 * Emits true only when checkResponse returns without throwing; anything it throws becomes the
	 * stream error.
	 */
	private static Boolean validateResponse(Response response) throws Exception {
		ErrorHandler.checkResponse(response);
		return true;
	}

	/**
	 * A body that isNotEmpty rejects gives an empty list, and reviews the mapper turns into null
	 * are skipped.
	 */
	private static List<ProductRateInfo> mapRateInfos(Response<List<BaseReviewInfoDto>> response) throws Exception {
		List<BaseReviewInfoDto> rateInfos = unwrapBody(response);
		List<ProductRateInfo> infos = new ArrayList<>();
		if (isNotEmpty(rateInfos)) {
			for (BaseReviewInfoDto dto : rateInfos) {
				ProductRateInfo rateInfo = toProductRateInfo(dto);
				if (rateInfo != null) {
					infos.add(rateInfo);
				}
			}
		}
		return infos;

	}

	public Observable<Boolean> submitReview(long productId, String title, String comment, String bad, int rate) {
		CreateReviewRequest reviewRequest = new CreateReviewRequest();
		reviewRequest.setProductId(productId);
		reviewRequest.setRate(rate);
		// Each text is sent only when it has characters other than whitespace, and each must be
		// non-null because trim is called on it. title is set as merits, comment as flaws and bad
		// as comment.
		if (!title.trim().isEmpty()) {
			reviewRequest.setMerits(title);
		}
		if (!comment.trim().isEmpty()) {
			reviewRequest.setFlaws(comment);
		}
		if (!bad.trim().isEmpty()) {
			reviewRequest.setComment(bad);
		}

		// The Observable emits true once the create response passes validateResponse.
		return api.createReview(reviewRequest)
				.map(ProductRepository::validateResponse)
				.subscribeOn(SchedulerProvider.io());
	}

	/**
	 * Only the first product in the body is used. When there is none, the stream fails with
	 * NetworkException instead of emitting null.
	 */
	private static FullProductInfoDto mapFullProduct(Response<List<FullProductInfoDto>> response) throws Exception {

		FullProductInfoDto product = firstOrNull(unwrapBody(response));
		if (product != null) {
			return product;
		}
		throw new NetworkException();
	}

	public Observable<FullProductInfoDto> fetchFullProduct(long cityId, long productId) {
		// subscribeOn affects the whole chain wherever it is placed, so calling it before map
		// still runs the request and the mapping on io.
		return api.getFullProductInfo(cityId, productId)
				.subscribeOn(SchedulerProvider.io())
				.map(ProductRepository::mapFullProduct);
	}

	private static List<ProductInfo> mapProductInfos(Response<List<SmallInfoByProductDto>> response) throws Exception {
		List<ProductInfo> productInfoList = new ArrayList<>();
		List<SmallInfoByProductDto> dtoList = unwrapBody(response);
		if (isNotEmpty(dtoList)) {
			for (SmallInfoByProductDto smallInfoProductDto : dtoList) {
				ProductInfo productInfo = fromSmallInfo(smallInfoProductDto, ProductInfo.class);
				if (productInfo != null) {
					productInfoList.add(productInfo);
				}
			}
		}
		return productInfoList;
	}

	public Single<List<ProductInfo>> fetchShortProducts(long productId) {
		return api.getAdditionalProducts(productId)
				.subscribeOn(SchedulerProvider.io())
				.map(ProductRepository::mapProductInfos)
				.subscribeOn(SchedulerProvider.io());
	}

	/**
	 * Builds an advanced filter that carries only cityId; the string format comes from
	 * FilterRequestParamBuilder.
	 */
	private static String buildFilterParams(long cityId) throws Exception {
		return new FilterRequestParamBuilder()
				.setAdvanced(true)
				.setCityId(cityId)
				.create();
	}

	/**
	 * Property matches are added before product matches, and each group is mapped with nulls
	 * dropped. A null body gives an empty list.
	 */
	private static List<Search> mapSearchResults(Response<SearchInfoResponse> response) throws Exception {
		SearchInfoResponse results = unwrapBody(response);
		List<Search> result = new ArrayList<>();
		if (results != null) {
			if (isNotEmpty(results.getProperties())) {
				for (InfoByPropertiesOnSearchDto dto : results.getProperties()) {
					PropertiesInfo info = toPropertiesInfo(dto);
					if (info != null) {
						result.add(info);
					}
				}
			}
			if (isNotEmpty(results.getProducts())) {
				for (SmallInfoByProductDto dto : results.getProducts()) {
					ProductInfo info = fromSmallInfo(dto, ProductInfo.class);
					if (info != null) {
						result.add(info);
					}
				}
			}
		}
		return result;
	}

	private SingleSource<List<Search>> searchProducts(String inputQuery, String filter) throws Exception {
		// The query is wrapped in quotes, and the filter gets wrapInBrackets("10") appended to its
		// end.
		return api.searchProducts(StringUtils.wrapInQuotes(inputQuery), filter.concat(StringUtils.wrapInBrackets(String.valueOf(10))))
				.subscribeOn(SchedulerProvider.io())
				.map(ProductRepository::mapSearchResults);
	}

	public Single<List<Search>> searchSuggestions(String query, long cityId) {
		// trackSearch runs when this method is called, even if the Single is never subscribed. The
		// filter is built only on subscription.
		validator.trackSearch(query);
		return Single.fromCallable(() -> buildFilterParams(cityId))
				.flatMap(filter -> searchProducts(query, filter));
	}

	private static List<ProductInfo> mapProducts(Response<List<SmallInfoByProductDto>> response) throws Exception {
		List<SmallInfoByProductDto> dtos = unwrapBody(response);
		List<ProductInfo> products = new ArrayList<>();
		if (isNotEmpty(dtos)) {
			for (SmallInfoByProductDto dto : dtos) {
				ProductInfo productInfo = fromSmallInfo(dto, ProductInfo.class);
				if (productInfo != null) {
					products.add(productInfo);
				}
			}
		}
		return products;
	}

	public Observable<List<ProductInfo>> fetchGroupProducts(List<GroupProduct> groupProducts, long cityId, int count) {
		// count is put into the literal "true[:" + count + "]", so a count of 8 sends "true[:8]".
		return api.getRandomProducts(toGroupIdentifiers(groupProducts), cityId, "true[:" + count + "]")
				.map(ProductRepository::mapProducts)
				.subscribeOn(SchedulerProvider.io());
	}

	/**
	 * The raw body is cast to List for fromResponses; a null body gives an empty list.
	 */
	private static List<PartnerAction> mapCategories(Response response) throws Exception {
		if (response.body() != null) {
			return PartnerAction.PartnerActionFactory.fromResponses((List) response.body());
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * Gives "" when there is no first partner or its icon is null.
	 */
	private static String mapPartnerIcon(Response<List<PartnerInfoDto>> response) throws Exception {
		PartnerInfoDto infoDto = firstOrNull(unwrapBody(response));
		String icon = "";
		if (infoDto != null && infoDto.getIcon() != null) {
			icon = infoDto.getIcon();
		}
		return icon;
	}

	public Observable<PartnerAction> fetchCategory(Long productId) {
		// The body is unwrapped with unwrapBodyOrThrow and turned into one PartnerAction by
		// fromResponse.
		return api.getPartnerStock(productId)
				.map(ErrorHandler::unwrapBodyOrThrow)
				.map(PartnerAction.PartnerActionFactory::fromResponse)
				.subscribeOn(SchedulerProvider.io());
	}

	public Observable<List<PartnerAction>> fetchCategories() {
		return api.getStockCrossList()
				.map(ProductRepository::mapCategories)
				.onErrorResumeNext(Observable.just(new ArrayList<>()))
				.subscribeOn(SchedulerProvider.io());
	}

	public Single<String> fetchPartnerIcon(String prjCd) {
		return api.getCardProjects(prjCd)
				.map(ProductRepository::mapPartnerIcon)
				.single("")
				.subscribeOn(SchedulerProvider.io());
	}

	private static List<ProductTermPriceDto> unwrapList(Response<List<ProductTermPriceDto>> resp)
	throws Exception {
		List<ProductTermPriceDto> list = ErrorHandler.unwrapBody(resp);
		// A list that isNotEmpty rejects becomes a new empty list.
		return CollectionUtils.isNotEmpty(list) ? list : new ArrayList<>();
	}

	public Observable<List<ProductTermPriceDto>> fetchTermPrices(long cityId, long productId, boolean isSubtypesId) {
		// The price request carries a one-element id list holding productId, and isSubtypesId is
		// passed through unchanged.
		final List<Long> ids = new ArrayList<>();
		ids.add(productId);
		final ProductPriceRequest request = new ProductPriceRequest(cityId, isSubtypesId, ids);
		return api.getProductPrices(request)
				.map(ProductRepository::unwrapList)
				.subscribeOn(SchedulerProvider.io());
	}

	public Single<Pair<Long, Boolean>> observeStateOne() {
		// zip waits for both reads and pairs the run count (first) with the basket closed-block
		// flag (second). If either read fails, the pair fails.
		return Single.zip(
				observeFlagOne(),
				observeFlagThree(),
				Pair::new
		).subscribeOn(SchedulerProvider.io());
	}

	public Single<Pair<Long, Boolean>> observeStateTwo() {
		// Pairs the run count with the main-page closed-block flag that observeUserId reads.
		return Single.zip(
				observeFlagOne(),
				observeUserId(),
				Pair::new
		).subscribeOn(SchedulerProvider.io());
	}

	public Single<Pair<Long, Boolean>> observeStateThree() {
		// Pairs the run count with the product-card closed-block flag.
		return Single.zip(
				observeFlagOne(),
				observeFlagTwo(),
				Pair::new
		).subscribeOn(SchedulerProvider.io());
	}

	public Observable<ReviewsTotalEntity> fetchProductExtras(long productId) {
		// Each response is converted by mapProductExtras into a ReviewsTotalEntity.
		return api.getReviewsTotal(productId)
				.map(ProductRepository::mapProductExtras)
				.subscribeOn(SchedulerProvider.io());
	}

	public Observable<List<TypeProductPropertyDto>> fetchTypePropertyTypes() {
		return api.getTypePropertyTypes()
				.map(ErrorHandler::unwrapBody)
				.subscribeOn(SchedulerProvider.io());
	}

	public Observable<List<ProductInfo>> fetchProductsByFilterIds(List<GroupProduct> groupProducts, CategoryProductType categoryType, long cityId) {
		return api.getProductsByType(toGroupIdentifiers(groupProducts), toTypeId(categoryType), cityId)
				.map(ProductRepository::mapRelatedProducts)
				.subscribeOn(SchedulerProvider.io());
	}

	public Observable<List<ProductInfo>> fetchProductsForGroup(GroupProduct groupProduct, long cityId) {
		@SuppressWarnings("unchecked")
		List<GroupProduct> singleGroup = listOf(new GroupProduct[]{groupProduct});
		return fetchProductsByFilterIds(singleGroup, null, cityId);
	}

	public Observable<List<ProductInfo>> fetchProductsByCategory(long titleId, String search) {
		// The search text is wrapped in quotes before it is sent.
		return api.searchProductsInCity(titleId, StringUtils.wrapInQuotes(search))
				.map(ProductRepository::mapPopularProducts)
				.subscribeOn(SchedulerProvider.io());
	}

	public Observable<List<ProductInfo>> fetchProductsByGroup(long cityId, String query, List<GroupProduct> groupProducts) {
		// trackSearch runs at call time, and the query goes to the API unquoted, unlike in
		// searchSuggestions and fetchProductsByCategory.
		validator.trackSearch(query);
		return api.searchProductsByGroups(query, toGroupIdentifiers(groupProducts), cityId)
				.map(ProductRepository::mapProductsList)
				.subscribeOn(SchedulerProvider.io());
	}

	public Observable<List<DescriptionDto>> fetchProductDescriptions(long productId) {
		return api.getProductDescription(productId)
				.subscribeOn(SchedulerProvider.io())
				.map(ErrorHandler::unwrapBody);
	}

	public Observable<ProductSameCategory> fetchSameCategory(long productId, long subtypeId) {
		// The unwrapped body is converted with ProductSameCategoryDto.toEntity.
		return api.getProductWithCategory(productId, subtypeId)
				.map(ErrorHandler::unwrapBody)
				.map(ProductSameCategoryDto::toEntity)
				.subscribeOn(SchedulerProvider.io());
	}


	public Single<List<ProductInfo>> fetchProductsBySubtype(long cityId, long subtypeId) {
		return api.getDiscountProducts(cityId, subtypeId)
				.map(ProductRepository::mapProductsBatch)
				.single(new ArrayList<>())
				.subscribeOn(SchedulerProvider.io());
	}

	public Observable<List<ProductInfo>> fetchProductsByIds(List<Long> productIds, Long cityId) {
		// An empty id list returns an empty list on io without calling the API.
		if (isEmpty(productIds)) {
			return Observable.<List<ProductInfo>>fromCallable(ArrayList::new)
					.subscribeOn(SchedulerProvider.io());
		}
		// Ids are joined inside braces, so [3, 14] becomes "{3,14}", and the first argument is the
		// quoted literal "true".
		return api.getProductsSorted("\"true\"", "{" + TextUtils.join(",", productIds) + "}", cityId)
				.map(ProductRepository::mapSamePriceProducts)
				.subscribeOn(SchedulerProvider.io());
	}

	public Observable<List<ProductInfo>> fetchProductsByIdsAlt(List<Long> productIds, Long cityId) {
		if (isEmpty(productIds)) {
			return Observable.<List<ProductInfo>>fromCallable(ArrayList::new)
					.subscribeOn(SchedulerProvider.io());
		}
		// Both flag arguments are the quoted literal "true", and the ids use the same brace format
		// as fetchProductsByIds.
		return api.getProductsInStock("\"true\"", "\"true\"", "{" + TextUtils.join(",", productIds) + "}", cityId)
				.map(ProductRepository::mapProductsPage)
				.subscribeOn(SchedulerProvider.io());
	}

	public Observable<List<ProductInfo>> fetchProductsReversed(List<Long> productIds, Long cityId) {
		if (isEmpty(productIds)) {
			return Observable.<List<ProductInfo>>fromCallable(ArrayList::new).subscribeOn(SchedulerProvider.io());
		}
		// Reverses the caller's list in place before fetching, so the caller sees it reversed
		// afterwards; for [1, 2, 3] the request carries "{3,2,1}".
		Collections.reverse(productIds);
		return fetchProductsByIds(productIds, cityId);
	}

	public Single<SectionInfo> fetchOrderInfo(long contractorId, long storageId, Integer deliveryType) {
		// The body is unwrapped with unwrapBodyOrThrow into the SectionInfo that is emitted.
		return api.getDiscountKit(contractorId, storageId, deliveryType)
				.subscribeOn(SchedulerProvider.io())
				.map(ErrorHandler::unwrapBodyOrThrow);
	}

	private static ReviewsTotalEntity mapProductExtras(Response<ReviewsTotalResponse> response) throws Exception {
		ReviewsTotalResponse extrasDto = unwrapBody(response);
		// The totals DTO is converted by toSearchParams.
		return toSearchParams(extrasDto);
	}

	/**
	 * Used by fetchProductsByFilter.
	 */
	private static List<ProductInfo> mapNewProducts(Response<List<SmallInfoByProductDto>> response) throws Exception {
		List<ProductInfo> products = new ArrayList<>();
		List<SmallInfoByProductDto> dtoList = unwrapBody(response);
		if (isNotEmpty(dtoList)) {
			for (SmallInfoByProductDto dto : dtoList) {
				ProductInfo item = fromSmallInfo(dto, ProductInfo.class);
				if (item != null) {
					products.add(item);
				}
			}
		}
		return products;
	}

	/**
	 * Used by fetchProductsByIds, and through it by fetchProductsReversed.
	 */
	private static List<ProductInfo> mapSamePriceProducts(Response<List<SmallInfoByProductDto>> response) throws Exception {
		List<ProductInfo> products = new ArrayList<>();
		List<SmallInfoByProductDto> dtoList = ErrorHandler.unwrapBody(response);
		if (CollectionUtils.isNotEmpty(dtoList)) {
			for (SmallInfoByProductDto dto : dtoList) {
				ProductInfo product = fromSmallInfo(dto, ProductInfo.class);
				if (product != null) {
					products.add(product);
				}
			}
		}
		return products;
	}

	/**
	 * Used by fetchProductsByCategory.
	 */
	private static List<ProductInfo> mapPopularProducts(Response<List<SmallInfoByProductDto>> response) throws Exception {
		List<SmallInfoByProductDto> dtoList = ErrorHandler.unwrapBody(response);
		List<ProductInfo> products = new ArrayList<>();
		if (CollectionUtils.isNotEmpty(dtoList)) {
			for (SmallInfoByProductDto dto : dtoList) {
				ProductInfo product = fromSmallInfo(dto, ProductInfo.class);
				if (product != null) {
					products.add(product);
				}
			}
		}
		return products;
	}

	/**
	 * Used by fetchProductsByFilterIds, and through it by fetchProductsForGroup.
	 */
	private static List<ProductInfo> mapRelatedProducts(Response<List<SmallInfoByProductDto>> response) throws Exception {
		List<SmallInfoByProductDto> dtoList = ErrorHandler.unwrapBody(response);
		List<ProductInfo> products = new ArrayList<>();
		if (isNotEmpty(dtoList)) {
			for (SmallInfoByProductDto dto : dtoList) {
				ProductInfo item = fromSmallInfo(dto, ProductInfo.class);
				if (item != null) {
					products.add(item);
				}
			}
		}
		return products;
	}

	/**
	 * Used by fetchProductsByGroup.
	 */
	private static List<ProductInfo> mapProductsList(Response<List<SmallInfoByProductDto>> response) throws Exception {
		List<SmallInfoByProductDto> dtoList = ErrorHandler.unwrapBody(response);
		List<ProductInfo> products = new ArrayList<>();
		if (isNotEmpty(dtoList)) {
			for (SmallInfoByProductDto dto : dtoList) {
				ProductInfo item = fromSmallInfo(dto, ProductInfo.class);
				if (item != null) {
					products.add(item);
				}
			}
		}
		return products;
	}

	/**
	 * Used by fetchProductsByIdsAlt.
	 */
	private static List<ProductInfo> mapProductsPage(Response<List<SmallInfoByProductDto>> response) throws Exception {
		List<ProductInfo> products = new ArrayList<>();
		List<SmallInfoByProductDto> dtoList = ErrorHandler.unwrapBody(response);
		if (CollectionUtils.isNotEmpty(dtoList)) {
			for (SmallInfoByProductDto dto : dtoList) {
				ProductInfo item = fromSmallInfo(dto, ProductInfo.class);
				if (item != null) {
					products.add(item);
				}
			}
		}
		return products;
	}

	/**
	 * Used by fetchProductsBySubtype.
	 */
	private static List<ProductInfo> mapProductsBatch(Response<List<SmallInfoByProductDto>> response) throws Exception {
		List<SmallInfoByProductDto> dtoList = ErrorHandler.unwrapBody(response);
		List<ProductInfo> items = new ArrayList<>();
		if (isNotEmpty(dtoList)) {
			for (SmallInfoByProductDto dto : dtoList) {
				ProductInfo item = fromSmallInfo(dto, ProductInfo.class);
				if (item != null) {
					items.add(item);
				}
			}
		}
		return items;
	}

	/**
	 * Used by fetchDiscountProducts.
	 */
	private static List<ProductInfo> mapDiscountProducts(Response<List<SmallInfoByProductDto>> response) throws Exception {
		List<ProductInfo> products = new ArrayList<>();
		List<SmallInfoByProductDto> dtoList = ErrorHandler.unwrapBody(response);
		if (CollectionUtils.isNotEmpty(dtoList)) {
			for (SmallInfoByProductDto dto : dtoList) {
				ProductInfo product = fromSmallInfo(dto, ProductInfo.class);
				if (product != null) {
					products.add(product);
				}
			}
		}
		return products;
	}

	public Observable<List<ProductInfo>> fetchDiscountProducts(Map<String, Long> discountProperties) {
		// The map of discount properties is passed to the API as given.
		return api.getProductsByParams(discountProperties)
				.subscribeOn(SchedulerProvider.io())
				.map(ProductRepository::mapDiscountProducts);
	}

	public Single<Long> observeFlagOne() {
		// fromCallable postpones the prefs read until subscription and repeats it on each
		// subscription.
		return Single.fromCallable(prefs::getRunAppCount).subscribeOn(SchedulerProvider.io());
	}

	public Single<Boolean> observeFlagTwo() {
		// Reads the product-card closed-block flag.
		return Single.fromCallable(prefs::isClosedBlockPriceInProductCard).subscribeOn(SchedulerProvider.io());
	}

	public Single<Boolean> observeFlagThree() {
		// Reads the basket closed-block flag.
		return Single.fromCallable(prefs::isClosedBlockPriceInBasket).subscribeOn(SchedulerProvider.io());
	}

	public Single<Boolean> observeUserId() {
		// Reads the main-page closed-block flag.
		return Single.fromCallable(prefs::isClosedBlockPriceInMainPage).subscribeOn(SchedulerProvider.io());
	}

	@Deprecated
	public Completable disableSearchFlag() {
		// Sets the main-page closed-block flag to true on subscription. fromAction ignores the
		// Boolean that enableSearchFlag returns.
		return Completable.fromAction(ProductRepository.this::enableSearchFlag)
				.subscribeOn(SchedulerProvider.io());
	}

	private Boolean enableSearchFlag() throws Exception {
		prefs.setClosedBlockPriceInMainPage(true);
		// Always returns true; only the prefs write matters.
		return true;
	}

	@Deprecated
	public Completable disableFilterFlag() {
		// Sets the product-card closed-block flag to true on subscription.
		return Completable.fromAction(ProductRepository.this::enableFilterFlag)
				.subscribeOn(SchedulerProvider.io());
	}

	private Boolean enableFilterFlag() throws Exception {
		prefs.setClosedBlockPriceInProductCard(true);
		return true;
	}

	@Deprecated
	public Completable disableOnboardingFlag() {
		// Sets the basket closed-block flag to true on subscription.
		return Completable.fromAction(ProductRepository.this::enableOnboardingFlag)
				.subscribeOn(SchedulerProvider.io());
	}

	private Boolean enableOnboardingFlag() throws Exception {
		prefs.setClosedBlockPriceInBasket(true);
		return true;
	}

	public Observable<String> fetchDescription(Long productId) {
		return api.getCrossPromocodeStock(productId)
				.map(ErrorHandler::unwrapBodyOrThrow)
				.map(PartnerActionResponse::getPromoCode)
				.subscribeOn(SchedulerProvider.io());
	}

	private static String buildFullFilterQuery(FullFilterInfo info) {
		// A null info leaves the filter empty, so the query is just wrapInBrackets("200").
		// Otherwise that suffix is appended to the builder's output.
		String filter = "";
		if (info != null) {
			filter = new FilterRequestParamBuilder()
					.setCityId(Long.valueOf(info.getCityId()))
					.setPrice(info.getCurrentMinPrice(), info.getCurrentMaxPrice())
					.setCategoryOrSubTypeIdOrGroupProductId(info.isSubTypesId(), info.getId(), info.getGroupProductId(), info.getFilterAttributeType())
					.setAttributeFilter(info.getAttributes())
					.setSortType(info.getSortType())
					.create();
		}
		return filter.concat(wrapInBrackets(String.valueOf(200)));
	}

	private ObservableSource<List<ProductInfo>> fetchProductsByQuery(String query) {
		return api.getProductsByGroups(query)
				.subscribeOn(SchedulerProvider.io())
				.map(ProductRepository::mapNewProducts);
	}

	public Observable<List<ProductInfo>> fetchProductsByFilter(FullFilterInfo filterInfo) {
		// Building the query inside fromCallable postpones it until subscription and turns a
		// builder exception into a stream error.
		return Single.fromCallable(() -> buildFullFilterQuery(filterInfo))
				.flatMapObservable(this::fetchProductsByQuery);
	}
}
