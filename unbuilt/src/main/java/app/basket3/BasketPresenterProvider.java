package app.basket3;

import mvp.a_2;

import app.basket.view.BasketViewState;

import yc.h_2;
import yc.l_2;

/**
 * Every call to a() returns a new BasketViewState.
 */
public class BasketPresenterProvider extends l_2 {

    @Override
    public a_2<? extends h_2> a() {
        return new BasketViewState();
    }
}
