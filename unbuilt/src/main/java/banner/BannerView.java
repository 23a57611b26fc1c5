package banner;

import yc.h_2;

/**
 * Declares nothing beyond h_2, so BannerViewDispatcher has nothing to forward.
 */
public interface BannerView extends h_2 {

}
