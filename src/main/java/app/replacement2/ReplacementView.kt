/*
 * Display operations a replacement screen offers its presenter: items, a location, an empty state,
 * a message and an error.
 */
package app.replacement2

import com.renrevia.sklad.data.entity.order.ReplacementItem
import app.mvp.BaseView

interface ReplacementView : BaseView {
	fun showReplacements(data: List<ReplacementItem>)
	fun showLocation(latitude: Double, longitude: Double)
	fun showEmptyState()
	fun showMessage(title: String?, text: String?)
	fun showError(title: String, error: String)
}
