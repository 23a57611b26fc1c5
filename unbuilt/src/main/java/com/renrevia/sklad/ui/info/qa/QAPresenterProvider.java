package com.renrevia.sklad.ui.info.qa;

import java.util.ArrayList;
import java.util.List;

import app.questions.QuestionsBasePresenter;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import presenterbinding.PresenterBinder;

/**
 * Registers one binder that lets QAFragment create its presenter and receive it in its presenter
 * field.
 */
public class QAPresenterProvider extends BindingsProviderBase<QAFragment> {

  @Override
  public List<PresenterBinder<QAFragment>> getBinders() {
    List<PresenterBinder<QAFragment>> binders = new ArrayList<>(1);
    binders.add(new QAPresenterField());
    return binders;
  }

  public class QAPresenterField extends PresenterBinder<QAFragment> {

    public QAPresenterField() {
      super("presenter", null, QuestionsBasePresenter.class);
    }

    @Override
    public void setPresenter(QAFragment target, BasePresenter presenter) {
      target.presenter = (QuestionsBasePresenter) presenter;
    }

    @Override
    public BasePresenter<?> getPresenter(QAFragment target) {
      // Delegates to createPresenter, so the router filter is applied only when the host activity
      // is a RouterProvider.
      return target.createPresenter();
    }
  }

}
