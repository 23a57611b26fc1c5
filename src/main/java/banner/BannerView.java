package banner;

import moxy.MvpView;

/**
 * Declares nothing beyond MvpView, so BannerViewDispatcher has nothing to forward.
 */
public interface BannerView extends MvpView {

}
