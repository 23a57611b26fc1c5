package app.loyal;

import mvp.a_2;

import loyalty2.LoyalCardViewState;

import yc.h_2;
import yc.l_2;

/**
 * Every call builds a new LoyalCardViewState, so no view state is shared.
 */
public class LoyalPresenterFactory extends l_2 {

    @Override
    public a_2<? extends h_2> a() {
        return new LoyalCardViewState();
    }
}
