package app.ordercomplete;

/**
 * Moxy glue: the view state of OrderCompletePresenter, as OrderCompletePresenterFactory makes it.
 */
public class OrderCompletePresenter$$ViewStateProvider extends OrderCompletePresenterFactory {
}
