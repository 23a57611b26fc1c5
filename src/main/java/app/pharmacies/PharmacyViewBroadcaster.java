/*
 * Moxy view state for PharmacyView that forwards pharmacy lists to attached views and keeps the
 * latest one for views that attach later.
 */
package app.pharmacies;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SingleStateStrategy;


public class PharmacyViewBroadcaster extends MvpViewState<PharmacyView> implements PharmacyView {

    public class SetPharmaciesCommand extends ViewCommand<PharmacyView> {
        public final List<PharmacyInfo> pharmacies;

        SetPharmaciesCommand(List<PharmacyInfo> pharmacies) {
            super("setPharmacies", SingleStateStrategy.class);
            this.pharmacies = pharmacies;
        }

        @Override
        public void apply(PharmacyView view) {
            view.showPharmacies(pharmacies);
        }
    }

    @Override
    public void showPharmacies(List<PharmacyInfo> pharmacies) {
        // Under SingleStateStrategy, beforeApply replaces every stored command with this one, so
        // only the newest list is replayed on attach. With no view attached the method returns
        // after storing it.
        SetPharmaciesCommand command = new SetPharmaciesCommand(pharmacies);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PharmacyView view : views) {
            view.showPharmacies(pharmacies);
        }
        viewCommands.afterApply(command);
    }
}
