/*
 * Moxy view state for BannerView, adding no commands of its own.
 */
package banner;

import moxy.viewstate.MvpViewState;

public class BannerViewDispatcher extends MvpViewState<BannerView> implements BannerView {

}
