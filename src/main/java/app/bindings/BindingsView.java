/*
 * Moxy view contract for bindings: empty-state, loading and list visibility toggles, the list
 * itself, a delete-card dialog keyed by position and id, and handoff to payment.
 */
package app.bindings;

import com.renrevia.sklad.data.entity.BindingsModel;
import com.renrevia.sklad.data.entity.order.OrderBindingsInfo;

import java.util.List;

import moxy.MvpView;

public interface BindingsView extends MvpView {

    void showEmptyState(boolean show);

    void showLoading();

    void hideLoading();

    void showDialogDeleteCard(int position, long bindingId);

    void setBindingList(List<BindingsModel> bindingsModelList);

    void goToPayActivity(OrderBindingsInfo bindingsInfo);

    void showBindingsList(boolean show);
}
