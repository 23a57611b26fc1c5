package discount;

import content.ContentPresenter;

import yc.h_2;
import yc.l_2;

public class DiscountPresenterFactory extends l_2 {

    /**
     * Each call creates a new ContentPresenter.
     */
    @Override
    public ad.a_2<? extends h_2> a() {
        return new ContentPresenter();
    }
}
