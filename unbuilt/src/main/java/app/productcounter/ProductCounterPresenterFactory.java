package app.productcounter;

import mvp.a_2;

import productcount.ProductCountViewDispatcher;

import yc.h_2;
import yc.l_2;

/**
 * Returns a new ProductCountViewDispatcher on every a() call.
 */
public class ProductCounterPresenterFactory extends l_2 {

    @Override
    public a_2<? extends h_2> a() {
        return new ProductCountViewDispatcher();
    }
}
