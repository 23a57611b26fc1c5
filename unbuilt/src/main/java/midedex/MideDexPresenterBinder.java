package midedex;

import app.pharmacies2.PharmaciesBasePresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import binding.PresenterHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding that MideDexFragment needs.
 */
public class MideDexPresenterBinder extends PresenterBinder<MideDexFragment> {

    @Override
    public List<PresenterHolder<MideDexFragment>> createBindings() {
        List<PresenterHolder<MideDexFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterHolder<MideDexFragment> {
        public PresenterBinding() {
            super("presenter", null, PharmaciesBasePresenter.class);
        }

        @Override
        public void bindPresenter(MideDexFragment fragment, MvpPresenter presenter) {
            // Writes the package-private field directly, so that field must stay visible to this
            // package.
            fragment.presenter = (PharmaciesBasePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> getPresenter(MideDexFragment fragment) {
            // Creation is left to the fragment, which seeds the presenter with the pharmacies from
            // its arguments.
            return fragment.createPresenter();
        }
    }
}
