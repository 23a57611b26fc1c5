package faq.impl;

import faq.FaqPresenterProvider;

/** Moxy finds FaqPresenterImpl's view state (app.questions.QuestionsPresenter) under this name. */
public class FaqPresenterImpl$$ViewStateProvider extends FaqPresenterProvider {
}
