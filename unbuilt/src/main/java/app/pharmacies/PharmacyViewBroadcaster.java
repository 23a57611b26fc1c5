package app.pharmacies;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import mvp.MvpPresenter;
import mvp.ViewCommand;

import mvpstrategy.SingleStateStrategy;

/**
 * Fans showPharmacies out to attached views. The command is recorded before the attached-view
 * check. afterApply runs only when views received it.
 */
public class PharmacyViewBroadcaster extends MvpPresenter<PharmacyView> implements PharmacyView {

    /**
     * Its tag is "setPharmacies", not the method name. The list reference is kept, so later
     * changes to it show when execute runs.
     */
    public class SetPharmaciesCommand extends ViewCommand<PharmacyView> {
        public final List<PharmacyInfo> pharmacies;

        SetPharmaciesCommand(List<PharmacyInfo> pharmacies) {
            super("setPharmacies", SingleStateStrategy.class);
            this.pharmacies = pharmacies;
        }

        @Override
        public void execute(PharmacyView view) {
            view.showPharmacies(pharmacies);
        }
    }

    @Override
    public void showPharmacies(List<PharmacyInfo> pharmacies) {
        SetPharmaciesCommand command = new SetPharmaciesCommand(pharmacies);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PharmacyView view : attachedViews) {
            view.showPharmacies(pharmacies);
        }
        commandQueue.afterApply(command);
    }
}
