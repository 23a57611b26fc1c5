/*
 * Gives Moxy a view state for this screen: each getViewState call builds a new QuestionsPresenter.
 */
package faq;

import app.questions.QuestionsPresenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;


public class FaqPresenterProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new QuestionsPresenter();
    }
}
