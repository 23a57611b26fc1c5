package app.ordercomplete;

import mvp.a_2;

import order.view.OrderViewDispatcher;

import yc.h_2;
import yc.l_2;

/**
 * Supplies a new OrderViewDispatcher each time a() is called.
 */
public class OrderCompletePresenterFactory extends l_2 {

    @Override
    public a_2<? extends h_2> a() {
        return new OrderViewDispatcher();
    }
}
