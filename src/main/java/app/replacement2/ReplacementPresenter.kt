/*
 * Contract for a presenter driving ReplacementView: loading items, attach and detach, selection,
 * confirm, cancel and navigation.
 */
package app.replacement2

import app.navigation.Router
import app.mvp.BasePresenter

abstract class ReplacementPresenter : BasePresenter<ReplacementView>() {
	abstract fun loadItems()
	abstract fun onAttach()
	abstract fun onDetach()
	abstract fun onItemSelected(position: Int)
	abstract fun onConfirm()
	abstract fun onCancel()
	abstract fun onItemClick(router: Router)
}
