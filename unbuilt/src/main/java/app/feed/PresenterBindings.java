package app.feed;

import java.util.ArrayList;
import java.util.List;

import app.home.HomePresenter;

import yc.f_2;
import yc.i_2;
import zc.a_2;

/**
 * Supplies one binder, which fills MainFragment.presenter.
 */
public class PresenterBindings extends i_2<MainFragment> {
    @Override
    public List<a_2<MainFragment>> a() {
        final List<a_2<MainFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterFieldBinding());
        return binders;
    }

    public class PresenterFieldBinding extends a_2<MainFragment> {
        public PresenterFieldBinding() {
            // The class given here must match the cast in a(). A different presenter type would
            // fail the cast.
            super("presenter", null, HomePresenter.class);
        }

        @Override
        public void a(final MainFragment target, final f_2 presenter) {
            target.presenter = (HomePresenter) presenter;
        }

        @Override
        public f_2<?> d(final MainFragment target) {
            // The fragment creates its own presenter instance.
            return target.createPresenter();
        }
    }
}
