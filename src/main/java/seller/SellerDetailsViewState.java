/*
 * Moxy view state for SellerDetailsView. Each showPharmacyInfo call becomes a command that is
 * queued first and then forwarded to every attached view. With no view attached, the method
 * returns after queueing, so the info reaches the view when it attaches.
 */
package seller;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy glue: replays showPharmacyInfo to each attached view.
 */
public class SellerDetailsViewState extends MvpViewState<SellerDetailsView> implements SellerDetailsView {
    @Override
    public void showPharmacyInfo(PharmacyInfo pharmacyInfo) {
        ShowPharmacyInfoCommand command = new ShowPharmacyInfoCommand(pharmacyInfo);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (SellerDetailsView view : views) {
            view.showPharmacyInfo(pharmacyInfo);
        }
        viewCommands.afterApply(command);
    }

    public class ShowPharmacyInfoCommand extends ViewCommand<SellerDetailsView> {
        public final PharmacyInfo pharmacyInfo;

        ShowPharmacyInfoCommand(PharmacyInfo pharmacyInfo) {
            // AddToEndSingleStrategy keeps only the newest showPharmacyInfo command. After two
            // calls, with A and then B, a returning view gets B alone.
            super("showPharmacyInfo", AddToEndSingleStrategy.class);
            this.pharmacyInfo = pharmacyInfo;
        }

        @Override
        public void apply(SellerDetailsView view) {
            view.showPharmacyInfo(pharmacyInfo);
        }
    }
}
