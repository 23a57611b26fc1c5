package app.calleTec;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; PresenterFieldFactory makes
 * it (app.presenter.SubscriptionViewState).
 */
public class CalleTecPresenterImpl$$ViewStateProvider extends PresenterFieldFactory {
}
