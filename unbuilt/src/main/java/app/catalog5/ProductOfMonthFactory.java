package app.catalog5;

import mvp.a_2;

import product.config.ConfigPresenterImpl;

import yc.h_2;
import yc.l_2;

public class ProductOfMonthFactory extends l_2 {

    // Supplies the view state used by the product-of-month presenter.
    @Override
    public a_2<? extends h_2> a() {
        // Returns a new instance on every call; nothing here is cached between calls.
        return new ConfigPresenterImpl();
    }
}
