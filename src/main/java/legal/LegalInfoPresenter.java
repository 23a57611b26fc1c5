package legal;

import app.navigation.Router;

import faq2.FaqView;

import moxy.MvpPresenter;

/**
 * The legal information screen's presenter: a tap on an item, the back press, the router. The
 * screen names the first two onFaqClicked and onBackPressed.
 */
public abstract class LegalInfoPresenter extends MvpPresenter<FaqView> {

    public abstract void onItemClick(int position);

    public abstract void onBackClick();

    public abstract void setRouter(Router router);

    public void onFaqClicked(int position) {
        onItemClick(position);
    }

    public void onBackPressed() {
        onBackClick();
    }

    /** The view state, as LegalInfoPresenterImpl calls it. */
    public FaqView getView() {
        return getViewState();
    }
}
