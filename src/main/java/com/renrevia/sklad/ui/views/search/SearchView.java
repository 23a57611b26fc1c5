/*
 * A search box view that sends each edit of its text field to the presenter and shows the
 * presenter's hint lists in a separate container. It reports submitted queries, hint-list drags
 * and actions on hint rows to one SearchListener. The hint container arrives later through
 * setRootViewHints, and until then showing, hiding and scrolling hints do nothing. The MvpDelegate
 * is created and attached while the view is built, then detached and destroyed when the view
 * leaves its window.
 */
package com.renrevia.sklad.ui.views.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.search.PropertiesInfo;
import com.renrevia.sklad.data.entity.search.Search;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.search3.SearchAdapter;

import moxy.MvpDelegate;

import ru.belrero.android.text.input.search.AprilSearchMicTextInputLayout;

import search.SearchContract;
import search.SearchPresenter;

import kotlin.Unit;

import app.util.ViewUtils;

public class SearchView extends RelativeLayout implements SearchContract {

    /**
     * Receives submitted queries, the start of a drag on the hint list, and the product or
     * properties actions relayed from hint rows.
     */
    public interface SearchListener {
        void onSearchSubmitted(String query);

        void onHintListScrolled();

        void onProductSelected(ProductInfo product);

        void onProductChecked(ProductInfo info, Boolean isFavorite);

        void onPropertiesSelected(PropertiesInfo propertiesInfo);

        void onProductAction(ProductInfo productId);

        void onProductDetails(ProductInfo info);
    }

    /**
     * Receives the trimmed text of each edit that is not suppressed, and holds the cached results
     * and last query that the accessors below read and write.
     */
    SearchPresenter presenter;

    private TextInputEditText inputField;
    private AprilSearchMicTextInputLayout micInputLayout;
    private SearchListener searchListener;
    /**
     * Supplied from outside through setRootViewHints and null until then.
     */
    private RelativeLayout hintsRoot;

    private SearchAdapter hintAdapter;
    private RecyclerView hintList;

    // When false, the next text change does not trigger a query; reset after every change
    private boolean searchOnChange = true;
    /**
     * Created lazily by getMvpDelegate, so the attach path in init and the detach path reuse one
     * instance.
     */
    private MvpDelegate<SearchView> mvpDelegate;

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context,
                      AttributeSet attrs,
                      int defStyle) {

        super(context, attrs, defStyle);
        init();
    }

    /**
     * Only IME_ACTION_DONE is handled, and only when a listener is set: hints hide first, then the
     * listener gets the trimmed text, so "  milk " becomes "milk". Returning false leaves the
     * event unconsumed.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (searchListener != null) {
                this.hideHints();
                searchListener.onSearchSubmitted(String.valueOf(inputField.getText()).trim());
            }
        }
        return false;
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated children belong to this view and the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_search_view, this, true);

        micInputLayout = findViewById(R.id.search_text_input_layout);
        inputField = findViewById(R.id.search_input_field);

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setQueryText can clear the flag so that its own setText sends no query. The flag
                // is set back to true right after, so only that one change is skipped, and the
                // next keystroke queries again.
                if (searchOnChange) {
                    presenter.onQueryChanged(String.valueOf(s).trim());
                }
                searchOnChange = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opening a product or properties row hides the hint list even when no listener is set.
        hintAdapter = new SearchAdapter(new SearchAdapter.SearchItemListener() {
            @Override
            public void onProductOpened(ProductInfo productId) {
                if (searchListener != null)
                    searchListener.onProductSelected(productId);

                hideHints();
            }

            @Override
            public void onPropertiesOpened(PropertiesInfo propertiesId) {
                if (searchListener != null)
                    searchListener.onPropertiesSelected(propertiesId);

                hideHints();
            }

            // Basket, favourite and category requests go straight to the listener and leave the
            // hints visible.
            @Override
            public void onAddToBasketRequested(ProductInfo productId) {
                searchListener.onProductAction(productId);
            }
            @Override
            public void onFavoriteToggled(ProductInfo productInfo, Boolean isFavorite) {
                searchListener.onProductChecked(productInfo, isFavorite);
            }

            @Override
            public void onSelectInCategoryRequested(ProductInfo productInfo) {
                searchListener.onProductDetails(productInfo);
            }
        });

        inputField.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * Binds the RecyclerView inside the current hintsRoot to the adapter created in initView. Each
     * call adds a further scroll listener to the list it finds.
     */
    private void setupHintList() {
        if (hintsRoot != null) {
            hintList = hintsRoot.findViewById(R.id.list_hint);

            hintList.setAdapter(hintAdapter);
            hintList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only the change into the dragging state is reported, so one touch gesture
                    // notifies once and the settling or idle states that follow do not.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (searchListener != null)
                            searchListener.onHintListScrolled();
                    }
                }
            });
        }
    }

    @Override
    public void showHints() {
        if (hintsRoot != null) {
            ViewUtils.setVisible(hintsRoot);
        }
    }

    @Override
    public void hideHints() {
        if (hintsRoot != null) {
            ViewUtils.setVisibleIf(hintsRoot, false);
        }
    }

    public MvpDelegate<SearchView> getMvpDelegate() {
        return mvpDelegate != null ? mvpDelegate : (mvpDelegate = new MvpDelegate<>(this));
    }

    public SearchPresenter createPresenter() {
        return AprilApp.getInstance()
                .getRepository()
                .getSearchResultsPresenter();
    }

    /**
     * Runs onCreate and then onAttach during construction. onDetachedFromWindow undoes them in
     * reverse order.
     */
    private void initMvpDelegate() {
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroy();
    }

    private void init() {
        Context context = getContext();
        // With no context, nothing is inflated and no delegate is attached.
        if (context == null)
            return;

        initView(context);
        initMvpDelegate();
    }

    public List<Search> getCachedSearchResults() {
        return presenter.getResults();
    }

    public void setCachedSearchResults(List<Search> items) {
        presenter.setResults(items);
    }


    /**
     * Passing false fills the field without a query, for example to restore text. The cursor goes
     * to the end: "soap" gives selection 4. query must not be null, because its length is read.
     */
    public void setQueryText(String query, boolean searchOnChange) {
        this.searchOnChange = searchOnChange;
        inputField.setText(query);
        inputField.requestFocus();
        inputField.setSelection(query.length());
    }

    public void requestQueryFocus() {
        inputField.requestFocus();
    }

    public String getQuery() {
        // Returns the raw text, untrimmed, unlike the values sent to the presenter and listener.
        return inputField.getText().toString();
    }

    public void setOnMicClickListener(Function0<Unit> listener) {
        if (micInputLayout != null) {
            micInputLayout.setOnMicIconCLick(listener);
        }
    }

    public String getLastSearchQuery() {
        return presenter.getLastQuery();
    }

    public void setLastSearchQuery(String query) {
        presenter.setLastQuery(query);
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Must be called before hints can appear, because showHints and hideHints skip a null root.
     */
    public void setRootViewHints(RelativeLayout hints) {
        this.hintsRoot = hints;
        this.setupHintList();
    }

    @Override
    public void setListHint(List<Search> searchList) {
        // Scrolls to the first row before the items are replaced, so new results start at the top.
        // Without a hint list, the items still go to the adapter.
        if (hintAdapter != null) {
            if (hintList != null)
                hintList.scrollToPosition(0);
            hintAdapter.setItems(searchList);
        }
    }

    @Override
    public void setListHintWithoutTopScroll(List<Search> searchList) {
        // Replaces the items and keeps the current scroll position.
        if (hintAdapter != null) {
            hintAdapter.setItems(searchList);
        }
    }
}
