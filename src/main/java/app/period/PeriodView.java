/*
 * Moxy view contract for choosing a period. It covers title text, a profile with its period
 * choices, questions, loading and content toggles, a confirmation string and handing an
 * OrderPeriodInfo to payment.
 */
package app.period;

import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import java.util.List;

import moxy.MvpView;

public interface PeriodView extends MvpView {

    void showTitleDescription(String title, String description);

    void setPayPeriodInfo(ProfileInfo profileInfo, List<com.renrevia.sklad.data.entity.PeriodsModel> periodsModelList);

    void goToPayActivity(OrderPeriodInfo orderPeriodInfo);

    void showLoading();

    void hideLoading();

    void showContent();

    void setQuestions(List<QuestionInfo> questionInfoList);

    void showPeriodConfirmation(String periodInfo);
}
