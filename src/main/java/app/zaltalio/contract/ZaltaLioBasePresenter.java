package app.zaltalio.contract;

import app.mvp.BasePresenter;
import app.navigation.Router;

/**
 * The gift screen's presenter as the screen calls it; {@link #onLoad()} runs when the first view
 * attaches.
 */
public abstract class ZaltaLioBasePresenter extends BasePresenter<ZaltaLioView> {

    @Override
    public void onStart() {
        onLoad();
    }

    public void onLoad() {
    }

    public abstract void setMessage(String message);

    public abstract void onZaltaLioFaqClick();

    public abstract void onPhoneButtonClick();

    public abstract void onPhoneChanged(String phone, String beautyPhone);

    public abstract void onBackClick();

    public abstract void onCalleTecClick();

    public abstract void setRouter(Router router);
}
