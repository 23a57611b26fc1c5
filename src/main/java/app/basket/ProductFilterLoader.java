/*
 * Loads product lists for the filter, category-offer, group and same-category screens, and keeps
 * the saved filter selections that filtered loading reads. Most public loaders first read the
 * current city ID from the city repository as a Single, then flatMap into a private helper that
 * builds the repository request for that city, so no product request starts before the city is
 * known. Filter state is keyed by a type ID, a group identifier string and a subtypes flag.
 * loadFilteredProducts and hasFilterValue derive this key the same way, so a filter saved by one
 * is found by the other.
 */
package app.basket;

import android.util.Pair;

import com.renrevia.sklad.data.db.FilterKey;
import com.renrevia.sklad.data.entity.CategoryInfo;
import com.renrevia.sklad.data.entity.Optional;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;
import com.renrevia.sklad.data.entity.filter.FullFilterInfo;
import com.renrevia.sklad.data.entity.offer.CategoryOffer;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ProductSameCategory;

import catalog.CategoryProductType;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.CollectionUtils;

import app.repository.CategoryRepository;
import app.repository.CityRepository;
import app.repository.FilterRepository;
import app.repository.ProductRepository;

public class ProductFilterLoader {

    private final ProductRepository productRepo;
    private final CityRepository sessionRepo;
    private final FilterRepository filterRepo;
    private final CategoryRepository categoryRepo;

    public ProductFilterLoader(ProductRepository productRepo,
                               CityRepository sessionRepo,
                               FilterRepository filterRepo,
                               CategoryRepository categoryRepo) {
        this.productRepo = productRepo;
        this.sessionRepo = sessionRepo;
        this.filterRepo = filterRepo;
        this.categoryRepo = categoryRepo;
    }

    public Single<List<ProductInfo>> loadProductsForFilter(FilterKey filterKey,
                                                           GroupProduct groupProduct,
                                                           FilterAttributeType filterAttributeType) {
        return sessionRepo.observeCityId()
                .flatMap(cityId -> loadFilteredProducts(groupProduct, filterKey, filterAttributeType, cityId));
    }

    private SingleSource loadFilteredProducts(GroupProduct groupProduct,
                                              FilterKey filterKey,
                                              FilterAttributeType filterAttributeType,
                                              Long cityId) throws Exception {
        // Missing inputs fall back to an empty group identifier, type ID 0 and subtypes false, so
        // a null FilterKey with a null group uses the key (0, "", false).
        String groupProductId = groupProduct != null ? groupProduct.getIdentifier() : "";
        long tpId = 0;
        boolean subTypesId = false;
        if (filterKey != null) {
            tpId = filterKey.getId();
            subTypesId = filterKey.isSubTypes();
        }
        // Every value of the passed attribute is saved with the flag true before the full filter
        // is read back, so the stored filter already includes this selection when the request is
        // built.
        if (filterAttributeType != null && filterAttributeType.getFilterAttributeValues() != null) {
            for (FilterAttributeValue value : filterAttributeType.getFilterAttributeValues()) {
                filterRepo.saveFilterAttributeValue(tpId, groupProductId, subTypesId, filterAttributeType.getId(),
                        filterAttributeType.getName(), value.getId(), value.getName(), true);
            }
        }
        final FullFilterInfo fullFilterInfo = filterRepo.getFullFilterInfo(tpId, groupProductId, subTypesId);
        fullFilterInfo.setCityId(cityId);
        fullFilterInfo.setId(tpId);
        fullFilterInfo.setGroupProductId(groupProductId);
        fullFilterInfo.setSubTypesId(subTypesId);
        fullFilterInfo.setFilterAttributeType(filterAttributeType);
        // single(default) emits the one item the repository stream produces, the empty list if the
        // stream completes without an item, and an error if it produces more than one.
        return productRepo.fetchProductsByFilter(fullFilterInfo)
                .single(new ArrayList<>());
    }

    public Completable clearFilterCache(long tpId, String groupProductId, boolean subTypesId) {
        // ignoreElement drops the value returned by the clear operation, so subscribers only learn
        // whether it completed or failed.
        return filterRepo.clearFiltersAsync(tpId, groupProductId, subTypesId)
                .ignoreElement();
    }

    public Single<List<ProductInfo>> loadAllProducts() {
        return sessionRepo.observeCityId()
                .flatMap(productRepo::fetchShortProducts);
    }

    public Single<Pair<String, List<ProductInfo>>> loadProductsWithCategory(CategoryOffer categoryInfo) {
        return sessionRepo.observeCityId()
                .flatMap(cityId -> loadProductsByCategory(categoryInfo, cityId));
    }

    private SingleSource loadProductsByCategory(CategoryOffer categoryInfo,
                                                Long cityId) throws Exception {
        final Map<String, Long> requestParams = new HashMap<>();
        // cityID is always sent, and each ID field is added only when it is positive. For typeID
        // 3, subtypeID 0 and categoryID 12 the map holds cityID, typeIDs=3 and categoryID=12, with
        // no subtypeIDs key.
        requestParams.put("cityID", cityId);
        if (categoryInfo.getTypeID() > 0) {
            requestParams.put("typeIDs", categoryInfo.getTypeID());
        }
        if (categoryInfo.getSubtypeID() > 0) {
            requestParams.put("subtypeIDs", categoryInfo.getSubtypeID());
        }
        if (categoryInfo.getCategoryId() > 0) {
            requestParams.put("categoryID", categoryInfo.getCategoryId());
        }
        // zip subscribes to both the discount product load and the category lookup and combines
        // their results, so an error from either fails the pair; an empty product stream yields an
        // empty list.
        return Single.zip(
                productRepo.fetchDiscountProducts(requestParams).single(new ArrayList<>()),
                loadCategoryForOffer(categoryInfo),
                (list, categoryInfoOptional) -> pairCategoryName(list, categoryInfoOptional));
    }

    private static Pair pairCategoryName(List<ProductInfo> productInfoList, Optional<CategoryInfo> categoryInfoOptional) throws Exception {
        // An empty Optional leaves the name as an empty string.
        String name = "";
        if (categoryInfoOptional.getValue() != null)
            name = categoryInfoOptional.getValue().getName();
        return new Pair(name, productInfoList);
    }

    private Single<Optional<CategoryInfo>> loadCategoryForOffer(CategoryOffer categoryInfo) {
        // The most specific positive ID wins: category, then subtype, then type. With categoryID
        // 0, subtypeID 7 and typeID 3, only fetchSubCategory(7) is called. If no ID is positive
        // the result is an empty Optional, which pairCategoryName turns into an empty name.
        if (categoryInfo.getCategoryId() > 0) {
            return categoryRepo.fetchCategory(categoryInfo.getCategoryId());
        } else if (categoryInfo.getSubtypeID() > 0) {
            return categoryRepo.fetchSubCategory(categoryInfo.getSubtypeID());
        } else if (categoryInfo.getTypeID() > 0) {
            return categoryRepo.fetchTypeProduct(categoryInfo.getTypeID());
        }
        return Single.fromCallable(() -> new Optional<CategoryInfo>(null));
    }

    public Single<List<ProductInfo>> loadProductsOfGroup(GroupProduct groupProductType,
                                                         CategoryProductType categoryType) {
        // A null group short-circuits to an empty list built on the io scheduler, without reading
        // the city ID or touching the product repository.
        if (groupProductType == null)
            return Single.<List<ProductInfo>>fromCallable(ArrayList::new)
                    .subscribeOn(app.rx.SchedulerProvider.io());

        return sessionRepo.observeCityId()
                .flatMap(cityId -> loadGroupProducts(groupProductType, categoryType, cityId));
    }

    private SingleSource loadGroupProducts(GroupProduct groupProductType,
                                           CategoryProductType categoryType,
                                           Long cityId) throws Exception {
        // ALL_OFFERS is matched by reference and expanded to the list of groups searched from the
        // offer screen; any other group is requested alone.
        List<GroupProduct> groupProductList = groupProductType == GroupProduct.ALL_OFFERS ? GroupProduct.getGroupProductForFindFromOfferScreen()
                : CollectionUtils.listOf(groupProductType);
        return productRepo.fetchProductsByFilterIds(groupProductList, categoryType, cityId)
                .single(new ArrayList<>());
    }

    public Single<ProductSameCategory> loadSameCategory(long productId) {
        return sessionRepo.observeCityId()
                .flatMap(cityId -> loadSameCategoryProducts(productId, cityId));
    }

    private SingleSource loadSameCategoryProducts(long productId,
                                                  Long cityId) throws Exception {
        // singleOrError fails the Single if the repository stream is empty or has more than one
        // item, unlike the list loaders in this class, which default to an empty list.
        return productRepo.fetchSameCategory(cityId, productId)
                .singleOrError();
    }

    public Single<List<ProductInfo>> loadProductsForId(long itemId) {
        return sessionRepo.observeCityId()
                .flatMap(cityId -> loadProductsByOffer(itemId, cityId));
    }

    private SingleSource loadProductsByOffer(long itemId,
                                             Long cityId) throws Exception {
        // The repository result is returned without a default value or any conversion.
        return productRepo.fetchProductsBySubtype(cityId, itemId);
    }

    public Boolean hasFilterValue(FilterKey filterKey, GroupProduct groupProductId) {
        // Builds the same key as loadFilteredProducts from the same defaults. It then checks
        // synchronously, outside any Rx chain and without the city ID, whether a filter is stored
        // for that key.
        String groupProductStringId = groupProductId != null ? groupProductId.getIdentifier() : "";
        long tpId = 0;
        boolean subTypesId = false;
        if (filterKey != null) {
            tpId = filterKey.getId();
            subTypesId = filterKey.isSubTypes();
        }
        return filterRepo.hasSavedFilter(tpId, groupProductStringId, subTypesId);
    }

}
