package app.subscribe.edit;

import mvp.a_2;

import subscribeedit.SubscribeEditPresenterImpl;

import yc.h_2;
import yc.l_2;

public class SubscribeEditPresenterProvider extends l_2 {

    /**
     * Builds a new SubscribeEditPresenterImpl on every call; nothing is cached here.
     */
    @Override
    public a_2<? extends h_2> a() {
        return new SubscribeEditPresenterImpl();
    }
}
