/*
 * Drives a loyalty screen by firing three independent repository requests (subscriptions,
 * questions and sorted periods), moving each result to the main thread and pushing it into the
 * view state, with retry and error handling set up through ErrorHandlerCallback. Subscriptions and
 * periods are also kept in fields, so showSubscriptions and showPeriods can redisplay them without
 * a new request. Opening the options first checks a saved authorization flag and the loyalty card,
 * then navigates through the router, which setRouter must supply before any load or navigation
 * runs.
 */
package app.loyalty

import app.rx.ErrorHandlerCallback
import app.error2.AuthException
import app.faq.BasePresenter
import app.navigation.Router
import app.repository.ProfileRepository
import app.repository.SubscriptionRepository
import app.rx.SchedulerProvider
import app.subscription.SubscriptionPeriod
import com.renrevia.sklad.data.entity.LoyalInfoModel
import com.renrevia.sklad.data.entity.PeriodsModel
import io.reactivex.Single

class LoyaltyPresenter(
    private val loyalRepository: SubscriptionRepository,
    private val profileRepository: ProfileRepository
) : BasePresenter() {
    /**
     * Assigned only by setRouter; every load and openLoyalty read it when building their
     * callbacks, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var router: Router
    /**
     * Last list from getPeriods, null until that request succeeds.
     */
    private var subscriptions: List<PeriodsModel>? = null
    /**
     * Last list from getPeriodsSorted, null until it succeeds; only showPeriods displays it.
     */
    private var periods: List<PeriodsModel>? = null

    /**
     * Emits loyalty info only when the saved flag is true; otherwise the Single fails with a plain
     * Throwable rather than an AuthException.
     */
    private fun checkAuthorized(): Single<LoyalInfoModel> = profileRepository
        .observeSavedFlag()
        .flatMap { isAuthorized: Boolean ->
            if (isAuthorized) {
                profileRepository.getLoyalInfo()
            } else Single.create<LoyalInfoModel> { emitter -> emitter.onError(Throwable("Need authorize")) }
        }

    private fun loadLoyaltyInfo() {
        // A null list leaves the view untouched, so the loading indicator stays on unless another
        // request hides it.
        loyalRepository
            .getQuestionsReactive()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                ErrorHandlerCallback<List<QuestionAnswer?>?>(router)
                    .setRetryAction { loadLoyaltyInfo() }
                    .setSuccessAction { questionsAnswers: List<QuestionAnswer?>? ->
                        questionsAnswers?.let {
                            viewState.showLoading(false)
                            viewState.showQuestionsError(false)
                            viewState.displayQuestions(it)
                        }
                    }
                    .setErrorAction { error: Throwable? ->
                        viewState.showLoading(false)

                        if (error is AuthException) {
                            viewState.showQuestionsAuthError(true)
                        } else {
                            viewState.showQuestionsError(true)
                        }

                        true
                    }
            )
    }

    /**
     * Stores periods without displaying them. A failure sets the subscriptions error flags, so a
     * periods error appears in the subscriptions area.
     */
    private fun loadPeriods() {
        loyalRepository
            .getPeriodsSorted()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                ErrorHandlerCallback<List<PeriodsModel>>(router)
                    .setRetryAction { loadPeriods() }
                    .setSuccessAction { periods: List<PeriodsModel> ->
                        this.periods = periods
                        viewState.showLoading(false)
                    }
                    .setErrorAction { error: Throwable? ->
                        viewState.showLoading(false)

                        if (error is AuthException) {
                            viewState.showSubscriptionsAuthError(true)
                        } else {
                            viewState.showSubscriptionsError(true)
                        }

                        true
                    }
            )
    }

    private fun loadSubscriptions() {
        loyalRepository
            .getPeriods()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                ErrorHandlerCallback<List<PeriodsModel>>(router)
                    .setRetryAction { loadSubscriptions() }
                    .setSuccessAction { subscriptions: List<PeriodsModel> ->
                        this.subscriptions = subscriptions
                        viewState.showLoading(false)
                        // Clears a previous subscriptions auth error once a later request
                        // succeeds.
                        viewState.showSubscriptionsAuthError(false)
                        viewState.displaySubscriptions(subscriptions)
                    }
                    .setErrorAction { error: Throwable? ->
                        viewState.showLoading(false)

                        if (error is AuthException) {
                            viewState.showSubscriptionsAuthError(true)
                        } else {
                            viewState.showSubscriptionsError(true)
                        }

                        true
                    }
            )
    }

    /**
     * The chosen period travels as screen data, so the options screen opens on that page.
     */
    private fun openOptions(initialPage: SubscriptionPeriod) {
        router.openScreenWithData("screen_options_loyalty_program", initialPage)
    }

    /**
     * The requests run concurrently and each hides the loading indicator itself, so whichever
     * finishes first hides it for all three.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadSubscriptions()
        loadLoyaltyInfo()
        loadPeriods()
    }

    /**
     * Every error, from the flag check or from getLoyalInfo, ends in the authorization prompt,
     * with no retry action; a null barcode shows the no-card message instead of opening options.
     */
    override fun openLoyalty(initialPage: SubscriptionPeriod) {
        checkAuthorized()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                ErrorHandlerCallback<LoyalInfoModel>(router)
                    .setSuccessAction { loyalModel: LoyalInfoModel ->
                        if (loyalModel.barcode == null) {
                            viewState.showNoLoyaltyCard()
                        } else {
                            openOptions(initialPage)
                        }
                    }
                    .setErrorAction { _ ->
                        viewState.showAuthorizationRequired()
                        true
                    }
            )
    }

    override fun closeScreen() {
        router.goBack()
    }

    override fun showPeriods() {
        // Before loadPeriods succeeds this shows an empty list.
        viewState.displayPeriods(periods ?: emptyList())
    }

    override fun openPracticeExample() {
        router.openScreen("screen_practice_example")
    }

    override fun showSubscriptions() {
        viewState.displaySubscriptions(subscriptions ?: emptyList())
    }

    override fun setRouter(router: Router) {
        this.router = router
    }

    /**
     * Hides the generic error messages and shows loading before repeating the three first-attach
     * requests.
     */
    override fun reload() {
        viewState.showSubscriptionsError(false)
        viewState.showQuestionsError(false)
        viewState.showLoading(true)
        loadSubscriptions()
        loadLoyaltyInfo()
        loadPeriods()
    }
}
