package favorites;

import app.catalog.CatalogPresenter;

import java.util.ArrayList;
import java.util.List;

import yc.f_2;
import yc.i_2;
import zc.a_2;

/**
 * Supplies a single binding that fills FavoritesFragment.presenter under the tag "presenter".
 */
public class FavoritesPresenterBinders extends i_2<FavoritesFragment> {
    @Override
    public List<a_2<FavoritesFragment>> a() {
        List<a_2<FavoritesFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends a_2<FavoritesFragment> {
        public PresenterBinding() {
            super("presenter", null, CatalogPresenter.class);
        }

        @Override
        public void a(FavoritesFragment favoritesFragment, f_2 basePresenter) {
            // The presenter passed in must be a CatalogPresenter, or this cast throws
            // ClassCastException.
            favoritesFragment.presenter = (CatalogPresenter) basePresenter;
        }

        @Override
        public f_2<?> d(FavoritesFragment favoritesFragment) {
            // New presenters come from the fragment, which also hands over its router.
            return favoritesFragment.createPresenter();
        }
    }
}
