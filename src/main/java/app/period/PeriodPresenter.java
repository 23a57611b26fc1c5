package app.period;

import app.navigation.Router;

import app.dto.ScreenSubscription;

import moxy.MvpPresenter;

/**
 * Periods can be selected by PeriodsModel or by id; analytics comes in through setAnalytics, not a
 * constructor.
 */
public abstract class PeriodPresenter extends MvpPresenter<PeriodView> {

    public abstract void selectPeriod(com.renrevia.sklad.data.entity.PeriodsModel periodsModel);

    public abstract void confirmPeriod();

    public abstract void refresh();

    public abstract void loadPeriods();

    public abstract void onQuestionSelected(ScreenSubscription subscription);

    public abstract void setAnalytics(Router analytics);

    public abstract void onBackPressed();

    public abstract void selectPeriodById(long id);
}
