package app.loyalty;

import mvp.a_2;

import app.faq.FaqViewDispatcher;

import yc.h_2;
import yc.l_2;

/**
 * Each call returns a new FaqViewDispatcher instance; nothing is cached.
 */
public class InfoLoyaltyProgramMoreFactory extends l_2 {

    @Override
    public a_2<? extends h_2> a() {
        return new FaqViewDispatcher();
    }
}
