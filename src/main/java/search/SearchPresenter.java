/*
 * Turns query changes into debounced suggestion searches and shows their results on the attached
 * SearchHintView. onQueryChanged either redisplays the cached results for the last successful
 * query or hands the query to scheduleSearch, which waits one second before search runs the
 * interactor's request with results observed on the main thread. A newer query cancels the pending
 * timer and any request in flight, so only the latest query's results arrive, and detachView
 * cancels both.
 */
package search;

import app.basket.SearchInteractor;

import com.renrevia.sklad.data.entity.search.Search;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import history.SearchHistory;

import searchmvp.BaseSearchPresenter;
import searchmvp.SearchHintView;

import app.util.CollectionUtils;

public class SearchPresenter extends BaseSearchPresenter {

    private final SearchInteractor searchRepository;
    private List<Search> results = new ArrayList<>();

    private String lastQuery;
    private io.reactivex.disposables.Disposable searchDisposable;
    private io.reactivex.disposables.Disposable debounceDisposable;

    public SearchPresenter(SearchInteractor searchRepository) {
        this.searchRepository = searchRepository;
    }

    /**
     * Only a non-empty result replaces the cached results and lastQuery and is added to the search
     * history; an empty one shows the empty state and keeps the earlier cache.
     */
    private void onSearchResult(String query, List searchResults) throws Exception {
        if (CollectionUtils.isEmpty(searchResults)) {
            getView().showEmpty();
        } else {
            getView().showContent();
            setResults(searchResults);
            setLastQuery(query);
            getView().setListHint(searchResults);
            SearchHistory.Companion.getInstance().add(query);
        }
    }

    private void onSearchError(Throwable error) throws Exception {
        getView().showEmpty();
        error.printStackTrace();
    }

    /**
     * Typing "as" then "asp" within a second disposes the timer for "as", so only "asp" is
     * searched; a query under two characters also cancels any running search and shows the empty
     * state.
     */
    private void scheduleSearch(String query)  {
        disposeDebounce();
        if (query.length() >= 2) {
            debounceDisposable = io.reactivex.Completable.complete()
                    .delay(1000L, TimeUnit.MILLISECONDS,
                            io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnComplete(() -> searchAfterDebounce(query))
                    .subscribe();
        } else {
            disposeSearch();
            getView().showEmpty();
        }

    }

    private void disposeSearch() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
    }

    private void disposeDebounce() {
        if (debounceDisposable != null) {
            debounceDisposable.dispose();
            debounceDisposable = null;
        }
    }

    private void search(String query) {
        // Disposing first stops a slower earlier request from overwriting newer results.
        disposeSearch();
        searchDisposable = searchRepository.searchSuggestions(query)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe( searchResults -> onSearchResult(query, searchResults),
                        error -> onSearchError(error));
    }

    @Override
    public void onQueryChanged(String query) {
        // Matching the last successful query with results cached skips the request and keeps the
        // list's scroll position.
        if (query.equals(lastQuery) && CollectionUtils.isNotEmpty(results)) {
            getView().showContent();
            ((SearchHintView)getView()).setListHintWithoutTopScroll(results);
        } else {
            scheduleSearch(query);
        }
    }

    private void searchAfterDebounce(String query) throws Exception{
        search(query);
    }

    @Override
    public void setResults(List<Search> results) {
        // Copies the elements so the cache does not share the caller's list.
        this.results.clear();
        this.results.addAll(results);
    }

    @Override
    public List<Search> getResults() {
        return results;
    }

    @Override
    public String getLastQuery() {
        return lastQuery;
    }

    @Override
    public void setLastQuery(String lastQuery) {
        this.lastQuery = lastQuery;
    }

    @Override
    public void attachView(SearchHintView view) {
        super.attachView(view);
    }

    @Override
    public void detachView(SearchHintView view) {
        super.detachView(view);
        // Cancelling both stops timer or request callbacks from reaching a view that is gone.
        disposeDebounce();
        disposeSearch();
    }
}
