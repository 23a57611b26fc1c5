/*
 * Loads product lists for a category in the user's current city. Both public methods read the city
 * id first and then query ProductRepository. The plain path sends the category as given, while the
 * filtered path passes it through StringUtils.wrapInQuotes and may add a group list.
 */
package app.basket;

import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import app.repository.CityRepository;
import app.repository.ProductRepository;
import app.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class GroupProductInteractor {
    private final ProductRepository productRepository;
    private final CityRepository userRepository;

    public GroupProductInteractor(ProductRepository productRepository, CityRepository userRepository) {
        this.productRepository = productRepository;
        this.userRepository = userRepository;
    }

    private ObservableSource loadGroupProducts(GroupProduct currentGroup, String category, Long cityId) throws Exception {
        // The passed group only switches the filter on. Any non-null value sends the fixed list
        // from GroupProduct.getGroupProductForFindFromOfferScreen(), and null sends null, so the
        // group's own contents never reach the request.
        List groups = currentGroup != null ? GroupProduct.getGroupProductForFindFromOfferScreen() : null;

        return productRepository
                .fetchProductsByGroup(
                        cityId,
                        StringUtils.wrapInQuotes(category),
                        groups
                );
    }

    public Observable<List<ProductInfo>> getGroupProducts(String category) {
        return userRepository
                .observeCityId()
                .flatMapObservable(cityId -> loadProductsByQuery(category, cityId));
    }

    public Observable<List<ProductInfo>> getGroupProductsFiltered(String category, GroupProduct productGroup) {
        return userRepository
                .observeCityId()
                .flatMapObservable(cityId -> loadGroupProducts(productGroup, category, cityId));
    }

    /**
     * Unlike loadGroupProducts, this path applies no quoting to the category.
     */
    private ObservableSource loadProductsByQuery(String category, Long cityId) throws Exception {
        return productRepository
                .fetchProductsByCategory(
                        cityId,
                        category
                );
    }
}
