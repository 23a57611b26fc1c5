/*
 * Moxy view-state proxy for PurchaseHistoryView. Each of its six methods builds a matching
 * command, hands it to the queue's beforeApply, then calls the same method on every attached view
 * before afterApply. If no view is attached it returns right after queueing, so the command is
 * replayed when a view attaches. The strategy given to each command decides what the queue keeps:
 * list, empty-state and ads commands pile up, while loading, refresh and checkbox commands replace
 * an earlier one of the same kind.
 */
package app.purchases;

import com.renrevia.sklad.data.entity.order.OrderInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;

public class PurchasesPresenter extends MvpViewState<PurchaseHistoryView> implements
        PurchaseHistoryView {

    @Override
    public void showNoPurchases() {
        ShowNoPurchasesCommand command = new ShowNoPurchasesCommand();
        // beforeApply runs before the view check so the queue records the call even when no view
        // is there to receive it.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (PurchaseHistoryView view : this.views) {
            view.showNoPurchases();
        }
        // Reached only when at least one view received the call; the early return above skips it.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPurchases(List<? extends OrderInfo> list) {
        ShowPurchasesCommand command = new ShowPurchasesCommand(list);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (PurchaseHistoryView view : this.views) {
            view.showPurchases(list);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (PurchaseHistoryView view : this.views) {
            view.showLoading(loading);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSwipeToRefreshLoading(boolean loading) {
        ShowSwipeToRefreshLoadingCommand command = new ShowSwipeToRefreshLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (PurchaseHistoryView view : this.views) {
            view.showSwipeToRefreshLoading(loading);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAds() {
        ShowAdsCommand command = new ShowAdsCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (PurchaseHistoryView view : this.views) {
            view.showAds();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCheckboxInfo(String title, String subtitle) {
        ShowCheckboxInfoCommand command = new ShowCheckboxInfoCommand(title, subtitle);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (PurchaseHistoryView view : this.views) {
            view.showCheckboxInfo(title, subtitle);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowPurchasesCommand extends ViewCommand<PurchaseHistoryView> {

        public final List<? extends OrderInfo> purchases;

        ShowPurchasesCommand(List<? extends OrderInfo> list) {
            // AddToEndStrategy queues every call, so a view attaching after two showPurchases
            // calls receives both lists in order, the older one first.
            super("showPurchases", AddToEndStrategy.class);
            this.purchases = list;
        }

        @Override
        public void apply(PurchaseHistoryView view) {
            view.showPurchases(this.purchases);
        }
    }


    public class ShowAdsCommand extends ViewCommand<PurchaseHistoryView> {

        ShowAdsCommand() {
            // Queued with AddToEndStrategy, so each showAds call is replayed separately to a view
            // that attaches later.
            super("showAds", AddToEndStrategy.class);
        }

        @Override
        public void apply(PurchaseHistoryView view) {
            view.showAds();
        }
    }


    public class ShowLoadingCommand extends ViewCommand<PurchaseHistoryView> {

        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // AddToEndSingleStrategy drops an earlier queued showLoading command before adding
            // this one, so after showLoading(true) then showLoading(false) a newly attached view
            // only gets false.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(PurchaseHistoryView view) {
            view.showLoading(this.loading);
        }
    }


    public class ShowCheckboxInfoCommand extends ViewCommand<PurchaseHistoryView> {

        public final String subtitle;
        public final String title;

        ShowCheckboxInfoCommand(String title, String subtitle) {
            // Only the latest title and subtitle pair survives in the queue, since the single
            // strategy replaces an earlier showCheckboxInfo command.
            super("showCheckboxInfo", AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(PurchaseHistoryView view) {
            view.showCheckboxInfo(this.title, this.subtitle);
        }
    }


    public class ShowSwipeToRefreshLoadingCommand extends ViewCommand<PurchaseHistoryView> {

        public final boolean loading;

        ShowSwipeToRefreshLoadingCommand(boolean loading) {
            // A separate command class from ShowLoadingCommand, so the swipe indicator and the
            // main loading state each keep their own latest value in the queue.
            super("showSwipeToRefreshLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(PurchaseHistoryView view) {
            view.showSwipeToRefreshLoading(this.loading);
        }
    }


    public class ShowNoPurchasesCommand extends ViewCommand<PurchaseHistoryView> {

        ShowNoPurchasesCommand() {
            // Uses AddToEndStrategy, so every showNoPurchases call, even one later followed by
            // showPurchases, is replayed to a late view in call order.
            super("showNoPurchases", AddToEndStrategy.class);
        }

        @Override
        public void apply(PurchaseHistoryView view) {
            view.showNoPurchases();
        }
    }
}
