/*
 * Defines the ad contract: getCreativeQueries builds one CreativeQuery per placement of a screen,
 * configureView or bindPlacement attaches a query to a CreativeView, and attachBanner or
 * createBanner wraps that view with a Lifecycle into a Creative. setListener supplies the callback
 * delegate, and isAdFree gates display.
 */
package app.eshop.ads

import androidx.lifecycle.Lifecycle
import app.creative.listener.Creative
import app.creative.listener.CreativeViewListener
import io.reactivex.Observable
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

interface AdsManager {
    fun updateUserId()
    fun getCreativeQueries(creativeScreen: CreativeScreen, pdvExternalId: HashMap<String, ArrayList<String>>?): Observable<List<CreativeQuery>>
    fun bindPlacement(creativeView: CreativeView, placementId: String): CreativeView
    fun configureView(creativeView: CreativeView, query: CreativeQuery): CreativeView
    fun attachBanner(lifecycle: Lifecycle, creativeView: CreativeView)
    fun createBanner(lifecycle: Lifecycle, creativeView: CreativeView): Creative
    fun setListener(listener: CreativeViewListener?)
    fun initSdk()
    fun isAdFree(): Boolean
}
