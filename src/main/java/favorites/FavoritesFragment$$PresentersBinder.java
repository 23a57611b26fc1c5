/*
 * Binds FavoritesFragment's presenter field for Moxy with a CatalogPresenter: one PresenterBinding
 * is listed, providePresenter has the fragment create the presenter, and bind stores it after the
 * cast.
 */
package favorites;

import app.catalog.CatalogPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FavoritesFragment$$PresentersBinder extends PresenterBinder<FavoritesFragment> {
    @Override
    public List<PresenterField<? super FavoritesFragment>> getPresenterFields() {
        List<PresenterField<? super FavoritesFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterField<FavoritesFragment> {
        public PresenterBinding() {
            // The tag "presenter" and CatalogPresenter, the class bind casts to.
            super("presenter", null, CatalogPresenter.class);
        }

        @Override
        public void bind(FavoritesFragment favoritesFragment, MvpPresenter basePresenter) {
            // A presenter that is not a CatalogPresenter fails this cast with ClassCastException.
            favoritesFragment.presenter = (CatalogPresenter) basePresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FavoritesFragment favoritesFragment) {
            return favoritesFragment.createPresenter();
        }
    }
}
