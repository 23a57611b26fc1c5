package app.period;

import app.navigation.Router;

import app.dto.ScreenSubscription;

import moxy.MvpPresenter;

/**
 * Periods are selected by PeriodsModel; the router comes in through setRouter, not a
 * constructor.
 */
public abstract class PeriodPresenter extends MvpPresenter<PeriodView> {

    public abstract void selectPeriod(com.renrevia.sklad.data.entity.PeriodsModel periodsModel);

    public abstract void confirmPeriod();

    public abstract void openSuccessScreen();

    public abstract void loadPeriods();

    public abstract void setPromoInfo(ScreenSubscription subscription);

    public abstract void setRouter(Router analytics);

    public abstract void onBackPressed();

    public abstract void setGiftId(long id);
}
