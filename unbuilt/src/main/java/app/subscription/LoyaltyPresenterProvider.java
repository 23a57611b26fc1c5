package app.subscription;

import mvp.a_2;

import main.MainPresenter;

import yc.h_2;
import yc.l_2;

public class LoyaltyPresenterProvider extends l_2 {

    /**
     * Returns a new MainPresenter on every call; nothing is cached.
     */
    @Override
    public a_2<? extends h_2> a() {
        return new MainPresenter();
    }
}
