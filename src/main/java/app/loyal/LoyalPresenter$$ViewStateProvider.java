package app.loyal;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; the view state itself
 * (LoyalCardViewState) comes from LoyalPresenterFactory.
 */
public class LoyalPresenter$$ViewStateProvider extends LoyalPresenterFactory {
}
