package app.replacement;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; the view state itself
 * (OrderViewState) comes from ReplacementPresenterFactory.
 */
public class ReplacementPresenter$$ViewStateProvider extends ReplacementPresenterFactory {
}
