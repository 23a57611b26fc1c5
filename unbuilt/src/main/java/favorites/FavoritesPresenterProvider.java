package favorites;

import mvp.a_2;

import app.catalog.CatalogViewState;

import yc.h_2;
import yc.l_2;

/**
 * Each call to a() returns a new CatalogViewState.
 */
public class FavoritesPresenterProvider extends l_2 {
    @Override
    public a_2<? extends h_2> a() {
        return new CatalogViewState();
    }
}
