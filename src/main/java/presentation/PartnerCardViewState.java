package presentation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Records the partner card badge's calls and forwards them to the attached views; the last call of
 * each kind is replayed, in call order, to a view that attaches later.
 */
public class PartnerCardViewState extends MvpViewState<PartnerCardContractView> implements PartnerCardContractView {

    @Override
    public void showLoading() {
        apply(new Command("showLoading", null));
    }

    @Override
    public void hideLoading() {
        apply(new Command("hideLoading", null));
    }

    @Override
    public void loadPhoto(String uri) {
        apply(new Command("loadPhoto", uri));
    }

    private void apply(Command command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PartnerCardContractView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    private static final class Command extends ViewCommand<PartnerCardContractView> {
        private final String uri;

        Command(String tag, String uri) {
            super(tag, AddToEndSingleStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(PartnerCardContractView view) {
            switch (getTag()) {
                case "showLoading":
                    view.showLoading();
                    break;
                case "hideLoading":
                    view.hideLoading();
                    break;
                default:
                    view.loadPhoto(uri);
                    break;
            }
        }
    }
}
