package subscribeedit;

import app.subscribe.base.SubscribeEditBasePresenter;

/**
 * The edit screen's presenter type as the screen and its binder name it; the registry's
 * SubscribeEditBasePresenter declares its calls.
 */
public abstract class SubscribeEditPresenterBase extends SubscribeEditBasePresenter {
}
