package app.loyalty.nav;

import mvp.a_2;

import app.presenter2.ProgramViewDispatcher;

import yc.h_2;
import yc.l_2;

public class LoyaltyFactory extends l_2 {

    /**
     * Returns a fresh ProgramViewDispatcher on every call; nothing is cached.
     */
    @Override
    public a_2<? extends h_2> a() {
        return new ProgramViewDispatcher();
    }
}
