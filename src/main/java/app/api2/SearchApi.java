package app.api2;

import com.renrevia.sklad.data.remote.dto.search.SearchEvent;

import io.reactivex.Completable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface that reports the user's searches (typed text, barcode) to the server.
 */
public interface SearchApi {
    @POST("search/events")
    Completable sendSearchEvent(@Body SearchEvent event);
}
