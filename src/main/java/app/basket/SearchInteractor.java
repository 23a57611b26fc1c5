/*
 * Fetches search suggestions for a query scoped to the user's current city: the city id is read
 * first and then passed with the query to ProductRepository.
 */
package app.basket;

import com.renrevia.sklad.data.entity.search.Search;

import app.repository.CityRepository;
import app.repository.ProductRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

public class SearchInteractor {
    private final CityRepository userRepository;
    private final ProductRepository searchRepository;

    public SearchInteractor(CityRepository userRepository,
                            ProductRepository searchRepository) {
        this.userRepository = userRepository;
        this.searchRepository = searchRepository;
    }


    public Single<List<Search>> searchSuggestions(String query) {
        // No scheduler is applied here, so threading is left to the caller and the repositories;
        // an error in the city lookup fails the suggestion Single.
        return userRepository
                .observeCityId()
                .flatMap(cityId -> loadSearchSuggestions(query, cityId));
    }

    private SingleSource loadSearchSuggestions(String query, Long cityId) throws Exception {
        return searchRepository.searchSuggestions(query, cityId);
    }
}
