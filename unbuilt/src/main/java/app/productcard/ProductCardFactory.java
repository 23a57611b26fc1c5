package app.productcard;

import mvp.a_2;

import productview.ProductViewStateHolder;

import yc.h_2;
import yc.l_2;

public class ProductCardFactory extends l_2 {

    // Supplies the view state used by the product card presenter.
    @Override
    public a_2<? extends h_2> a() {
        // Returns a new holder on every call; nothing here is cached between calls.
        return new ProductViewStateHolder();
    }
}
