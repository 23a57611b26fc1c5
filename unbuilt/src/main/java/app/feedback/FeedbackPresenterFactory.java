package app.feedback;

import mvp.a_2;

import banner.BannerViewDispatcher;

import yc.h_2;
import yc.l_2;

/**
 * Returns a new BannerViewDispatcher on every a() call.
 */
public class FeedbackPresenterFactory extends l_2 {

    @Override
    public a_2<? extends h_2> a() {
        return new BannerViewDispatcher();
    }

}
