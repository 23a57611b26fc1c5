/*
 * Moxy view state for the seller screen. It turns showLoading and setSellerInformation calls into
 * commands, forwards them to attached views and keeps the latest of each for views that attach
 * later. Because both use AddToEndSingleStrategy, a reattached view gets only the last loading
 * flag and the last seller list.
 */
package seller;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import com.renrevia.sklad.data.entity.companies.DistanceSale;

import java.util.List;

/**
 * Every method keeps this order: build a command, pass it to viewCommands.beforeApply, return if hasNotView() is true, call each
 * attached view, then pass the command to viewCommands.afterApply.
 */
public class SellerInfoView extends MvpViewState<SellerInfoViewContract> implements SellerInfoViewContract {
    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        // For example, showLoading(true) then showLoading(false) with no view attached leaves just
        // the false command, so a later view does not start in the loading state.
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView())
            return;
        for (SellerInfoViewContract viewContract : views) {
            viewContract.showLoading(loading);
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void setSellerInformation(List<DistanceSale> sellers) {
        SetSellerInformationCommand setSellerInformationCommand = new SetSellerInformationCommand(sellers);
        viewCommands.beforeApply(setSellerInformationCommand);
        if (hasNotView())
            return;
        for (SellerInfoViewContract viewContract : views) {
            viewContract.setSellerInformation(sellers);
        }
        viewCommands.afterApply(setSellerInformationCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<SellerInfoViewContract> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // The first argument is the contract method name. Both commands here use AddToEndSingleStrategy.class.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(SellerInfoViewContract viewContract) {
            viewContract.showLoading(loading);
        }
    }

    public class SetSellerInformationCommand extends ViewCommand<SellerInfoViewContract> {
        /**
         * Holds the caller's list reference without copying it, so changes made to that list after
         * the call also appear when the command is replayed.
         */
        public final List<DistanceSale> sellers;

        SetSellerInformationCommand(List<DistanceSale> sellers) {
            super("setSellerInformation", AddToEndSingleStrategy.class);
            this.sellers = sellers;
        }

        @Override
        public void apply(SellerInfoViewContract viewContract) {
            // Replays the stored list to a view that attaches after the call.
            viewContract.setSellerInformation(sellers);
        }
    }
}
