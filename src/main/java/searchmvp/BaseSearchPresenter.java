package searchmvp;

import com.renrevia.sklad.data.entity.search.Search;

import java.util.List;

import moxy.MvpPresenter;

/**
 * Presenter of a search hint view: it keeps the last results and the query they were found for.
 */
public abstract class BaseSearchPresenter extends MvpPresenter<SearchHintView> {

    public abstract void onQueryChanged(String query);

    public abstract void setResults(List<Search> results);

    public abstract List<Search> getResults();

    public abstract String getLastQuery();

    public abstract void setLastQuery(String lastQuery);

    protected SearchHintView getView() {
        return getViewState();
    }
}
