/*
 * Moxy view of the subscription edit screen. Calls go through SubscribeEditPresenterImpl, which
 * replays loading, content, periods, questions and status to returning views, while dialogs,
 * errors and goToMain run once.
 */
package subscribeedit;

import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;

import java.util.List;

import moxy.MvpView;

/**
 * What the subscription's edit screen (SubscribeEditFragment) shows for its presenter.
 */
public interface SubscribeEditView extends MvpView {

    void setContentVisible(boolean visible);

    void showLoading();

    void hideLoading();

    void setPeriods(List<PeriodsModel> periods);

    void setQuestions(List<QuestionInfo> questions);

    void showSuccess();

    void showWaiting();

    void showEditSubscriptionDialog(String oldSubscription, String newSubscription);

    void showAddCardDialog();

    void goToMain();

    void showEditError();
}
