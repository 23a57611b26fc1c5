package app.subscribe.edit;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; SubscribeEditPresenterProvider
 * makes it.
 */
public class SubscribeEditPresenter$$ViewStateProvider extends SubscribeEditPresenterProvider {
}
