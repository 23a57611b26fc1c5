package search;

import mvp.BaseView;
import mvp.PresenterFactory;
import searchmvp.SearchViewState;

/**
 * Each createPresenter call returns a new SearchViewState.
 */
public class SearchModule extends PresenterFactory {

    @Override
    public ad.a_2<? extends BaseView> createPresenter() {
        return new SearchViewState();
    }
}
