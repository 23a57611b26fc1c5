package app.base;

import moxy.MvpView;

/**
 * The view side of {@link BasePresenter} (the questions screen's QuestionsView).
 */
public interface BaseView extends MvpView {
}
