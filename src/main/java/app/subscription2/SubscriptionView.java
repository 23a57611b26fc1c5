/*
 * Declares the calls a subscription screen must handle: blocks for having or lacking a
 * subscription, the add card block and dialog, economy and default card data, period and question
 * lists, cancel and select dialogs and errors, pay waiting and success, and loading. Extending
 * MvpView lets a Moxy view state such as SubscriptionViewBroadcaster relay each call.
 */
package app.subscription2;

import com.renrevia.sklad.data.entity.BindingsModel;
import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.SubscribeModel;

import java.util.List;

import moxy.MvpView;

public interface SubscriptionView extends MvpView {

    void showPayWaiting();

    void showCancelSubscriptionDialog(int subscriptionId, float penalty);

    void showTitleDescription(String title, String description);

    void showCancelSubscriptionError();

    void setSubscriptionsList(List<PeriodsModel> periodsList);

    void showAddCardBlock(boolean show);

    void setEconomy(float economy);

    void showAddCardDialog();

    void showSelectPeriodConfirmation(String periodName);

    void setQuestionAnswerList(List<QuestionInfo> questionAnswerList);

    void setCurrentSubscriptionInfo(SubscribeModel subscribe);

    void showNotHaveSubscribeBlock(boolean show);

    void setDefaultCardInfo(BindingsModel cardModel);

    void hideLoading();

    void showLoading();

    void showDefaultCardInfo(boolean show);

    void showCancelSuccess();

    void showEconomyBlock(boolean show);

    void showSelectSubscriptionError();

    void showPaySuccess();

    void showHaveSubscribeBlock(boolean show);
}
