/*
 * Abstract presenter for BannerView: subclasses set a title, refresh, and receive a Router through
 * attachView.
 */
package banner;

import app.navigation.Router;
import moxy.MvpPresenter;

public abstract class BannerPresenter extends MvpPresenter<BannerView> {
	public abstract void setTitle(String title);
	public abstract void refresh();

    public abstract void attachView(Router view);
}
