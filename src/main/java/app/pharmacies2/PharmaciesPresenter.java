/*
 * Moxy view-state proxy for PharmaciesView. setPharmacies wraps the list in a command, queues it,
 * then forwards it to each attached view. With no view attached the command stays queued and is
 * replayed when a view attaches.
 */
package app.pharmacies2;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

public class PharmaciesPresenter extends MvpViewState<PharmaciesView> implements PharmaciesView {
    @Override
    public void setPharmacies(List<PharmacyInfo> list) {
        SetPharmaciesCommand command = new SetPharmaciesCommand(list);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (PharmaciesView view : this.views) {
            view.setPharmacies(list);
        }
        this.viewCommands.afterApply(command);
    }

    public class SetPharmaciesCommand extends ViewCommand<PharmaciesView> {

        public final List<PharmacyInfo> pharmacies;

        SetPharmaciesCommand(List<PharmacyInfo> list) {
            // AddToEndStrategy keeps every call, so two setPharmacies calls made while detached
            // are both replayed, in order.
            super("setPharmacies", AddToEndStrategy.class);
            this.pharmacies = list;
        }

        @Override
        public void apply(PharmaciesView view) {
            view.setPharmacies(this.pharmacies);
        }
    }
}
