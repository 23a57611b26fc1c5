package app.subscription2.impl;

import subscribe.SubscribePresenterProvider;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; SubscribePresenterProvider
 * makes it.
 */
public class SubscribePresenterImpl$$ViewStateProvider extends SubscribePresenterProvider {
}
