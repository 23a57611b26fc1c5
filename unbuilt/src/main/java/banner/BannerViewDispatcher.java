package banner;

import mvp.a_2;

/**
 * Empty because BannerView declares no methods of its own to forward.
 */
public class BannerViewDispatcher extends a_2<BannerView> implements BannerView {

}
