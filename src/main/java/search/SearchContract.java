package search;

import com.renrevia.sklad.data.entity.search.Search;

import java.util.List;

import searchmvp.SearchHintView;

/**
 * The search bar as SearchPresenter's view: an empty result hides the hint list, a result shows it.
 */
public interface SearchContract extends SearchHintView {

    void showHints();

    void hideHints();

    @Override
    void setListHint(List<Search> searchList);

    @Override
    void setListHintWithoutTopScroll(List<Search> searchList);

    @Override
    default void showEmpty() {
        hideHints();
    }

    @Override
    default void showContent() {
        showHints();
    }
}
