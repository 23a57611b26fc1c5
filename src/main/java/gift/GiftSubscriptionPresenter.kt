package gift

import app.zaltalio.contract.ZaltaLioView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * The gift screen's Moxy view state (OnboardingFactory makes it): the button and the progress are
 * kept for a view that attaches again, each under its tag (the commands share one class), the
 * messages are shown once.
 */
class GiftSubscriptionPresenter : MvpViewState<ZaltaLioView>(), ZaltaLioView {

    override fun setSubmitEnabled(enabled: Boolean) =
        apply("setSubmitEnabled", AddToEndSingleTagStrategy::class.java) { it.setSubmitEnabled(enabled) }

    override fun showProgress(show: Boolean) =
        apply("showProgress", AddToEndSingleTagStrategy::class.java) { it.showProgress(show) }

    override fun showError(message: String) =
        apply("showError", OneExecutionStateStrategy::class.java) { it.showError(message) }

    override fun showInfo(message: String) =
        apply("showInfo", OneExecutionStateStrategy::class.java) { it.showInfo(message) }

    override fun showWarning(message: String) =
        apply("showWarning", OneExecutionStateStrategy::class.java) { it.showWarning(message) }

    private fun apply(tag: String, strategy: Class<out StateStrategy>, call: (ZaltaLioView) -> Unit) {
        val command = object : ViewCommand<ZaltaLioView>(tag, strategy) {
            override fun apply(view: ZaltaLioView) = call(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach(call)
        viewCommands.afterApply(command)
    }
}
