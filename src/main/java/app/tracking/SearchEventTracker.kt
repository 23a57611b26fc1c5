package app.tracking

import app.api2.ApiFactory
import app.api2.SearchApi
import app.basket2.UserPrefs
import app.repository.SearchEventReporter
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.data.entity.product.ProductInfo
import com.renrevia.sklad.data.remote.dto.search.SearchEvent
import com.renrevia.sklad.data.remote.dto.search.SearchEventType
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Reports the user's searches (typed text, scanned barcode) to the server, and the product then
 * picked from their results as a SELECT event of the last search's text.
 */
class SearchEventTracker private constructor() {

    private val reporter: SearchEventReporter by lazy {
        SearchEventReporter(
            Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiFactory.getBaseUrl())
                .client(ApiFactory.createOkHttpClient(AprilApp.getInstance(), UserPrefs.getInstance()))
                .build()
                .create(SearchApi::class.java)
        )
    }

    private var lastSearch: SearchEvent? = null

    fun trackSearchEvent(event: SearchEvent) {
        lastSearch = event
        reporter.report(event)
    }

    /** A product opened with no search before it is not reported. */
    fun trackProductClick(product: ProductInfo) {
        val search = lastSearch ?: return
        reporter.report(SearchEvent(SearchEventType.SELECT, search.searchText).apply { productId = product.id })
    }

    companion object {
        private val tracker by lazy { SearchEventTracker() }

        fun getInstance() = tracker
    }
}
