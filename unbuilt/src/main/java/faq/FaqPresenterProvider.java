package faq;

import app.questions.QuestionsPresenter;

import base.BaseView;
import base.PresenterFactory;

import mvp.ViewState;

/**
 * Each call builds a new QuestionsPresenter instance.
 */
public class FaqPresenterProvider extends PresenterFactory {
    @Override
    public ViewState<? extends BaseView> createPresenter() {
        return new QuestionsPresenter();
    }
}
