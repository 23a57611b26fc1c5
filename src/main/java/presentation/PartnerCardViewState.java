/*
 * Each call becomes a Command that holds a tag and a lambda. apply queues the command before it
 * checks for views, so calls made while no view is attached are replayed when one attaches.
 */
package presentation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

/**
 * Queues each PartnerCardContractView call as a command and forwards it to every attached view.
 */
public class PartnerCardViewState extends MvpViewState<PartnerCardContractView> implements PartnerCardContractView {

    @Override
    public void showLoading() {
        apply(new Command("showLoading", PartnerCardContractView::showLoading));
    }

    @Override
    public void hideLoading() {
        apply(new Command("hideLoading", PartnerCardContractView::hideLoading));
    }

    @Override
    public void loadPhoto(String uri) {
        apply(new Command("loadPhoto", view -> view.loadPhoto(uri)));
    }

    private void apply(Command command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PartnerCardContractView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    private interface Call {
        void on(PartnerCardContractView view);
    }

    private static class Command extends ViewCommand<PartnerCardContractView> {
        private final Call call;

        Command(String tag, Call call) {
            // All three calls share this one Command class, so only the tag keeps them apart. For
            // example, showLoading, loadPhoto and then hideLoading leave all three queued in that
            // order, while a by-class strategy would keep only the last of them.
            super(tag, AddToEndSingleTagStrategy.class);
            this.call = call;
        }

        @Override
        public void apply(PartnerCardContractView view) {
            call.on(view);
        }
    }
}
