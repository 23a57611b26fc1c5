package searchmvp;

import com.renrevia.sklad.data.entity.search.Search;

import java.util.List;

import moxy.MvpView;

/**
 * View of a search presenter that shows the hints found for the typed query.
 */
public interface SearchHintView extends MvpView {

    void showEmpty();

    void showContent();

    void setListHint(List<Search> searchList);

    void setListHintWithoutTopScroll(List<Search> searchList);
}
