package banner;

import app.navigation.Router;
import yc.f_2;

public abstract class BannerPresenter extends f_2<BannerView> {
	public abstract void setTitle(String title);
	public abstract void refresh();

    /**
     * Receives a Router, not the BannerView this presenter is typed on.
     */
    public abstract void attachView(Router view);
}
