/*
 * Builds pharmacy requests and turns the API's pharmacy responses into PharmacyInfo lists.
 * buildPharmacyWithProductInStockRequest combines basket products with the last stored location
 * into a request that callers pass to getPharmaciesInStock. getPharmacies instead takes a ready
 * PharmacyRequest. Each network call is subscribed on the io scheduler, and each body is mapped
 * through PharmacyMapper with null results dropped. getStockStatus fetches the availability legend
 * and falls back to a default legend on any error.
 */
package app.repository;

import app.basket2.UserPrefs;

import com.renrevia.sklad.data.db.DoublePair;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.basket.ShortBasketProduct;
import com.renrevia.sklad.data.remote.dto.pharmacy.dto.PharmacyDto;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyRequest;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyWithProductInStockRequest;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.ProductInStockRequest;

import app.api2.SkladApi;
import app.mapper.PharmacyMapper;
import app.product.model.ProductAvailabilityLegend;

import app.rx.SchedulerProvider;
import app.util.CollectionUtils;
import app.util.ErrorHandler;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PharmacyRepository {
    private final SkladApi api;
    /**
     * The UserPrefs singleton is captured once at construction and read for the last known
     * location every time a request is built.
     */
    private final UserPrefs localStorage = UserPrefs.getInstance();

    public PharmacyRepository(SkladApi api) {
        this.api = api;
    }

    /**
     * Produces one ProductInStockRequest per basket product, in the same order, copying id, count
     * and the max and min date values; the list passed in must not be null.
     */
    private List<ProductInStockRequest> toProductInStockRequests(List<ShortBasketProduct> products) {
        List<ProductInStockRequest> result = new ArrayList<>();
        for (ShortBasketProduct product : products) {
            result.add(new ProductInStockRequest(
                    product.getProductId(),
                    product.getCount(),
                    product.getDateOldMax(),
                    product.getDateOldMin()
            ));
        }
        return result;
    }

    public Observable<List<PharmacyInfo>> getPharmaciesInStock(PharmacyWithProductInStockRequest pharmacyRequest) {
        return api.getPharmaciesWithStock(pharmacyRequest)
                .subscribeOn(SchedulerProvider.io())
                .map(PharmacyRepository::toPharmacyInfos);
    }

    public Observable<List<PharmacyInfo>> getPharmacies(PharmacyRequest request) {
        return api.getPharmaciesByAddress(request)
                .subscribeOn(SchedulerProvider.io())
                .map(PharmacyRepository::toPharmacyInfoList);
    }

    public PharmacyWithProductInStockRequest buildPharmacyWithProductInStockRequest(Long cityId, boolean pickupPoint, String orderId, List<ShortBasketProduct> products, PharmacyInfo pharmacy) {
        // May be null when no location is stored; then both coordinate fields of the request are
        // sent as null instead of throwing.
        DoublePair coordinates = localStorage.getLastKnownLocation();

        PharmacyWithProductInStockRequest request = new PharmacyWithProductInStockRequest(
                cityId,
                pickupPoint,
                orderId,
                toProductInStockRequests(products),
                null,
                coordinates != null ? coordinates.first : null,
                coordinates != null ? coordinates.second : null,
                null,
                pharmacy != null ? pharmacy.getId() : null
        );

        return request;
    }

    /**
     * The body is unwrapped through ErrorHandler, and anything it throws becomes the Observable's
     * error. A null or empty body gives an empty list, and dtos the mapper turns into null are
     * skipped, so three dtos with one unmappable yield two entries.
     */
    private static List<PharmacyInfo> toPharmacyInfos(Response<List<PharmacyDto>> response) throws Exception {
        List<PharmacyInfo> pharmacyInfoList = new ArrayList<>();
        List<PharmacyDto> pharmacyResponses = ErrorHandler.unwrapBody(response);
        if (CollectionUtils.isNotEmpty(pharmacyResponses)) {
            for (PharmacyDto dto : pharmacyResponses) {
                PharmacyInfo pharmacyInfo = PharmacyMapper.toPharmacyInfo(dto);
                if (pharmacyInfo != null) {
                    pharmacyInfoList.add(pharmacyInfo);
                }
            }
        }
        return pharmacyInfoList;
    }

    /**
     * Applies the same unwrap and skip-null rules as toPharmacyInfos, for the address lookup.
     */
    private static List<PharmacyInfo> toPharmacyInfoList(Response<List<PharmacyDto>> response) throws Exception {
        List<PharmacyInfo> pharmacyInfoList = new ArrayList<>();
        List<PharmacyDto> pharmacyResponses = ErrorHandler.unwrapBody(response);
        if (CollectionUtils.isNotEmpty(pharmacyResponses)) {
            for (PharmacyDto dto : pharmacyResponses) {
                PharmacyInfo pharmacyInfo = PharmacyMapper.toPharmacyInfo(dto);
                if (pharmacyInfo != null) {
                    pharmacyInfoList.add(pharmacyInfo);
                }
            }
        }
        return pharmacyInfoList;
    }

    public Single<ProductAvailabilityLegend> getStockStatus() {
        // In RxJava 2 a null returned from map is signalled as an error, so a missing body and a
        // failed request both end in the fallback legend built with true rather than a null
        // emission.
        return api.getPharmacyOrderLegend()
                .subscribeOn(SchedulerProvider.io())
                .map(Response::body)
                .onErrorReturnItem(new ProductAvailabilityLegend(true));
    }
}
