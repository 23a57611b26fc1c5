/*
 * Connects the basket screens to two sources: the remote SkladApi and the shared BasketManager
 * cache. Remote loads arrive as Retrofit responses and are turned into models through the mappers
 * on the io scheduler. Local reads and writes are wrapped in Single, Observable or Completable
 * around cache calls. Parsing a basket response also refills pendingProducts with suggested
 * products, and observeFullBasketInfo reads that list later. So loadBasketItems or addBasketItems
 * must have completed first for suggestions to appear in the built basket. Totals in
 * buildBasketInfo depend on pickPrice, which chooses between plain, card, period and bonus prices.
 */
package app.repository;

import android.util.LongSparseArray;

import app.basket2.BasketManager;

import com.renrevia.sklad.data.db.BasketOrder;
import com.renrevia.sklad.data.db.BasketProduct;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.Optional;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.basket.BasketInfo;
import com.renrevia.sklad.data.entity.basket.BasketOfferedProductsIDsWithTitle;
import com.renrevia.sklad.data.entity.basket.DataForBonusesBasket;
import com.renrevia.sklad.data.entity.basket.DataForTotalInfoBasket;
import com.renrevia.sklad.data.entity.basket.FullBasketInfo;
import com.renrevia.sklad.data.entity.basket.ProductInfoForBonusesBasket;
import com.renrevia.sklad.data.entity.basket.ProductReplacement;
import com.renrevia.sklad.data.entity.basket.ShortBasketProduct;
import com.renrevia.sklad.data.entity.basket.TotalInfoBasket;
import com.renrevia.sklad.data.entity.product.BasketItemModel;
import com.renrevia.sklad.data.entity.product.IndividualBonuses;
import com.renrevia.sklad.data.entity.product.IndividualBonusesProduct;
import com.renrevia.sklad.data.entity.product.Price;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.remote.dto.base.OrDelimiterCollection;
import com.renrevia.sklad.data.remote.dto.basket.BasketItemDto;
import com.renrevia.sklad.data.remote.dto.basket.BasketOfferedProductsDto;
import com.renrevia.sklad.data.remote.dto.basket.BasketReplacementsDto;
import com.renrevia.sklad.data.remote.dto.basket.BasketReplacementsRequest;
import com.renrevia.sklad.data.remote.dto.basket.NewBasketItemDto;
import com.renrevia.sklad.data.remote.dto.bonuses.IndividualBonusesRequest;
import com.renrevia.sklad.data.remote.dto.bonuses.dto.IndividualBonusesProductsDto;
import com.renrevia.sklad.data.remote.dto.pharmacy.dto.PharmacyDto;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyWithProductInStockRequest;
import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto;

import app.mapper.BasketMapper;
import app.mapper.PharmacyMapper;
import app.mapper.ProductMapper;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

import app.error2.CodeException;

import app.api2.SkladApi;

import retrofit2.Response;

import app.util.ErrorHandler;
import app.util.CollectionUtils;
import app.util.StringUtils;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.schedulers.Schedulers;

public class BasketRepository {
    /**
     * Suggested products from the most recent basket response. Each entry carries as its source id
     * the id of the basket item that suggested it. It is cleared and refilled by parseBasketItems,
     * and read by buildBasketInfo.
     */
    private final List<BasketProduct> pendingProducts = new ArrayList<>();
    /**
     * The single shared BasketManager, fetched once. Every local count, price and order read or
     * write in this class goes through it.
     */
    private final BasketManager cache = BasketManager.getInstance();
    private final SkladApi remoteApi;

    public BasketRepository(SkladApi api) {
        this.remoteApi = api;
    }

    /**
     * Clearing pendingProducts first means suggestions only ever reflect the latest response. A
     * declared CodeException reaches subscribers as an error through the map operator.
     */
    private List<BasketItemModel> parseBasketItems(Response<List<BasketItemDto>> response) throws CodeException {
        List<BasketItemModel> result = new ArrayList<>();
        pendingProducts.clear();

        List<BasketItemDto> dtos = ErrorHandler.unwrapBody(response);
        if (CollectionUtils.isNotEmpty(dtos)) {
            for (BasketItemDto dto : dtos) {
                ProductInfo extractProductInfo = ProductMapper.fromBasketItem(dto, ProductInfo.class);
                // A DTO that does not map to a ProductInfo is dropped together with its
                // suggestions, because addMightNeededProducts is only called for mapped items.
                if (extractProductInfo != null) {
                    BasketItemModel item = new BasketItemModel(extractProductInfo, dto.getCount());
                    result.add(item);
                    addMightNeededProducts(dto);
                }
            }
        }
        return result;
    }

    private void addMightNeededProducts(BasketItemDto itemDto) {
        List<SmallInfoByProductDto> mightNeededDtos = itemDto.getMightNeededProducts();
        if (CollectionUtils.isNotEmpty(mightNeededDtos)) {
            for (SmallInfoByProductDto neededDto : mightNeededDtos) {
                ProductInfo productInfo = ProductMapper.fromSmallInfo(neededDto, ProductInfo.class);
                if (productInfo != null) {
                    BasketProduct basketProduct = ProductMapper.toBasketProduct(productInfo);
                    if (basketProduct != null) {
                        // The source id is what buildBasketInfo uses to place the suggestion
                        // directly after the item that produced it.
                        basketProduct.setSourceId(itemDto.getId());
                        pendingProducts.add(basketProduct);
                    }
                }
            }
        }
    }

    /**
     * Adds the sum of every bonus entry whose product id equals the item's, so duplicate entries
     * add up. For example, entries of 12.5 and 7.5 for the same id give 20, and no match gives 0.
     * individualBonuses must not be null.
     */
    private double sumBonusesForProduct(BasketInfo basketInfo, IndividualBonuses individualBonuses) {
        double bonusSum = 0;
        if (CollectionUtils.isNotEmpty(individualBonuses.getListBonuses())) {
            for (IndividualBonusesProduct bonusEntry : individualBonuses.getListBonuses()) {
                if (basketInfo.getProductId() == bonusEntry.getProductId()) {
                    bonusSum += bonusEntry.getSum();
                }
            }
        }
        return bonusSum;
    }

    /**
     * Merges incoming counts with the cache. If the cache holds 2 of a product and the incoming
     * count is 3, it writes 5; a cached count of 0 or less means the incoming count is written as
     * is. The Completable wrapper ignores the returned value.
     */
    private Object updateProducts(List<ProductInfo> allShort) throws Exception {
        for (ProductInfo value : allShort) {
            int currentCount = cache.getProductCount(value.getId());
            if (currentCount > 0) {
                cache.addFromProductInfo(value, value.getCount() + currentCount);
            } else {
                cache.addFromProductInfo(value, value.getCount());
            }
        }
        return true;
    }

    private Object updateProduct(ProductInfo info, int count) throws Exception {
        cache.addFromProductInfo(info, count);
        return true;
    }

    private Object updateBasketInfo(BasketInfo basketInfo, int count) throws Exception {
        cache.addFromBasketInfo(basketInfo, count);
        return true;
    }

    /**
     * Used through Single.create, so an exception thrown by cache.clear() is delivered as an error
     * instead of the true result.
     */
    private void clearCache(SingleEmitter<Boolean> e) throws Exception {
        cache.clear();
        e.onSuccess(true);
    }

    /**
     * A null body becomes an empty DTO, because RxJava 2 map rejects a null result with a
     * NullPointerException.
     */
    private static BasketReplacementsDto extractReplacements(Response<BasketReplacementsDto> replacementsResponse) throws Exception {
        if (replacementsResponse.body() == null) {
            return new BasketReplacementsDto();
        } else {
            return replacementsResponse.body();
        }
    }

    /**
     * Mutates and returns the same title object. Products that fail either mapping step are
     * skipped, and an empty or missing list leaves an empty offered list.
     */
    private static BasketOfferedProductsIDsWithTitle attachOfferedProducts(BasketOfferedProductsIDsWithTitle title, Response<List<SmallInfoByProductDto>> productsResponse) throws Exception {
        final List<BasketProduct> products = new ArrayList<>();
        final List<SmallInfoByProductDto> smallProducts = ErrorHandler.unwrapBody(productsResponse);
        if (CollectionUtils.isNotEmpty(smallProducts)) {
            for (SmallInfoByProductDto shortProduct : smallProducts) {
                final ProductInfo productInfo = ProductMapper.fromSmallInfo(shortProduct, ProductInfo.class);
                if (productInfo != null) {
                    final BasketProduct basketProduct = ProductMapper.toBasketProduct(productInfo);
                    if (basketProduct != null) {
                        products.add(basketProduct);
                    }
                }
            }
        }
        title.setOfferedProducts(products);
        return title;
    }

    /**
     * Starts from an empty title and empty lists and copies over only non-null fields. A missing
     * body or missing nested DTO therefore yields the empty defaults.
     */
    private static BasketOfferedProductsIDsWithTitle parseOfferedTitle(Response<BasketOfferedProductsDto> response) throws Exception {
        final BasketOfferedProductsIDsWithTitle basketOfferedProductsIDsWithTitle = new BasketOfferedProductsIDsWithTitle("", new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        final BasketOfferedProductsDto body = response.body();
        if (body != null && body.getBasketOfferedProductsIDsWithTitleDto() != null) {
            if (body.getBasketOfferedProductsIDsWithTitleDto().getTitle() != null) {
                basketOfferedProductsIDsWithTitle.setTitle(body.getBasketOfferedProductsIDsWithTitleDto().getTitle());
            }
            if (body.getBasketOfferedProductsIDsWithTitleDto().getOfferedProductIds() != null) {
                basketOfferedProductsIDsWithTitle.setOfferedProductIds(body.getBasketOfferedProductsIDsWithTitleDto().getOfferedProductIds());
            }
        }
        return basketOfferedProductsIDsWithTitle;
    }

    /**
     * Takes a blocking snapshot of the cached basket on the subscribing thread. A missing order
     * emits an empty list. Products with a non-positive id are left out, matching the filter used
     * by the builders below.
     */
    private void emitBasketProducts(ObservableEmitter<List<ProductInfoForBonusesBasket>> e) throws Exception {
        BasketOrder basket = cache.observeBasket().blockingGet().getValue();

        List<BasketProduct> basketProductList = basket != null ? basket.products : null;

        List<ProductInfoForBonusesBasket> basketProducts = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(basketProductList)) {
            for (BasketProduct basketProduct : basketProductList) {
                final long productId = basketProduct.productId;
                if (productId > 0) {
                    basketProducts.add(new ProductInfoForBonusesBasket(productId, basketProduct.count, basketProduct.bonuses));
                }
            }
        }
        e.onNext(basketProducts);
        e.onComplete();
    }

    /**
     * The total info is always attached, while the product list is only set when the cached order
     * is present.
     */
    private static FullBasketInfo buildFullBasketInfo(Optional<BasketOrder> orderOpt, DataForTotalInfoBasket dataForTotalInfoBasket) throws Exception {
        FullBasketInfo fullBasketInfo = new FullBasketInfo();
        fullBasketInfo.setTotalInfo(dataForTotalInfoBasket);
        if (orderOpt.getValue() != null) {
            final List<BasketProduct> basketProducts = orderOpt.getValue().products;
            final List<BasketInfo> basketProductList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(basketProducts)) {
                for (BasketProduct basketProduct : basketProducts) {
                    if (basketProduct.productId > 0) {
                        basketProductList.add(BasketMapper.toBasketInfo(basketProduct));
                    }
                }
            }
            fullBasketInfo.setProducts(basketProductList);
        }
        return fullBasketInfo;
    }
    
    /**
     * An empty Optional returns a FullBasketInfo with nothing set, not even totals. Otherwise it
     * builds the result in three passes: priced basket items with running totals, offered
     * products, and then suggestions from pendingProducts inserted after their source items.
     */
    private FullBasketInfo buildBasketInfo(BasketOfferedProductsIDsWithTitle offeredProducts, LoyalInfoModel loyalInfoModel, IndividualBonuses individualBonuses, Optional<BasketOrder> basketOpt) throws Exception {
        FullBasketInfo fullBasketInfo = new FullBasketInfo();
        TotalInfoBasket totalInfo = new TotalInfoBasket();
        if (basketOpt.getValue() != null) {
            final List<BasketProduct> basketProducts = basketOpt.getValue().products;
            final List<BasketProduct> offeredBasketProducts = offeredProducts.getOfferedProducts();
            final List<BasketInfo> basketProductList = new ArrayList<>();
            double totalWithoutCardSum = 0;
            double totalWithCardSum = 0;
            double totalForUser = 0;
            final List<BasketInfo> basketOfferedProduct = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(basketProducts)) {
                for (BasketProduct basketProduct : basketProducts) {
                    if (basketProduct.productId > 0) {
                        BasketInfo basketInfo = BasketMapper.toBasketInfo(basketProduct);
                        // The boolean passed here is true when the bonuses message has text.
                        // pickPrice treats that case as a promo and prices it without the card.
                        // individualBonuses must not be null once the basket has items.
                        basketInfo.generateUnitPrice(loyalInfoModel, StringUtils.hasText(individualBonuses.getMessage()));
                        basketInfo.generateSumPrice(individualBonuses);
                        basketProductList.add(basketInfo);
                        // The unit price times the count, for example 150.0 × 2 = 300.0 added to
                        // the no-card total.
                        totalWithoutCardSum += basketInfo.getWithoutCardPrice() * basketInfo.getCount();
                        // The card total only grows when a loyalty profile exists and has no
                        // period id. Otherwise it stays 0 in the final Price.
                        if (loyalInfoModel != null && StringUtils.isNullOrEmpty(loyalInfoModel.getPeriodId())) {
                            totalWithCardSum += basketInfo.getWithPeriodPrice() * basketInfo.getCount();
                        }
                        // pickPrice returns a sum-level price or a bonus sum, not a unit price.
                        // totalWithoutCardSum minus this total becomes the savings: for example
                        // 300 − 270 gives 30.
                        totalForUser += pickPrice(basketInfo, loyalInfoModel, individualBonuses, StringUtils.hasText(individualBonuses.getMessage()));
                    }
                }
                // This loop runs only when the basket has items. It expects the offered list to be
                // non-null, which holds when the title comes from parseOfferedTitle or
                // attachOfferedProducts.
                for (BasketProduct product : offeredBasketProducts) {
                    if (product.productId > 0) {
                        BasketInfo basketInfo = BasketMapper.toBasketInfo(product);
                        basketInfo.generateUnitPrice(loyalInfoModel, StringUtils.hasText(individualBonuses.getMessage()));
                        basketInfo.generateSumPrice(individualBonuses);
                        // The match relies on BasketInfo.equals. An offered product that is
                        // already in the basket only flags that basket entry and is not listed
                        // again.
                        int index = basketProductList.indexOf(basketInfo);
                        if (index != -1) {
                            basketProductList.get(index).setOfferedProduct(true);
                        } else {
                            if (basketInfo.getAvailable()) {
                                // Keeps products that are in stock, or that are out of stock but
                                // not marked not-for-order.
                                if (basketInfo.isInStock() || (!basketInfo.isInStock() && !basketInfo.isNotForOrder())) {
                                    basketOfferedProduct.add(basketInfo);
                                }
                            }
                        }
                    }
                }

                // Holds the working copy of the basket list as suggestions are inserted one by
                // one. It stays empty until the first suggestion passes the checks.
                final List<BasketInfo> pendingSuggestions = new ArrayList<>();
                for (BasketProduct pending : pendingProducts) {
                    if (pending.productId > 0) {
                        BasketInfo basketInfo = BasketMapper.toBasketInfo(pending);
                        // Suggestions are always priced for a single unit, then listed at zero, as
                        // they are not in the basket yet.
                        basketInfo.setCount(1);
                        basketInfo.generateUnitPrice(loyalInfoModel, StringUtils.hasText(individualBonuses.getMessage()));
                        basketInfo.generateSumPrice(individualBonuses);
                        basketInfo.setCount(0);
                        basketInfo.setSourceId(pending.getSourceId());

                        // A suggestion that is already in the basket is not added; the basket
                        // entry is explicitly marked as not a suggestion.
                        int index = basketProductList.indexOf(basketInfo);
                        if (index != -1) {
                            basketProductList.get(index).setMightBeNeededProduct(false);
                        } else {
                            if (basketInfo.getAvailable()) {
                                if (basketInfo.isInStock() || (!basketInfo.isInStock() && !basketInfo.isNotForOrder())) {
                                    basketInfo.setMightBeNeededProduct(true);
                                    // insert the suggestion right after its source item, keeping earlier suggestions
                                    final List<BasketInfo> currentItems = new ArrayList<>(pendingSuggestions.isEmpty() ? basketProductList : pendingSuggestions);
                                    pendingSuggestions.clear();
                                    // Each pass copies the current list and adds the suggestion
                                    // after every item whose product id equals the source id. With
                                    // basket [A, B], S1 from A and S2 from B, the first pass gives
                                    // [A, S1, B] and the second gives [A, S1, B, S2]. A suggestion
                                    // whose source is not in the list is not inserted.
                                    for (BasketInfo item : currentItems) {
                                        pendingSuggestions.add(item);
                                        if (item.getProductId() == pending.getSourceId()) {
                                            pendingSuggestions.add(basketInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The basket list is only replaced when at least one pass ran; otherwise the
                // priced basket list is kept as is.
                if (!pendingSuggestions.isEmpty()) {
                    basketProductList.clear();
                    basketProductList.addAll(pendingSuggestions);
                }
            }
            // Delivery cost and message are copied only from non-null bonuses, and delivery cost
            // only when it is set.
            if (individualBonuses != null && individualBonuses.getDeliveryCost() != null) {
                fullBasketInfo.setDeliveryCost(individualBonuses.getDeliveryCost());
            }
            if (individualBonuses != null) {
                fullBasketInfo.setMessage(individualBonuses.getMessage());
            }
            fullBasketInfo.setProducts(basketProductList);
            offeredProducts.setOfferedBasketProducts(basketOfferedProduct);
            fullBasketInfo.setBasketOfferedProductsIDsWithTitle(offeredProducts);
            fullBasketInfo.setLoyalInfoModel(loyalInfoModel);
            // Price is built from the no-card and card totals. The figure the user pays comes from
            // pickPrice.
            totalInfo.setTotalPriceByCategories(new Price(totalWithoutCardSum, totalWithCardSum));
            totalInfo.setTotalForUser(totalForUser);
            totalInfo.setSavingsOnYourCard(totalWithoutCardSum - totalForUser);
            fullBasketInfo.setTotalInfoBasketNew(totalInfo);
        }
        return fullBasketInfo;
    }

    private static IndividualBonuses mapBonusesResponse(Response<IndividualBonusesProductsDto> bonusesProductsDtoResponse) throws Exception {
        return ProductMapper.toIndividualBonuses(bonusesProductsDtoResponse.body());
    }

    private static IndividualBonuses mapBonusesResponseAlt(Response<IndividualBonusesProductsDto> bonusesProductsDtoResponse) throws Exception {
        return ProductMapper.toIndividualBonuses(bonusesProductsDtoResponse.body());
    }

    /**
     * Pharmacies whose mapping returns null are dropped. The result has the raw type List, holding
     * PharmacyInfo items.
     */
    private static List mapPharmacies(Response<List<PharmacyDto>> listResponse) throws Exception {
        final List<PharmacyInfo> allPharmacies = new ArrayList<>();
        final List<PharmacyDto> pharmacies = ErrorHandler.unwrapBody(listResponse);
        if (CollectionUtils.isNotEmpty(pharmacies)) {
            for (PharmacyDto pharmacy : pharmacies) {
                final PharmacyInfo pharmacyInfo = PharmacyMapper.toPharmacyInfo(pharmacy);
                if (pharmacyInfo != null) {
                    allPharmacies.add(pharmacyInfo);
                }
            }
        }
        return allPharmacies;
    }

    private static IndividualBonuses mapBonusesResponseLegacy(Response<IndividualBonusesProductsDto> bonusesProductsDtoResponse) throws Exception {
        return ProductMapper.toIndividualBonuses(bonusesProductsDtoResponse.body());
    }

    /**
     * For each replacement, the replaced product is set to 0 before the replacing product gets its
     * count. So if both are the same product, the final count is kept. A null or empty list
     * changes nothing and returns false.
     */
    private Object applyReplacements(List<ProductReplacement> replacements) throws Exception {
        if (CollectionUtils.isEmpty(replacements)) {
            return false;
        }
        for (ProductReplacement replacement : replacements) {
            cache.addFromProductInfo(replacement.getReplaceable(), 0);
            cache.addFromProductInfo(replacement.getReplacing(), replacement.getCount());
        }
        return true;
    }

    /**
     * The same order applies here: a is zeroed first, then b receives count.
     */
    private Object swapProductCounts(ProductInfo a, ProductInfo b, Integer count) throws Exception {
        cache.addFromProductInfo(a, 0);
        cache.addFromProductInfo(b, count);
        return true;
    }

    /**
     * productIds is only checked for emptiness; the prices written come entirely from array
     * through cache.updatePrices.
     */
    private Boolean commitPrices(List<Long> productIds, LongSparseArray<Price> array) throws Exception {
        if (CollectionUtils.isEmpty(productIds)) {
            return false;
        }
        return cache.updatePrices(array);
    }

    /**
     * A null item or null sum price gives 0. Promo, no profile, or a profile without a card id all
     * use the no-card sum. With a card, null bonuses use the card sum when there is no period id
     * and the period sum otherwise. Non-null bonuses replace the price with the item's bonus sum,
     * for example 12.5 + 7.5 = 20.
     */
    private double pickPrice(BasketInfo item, LoyalInfoModel profile, IndividualBonuses bonuses, boolean promo) {
        double value = 0;
        if (item != null && item.getSumPrice() != null) {
            if (promo) {
                value = item.getSumPrice().getWithoutCard();
            } else if (profile != null) {
                if (StringUtils.isNullOrEmpty(profile.getCardId())) {
                    value = item.getSumPrice().getWithoutCard();
                } else {
                    if (StringUtils.isNullOrEmpty(profile.getPeriodId())) {
                        if (bonuses == null) {
                            value = item.getSumPrice().getWithCard();
                        } else {
                            value = sumBonusesForProduct(item, bonuses);
                        }
                    } else {
                        if (bonuses == null) {
                            value = item.getSumPrice().getWithPeriod();
                        } else {
                            value = sumBonusesForProduct(item, bonuses);
                        }
                    }
                }
            } else {
                value = item.getSumPrice().getWithoutCard();
            }
        }
        return value;
    }

    /**
     * Expects a title from loadOfferedTitle. Its ids are sent as one OrDelimiterCollection, and
     * the same title object comes back with offeredProducts filled.
     */
    public Observable<BasketOfferedProductsIDsWithTitle> loadOfferedProducts(BasketOfferedProductsIDsWithTitle title, long pickupPointId) {
        OrDelimiterCollection ids = OrDelimiterCollection.create(title.getOfferedProductIds());
        return remoteApi.getProductsByIdList(ids, pickupPointId)
                .map(response -> attachOfferedProducts(title, response))
                .subscribeOn(Schedulers.io());
    }

    public Observable<BasketOfferedProductsIDsWithTitle> loadOfferedTitle() {
        return remoteApi.getBasketOfferedProducts()
                .map(BasketRepository::parseOfferedTitle)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Besides emitting the items, this refills pendingProducts as a side effect, as addBasketItems
     * does.
     */
    public Observable<List<BasketItemModel>> loadBasketItems(Long cityId) {
        return remoteApi.getBasket(cityId)
                .map(this::parseBasketItems)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each subscription reads a fresh cache snapshot on the io scheduler.
     */
    public Observable<List<ProductInfoForBonusesBasket>> loadProductsForBonuses() {
        return Observable.create(this::emitBasketProducts)
                .subscribeOn(Schedulers.io());
    }

    /**
     * zip waits for both the cached order and the cached total info before building the result.
     */
    public Single<FullBasketInfo> observeFullBasket() {
        return Single.zip(cache.observeBasket(), cache.observeTotalInfo(), BasketRepository::buildFullBasketInfo)
                .subscribeOn(Schedulers.io());
    }

    /**
     * pendingProducts is read when the map runs, so the suggestions come from whichever basket
     * response was parsed last.
     */
    public Single<FullBasketInfo> observeFullBasketInfo(IndividualBonuses individualBonuses, LoyalInfoModel loyalInfoModel, BasketOfferedProductsIDsWithTitle offeredProducts) {
        return cache.observeBasket()
                .map(basketOpt -> buildBasketInfo(offeredProducts, loyalInfoModel, individualBonuses, basketOpt))
                .subscribeOn(Schedulers.io());
    }

    /**
     * An empty item list skips the network and emits a default IndividualBonuses. A pharmacy id of
     * 0 is treated as unset and left out of the request.
     */
    public Observable<IndividualBonuses> fetchIndividualBonuses(DataForBonusesBasket basketInfo) {
        if (CollectionUtils.isNotEmpty(basketInfo.getItems())) {
            IndividualBonusesRequest request = new IndividualBonusesRequest();
            request.setItems(basketInfo.getItems());
            request.setCityId(basketInfo.getCityId());

            if (basketInfo.getPharmacyId() != 0)
                request.setPharmacyId(basketInfo.getPharmacyId());

            return remoteApi.processBasketBonuses(request)
                    .map(BasketRepository::mapBonusesResponse)
                    .subscribeOn(Schedulers.io());
        } else {
            return Observable.fromCallable(IndividualBonuses::new);
        }
    }

    /**
     * This follows the same request rules as fetchIndividualBonuses, but calls the
     * calculateBonuses endpoint.
     */
    public Observable<IndividualBonuses> fetchIndividualBonusesAlt(DataForBonusesBasket basketInfo) {
        if (CollectionUtils.isNotEmpty(basketInfo.getItems())) {
            IndividualBonusesRequest request = new IndividualBonusesRequest();
            request.setItems(basketInfo.getItems());
            request.setCityId(basketInfo.getCityId());

            if (basketInfo.getPharmacyId() != 0)
                request.setPharmacyId(basketInfo.getPharmacyId());

            return remoteApi.calculateBonuses(request)
                    .map(BasketRepository::mapBonusesResponseAlt)
                    .subscribeOn(Schedulers.io());
        } else {
            return Observable.fromCallable(IndividualBonuses::new);
        }
    }

    public Observable<List<PharmacyInfo>> loadPharmacies(PharmacyWithProductInStockRequest request) {
        return remoteApi.getPharmaciesWithStock(request)
                .subscribeOn(Schedulers.io())
                .map(BasketRepository::mapPharmacies);
    }

    public Single<LongSparseArray<Integer>> observeCounts() {
        return Single.fromCallable(cache::getProductCounts).subscribeOn(Schedulers.io());
    }

    /**
     * Only the first response is used. A stream that completes without one fails with
     * NoSuchElementException from firstOrError.
     */
    public Single<IndividualBonuses> loadBonusesSingle(IndividualBonusesRequest request) {
        return remoteApi.processBasketBonuses(request)
                .firstOrError()
                .map(BasketRepository::mapBonusesResponseLegacy)
                .subscribeOn(Schedulers.io());
    }

    public Observable<List<BasketItemModel>> addBasketItems(Long cityId, List<NewBasketItemDto> newItems) {
        return remoteApi.updateBasket(cityId, newItems)
                .map(this::parseBasketItems)
                .subscribeOn(Schedulers.io());
    }

    public Single<Boolean> commitPricesAsync(List<Long> productIds, LongSparseArray<Price> array) {
        return Single.fromCallable(() -> commitPrices(productIds, array)).subscribeOn(Schedulers.io());
    }

    public Single<Boolean> clearBasket() {
        return Single.create(this::clearCache).subscribeOn(Schedulers.io());
    }

    public Single<BasketReplacementsDto> loadReplacements(BasketReplacementsRequest request) {
        return remoteApi.getBasketReplacements(request)
                .map(BasketRepository::extractReplacements)
                .subscribeOn(Schedulers.io());
    }

    private Integer getProductCount(long productId) throws Exception {
        return cache.getProductCount(productId);
    }

    /**
     * This has no subscribeOn, so the cache read runs on the subscribing thread.
     */
    public Single<Integer> observeProductCount(long productId) {
        return Single.fromCallable(() -> getProductCount(productId));
    }

    public Single<List<Long>> observeProductIds() {
        return cache.observeProductIds();
    }

    public Single<List<ShortBasketProduct>> observeShortProducts() {
        return cache.observeShortProducts();
    }

    /**
     * Returns the cache's own subject, so subscribers only see changes emitted after they
     * subscribe.
     */
    public PublishSubject<Boolean> observeCartChanged() {
        return cache.getChangeSubject();
    }

    public Single<DataForTotalInfoBasket> observeTotalInfo() {
        return cache.observeTotalInfo();
    }

    /**
     * Reads the same cache flag that setSyncEnabled writes.
     */
    public boolean isCacheEmpty() {
        return cache.isChangeAlertShown();
    }

    /**
     * Completable.fromAction discards the Boolean result and runs on the subscribing thread. An
     * empty list completes without touching the cache.
     */
    public Completable applyReplacementsAsync(List<ProductReplacement> replacements) {
        return Completable.fromAction(() -> applyReplacements(replacements));
    }

    public Completable swapCountsAsync(ProductInfo a, ProductInfo b, Integer count) {
        return Completable.fromAction(() -> swapProductCounts(a, b, count));
    }

    public void setSyncEnabled(boolean b) {
        cache.setChangeAlertShown(b);
    }

    public Completable updateProductsAsync(List<ProductInfo> allShort) {
        return Completable.fromAction(() -> updateProducts(allShort));
    }

    public Completable updateBasketInfoAsync(BasketInfo basketInfo, int count) {
        return Completable.fromAction(() -> updateBasketInfo(basketInfo, count));
    }

    public Completable updateProductAsync(ProductInfo productInfo, int count) {
        return Completable.fromAction(() -> updateProduct(productInfo, count));
    }

    /**
     * Unlike updateProductAsync, this writes to the cache immediately on the caller's thread.
     */
    public void updateProductCount(ProductInfo productInfo, int count) {
        cache.addFromProductInfo(productInfo, count);
    }
}
