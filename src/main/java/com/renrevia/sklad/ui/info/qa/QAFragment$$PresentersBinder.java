/*
 * Connects QAFragment to a QuestionsBasePresenter for Moxy. One QAPresenterField is listed; it
 * builds the presenter through the fragment's createPresenter and assigns it to the fragment's
 * presenter field.
 */
package com.renrevia.sklad.ui.info.qa;

import java.util.ArrayList;
import java.util.List;

import app.questions.QuestionsBasePresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class QAFragment$$PresentersBinder extends PresenterBinder<QAFragment> {

  @Override
  public List<PresenterField<? super QAFragment>> getPresenterFields() {
    List<PresenterField<? super QAFragment>> binders = new ArrayList<>(1);
    binders.add(new QAPresenterField());
    return binders;
  }

  public class QAPresenterField extends PresenterField<QAFragment> {

    public QAPresenterField() {
      super("presenter", null, QuestionsBasePresenter.class);
    }

    @Override
    public void bind(QAFragment target, MvpPresenter presenter) {
      // The provided presenter must be a QuestionsBasePresenter or a subtype of it; otherwise
      // ClassCastException is thrown.
      target.presenter = (QuestionsBasePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(QAFragment target) {
      return target.createPresenter();
    }
  }

}
