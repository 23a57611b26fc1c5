package app.seller;

import mvp.a_2;

import app.seller.base.SellerInfoViewPresenter;

import yc.h_2;
import yc.l_2;

// Supplies the view state for the seller information screen.
public class SellerInfoPresenterFactory extends l_2 {
    /**
     * Each call builds a new presenter, and nothing is cached between calls.
     */
    @Override
    public a_2<? extends h_2> a() {
        return new SellerInfoViewPresenter();
    }
}
