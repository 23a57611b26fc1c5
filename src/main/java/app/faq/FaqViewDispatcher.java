/*
 * Records every FaqView call as a command and forwards it to the FaqView instances currently
 * attached. Each interface method builds the matching inner command from its arguments and gives
 * it to viewCommands.beforeApply. It then calls the same method on each view in views and gives
 * the command to viewCommands.afterApply. Each inner command keeps those arguments in final
 * fields, and its apply(view) repeats the original call, which is how Moxy replays queued commands
 * on a view that attaches later. The strategy class a command passes to super decides whether it
 * is kept for such a replay.
 */
package app.faq;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;

import java.util.List;

/**
 * Moxy's MvpViewState supplies the views collection, hasNotView() and viewCommands used by every
 * method here; the class itself declares no other state.
 */
public class FaqViewDispatcher extends MvpViewState<FaqView> implements FaqView {

    @Override
    public void showFaqConnectionError(boolean visibility) {
        // The command is built and passed to viewCommands.beforeApply before the hasNotView() check. It is therefore passed on
        // even when no view ends up being called.
        ShowFaqConnectionErrorCommand cmd = new ShowFaqConnectionErrorCommand(visibility);
        viewCommands.beforeApply(cmd);

        // Returning here also skips viewCommands.afterApply, so viewCommands.afterApply only ever receives commands that were delivered to
        // every attached view.
        if (hasNotView()) return;

        for (FaqView v : views)
            v.showFaqConnectionError(visibility);

        // This runs only after the loop over views finishes. If a view throws, viewCommands.afterApply is not reached for
        // this command.
        viewCommands.afterApply(cmd);
    }

    @Override
    public void showPriceServerError(boolean visibility) {
        // Same order as showFaqConnectionError: beforeApply runs first, so the price server error
        // flag is queued even when no view is attached.
        ShowPriceServerErrorCommand cmd = new ShowPriceServerErrorCommand(visibility);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FaqView v : views)
            v.showPriceServerError(visibility);

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showPriceConnectionError(boolean visibility) {
        ShowPriceConnectionErrorCommand cmd = new ShowPriceConnectionErrorCommand(visibility);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FaqView v : views)
            v.showPriceConnectionError(visibility);

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showProgress(boolean status) {
        // Worked case: with no view attached, showProgress(true) and then showProgress(false) both
        // reach beforeApply. AddToEndSingleStrategy drops the earlier queued ShowProgressCommand,
        // so a view attaching afterwards receives showProgress(false) once.
        ShowProgressCommand cmd = new ShowProgressCommand(status);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FaqView v : views)
            v.showProgress(status);

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showSubscriptionsInfo(List<? extends PeriodsModel> subscriptions) {
        // The command keeps the caller's subscriptions list itself, so a replay shows that list as
        // it stands at replay time, not as it was at this call.
        ShowSubscriptionsInfoCommand cmd = new ShowSubscriptionsInfoCommand(subscriptions);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FaqView v : views)
            v.showSubscriptionsInfo(subscriptions);

        viewCommands.afterApply(cmd);
    }


    @Override
    public void setFaqList(List<? extends QuestionInfo> faq) {
        // As with the other list commands, faq is stored without copying; a null list is passed
        // unchanged to the views and to any replay.
        SetFaqListCommand cmd = new SetFaqListCommand(faq);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FaqView v : views)
            v.setFaqList(faq);

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showNoLoyalCardInfoAlert() {
        // ShowNoLoyalCardInfoAlertCommand carries no arguments, and under SkipStrategy it is not
        // kept for replay, so the alert reaches only views attached at this moment.
        ShowNoLoyalCardInfoAlertCommand cmd = new ShowNoLoyalCardInfoAlertCommand();
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FaqView v : views)
            v.showNoLoyalCardInfoAlert();

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showNeedAuthorized() {
        // This has the same one-shot behavior as showNoLoyalCardInfoAlert: when hasNotView() is
        // true the command is dropped, and a view attaching later never sees showNeedAuthorized.
        ShowNeedAuthorizedCommand cmd = new ShowNeedAuthorizedCommand();
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FaqView v : views)
            v.showNeedAuthorized();

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showPeriodsInfo(List<? extends PeriodsModel> periodsList) {
        // periodsList and the subscriptions list share the PeriodsModel element type but go
        // through separate command classes, so replacing one in the queue leaves the other in
        // place.
        ShowPeriodsInfoCommand cmd = new ShowPeriodsInfoCommand(periodsList);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FaqView v : views)
            v.showPeriodsInfo(periodsList);

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showFaqServerError(boolean visibility) {
        ShowFaqServerErrorCommand cmd = new ShowFaqServerErrorCommand(visibility);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FaqView v : views)
            v.showFaqServerError(visibility);

        viewCommands.afterApply(cmd);
    }

    /**
     * The tag "setFaqList" given to super matches the FaqView method name, and apply(view) repeats
     * that call with the list stored at construction.
     */
    public class SetFaqListCommand extends ViewCommand<FaqView> {

        public final List<? extends QuestionInfo> faqList;

        SetFaqListCommand(List<? extends QuestionInfo> faqList) {
            super("setFaqList", AddToEndSingleStrategy.class);
            this.faqList = faqList;
        }

        @Override
        public void apply(FaqView view) {
            view.setFaqList(faqList);
        }
    }

    /**
     * periods is kept as the caller's list reference, so it has the same replay behavior as the
     * FAQ list command.
     */
    public class ShowPeriodsInfoCommand extends ViewCommand<FaqView>
    {

        public final List<? extends PeriodsModel> periods;

        ShowPeriodsInfoCommand(List<? extends PeriodsModel> periods){
            super("showPeriodsInfo", AddToEndSingleStrategy.class);
            this.periods = periods;
        }

        @Override
        public void apply(FaqView v) {
            v.showPeriodsInfo(periods);
        }
    }



    public class ShowSubscriptionsInfoCommand extends ViewCommand<FaqView>
    {

        public final List<? extends PeriodsModel> subscriptions;

        ShowSubscriptionsInfoCommand(List<? extends PeriodsModel> subscriptions){
            super("showSubscriptionsInfo", AddToEndSingleStrategy.class);
            this.subscriptions = subscriptions;
        }

        @Override
        public void apply(FaqView v) {
            v.showSubscriptionsInfo(subscriptions);
        }
    }



    /**
     * show is fixed at construction, so each showProgress call creates a new command rather than
     * changing a queued one.
     */
    public class ShowProgressCommand extends ViewCommand<FaqView>
    {

        public final boolean show;

        ShowProgressCommand(boolean show){
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FaqView v) {
            v.showProgress(show);
        }
    }



    public class ShowPriceConnectionErrorCommand extends ViewCommand<FaqView>
    {

        public final boolean show;

        ShowPriceConnectionErrorCommand(boolean show){
            super("showPriceConnectionError", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FaqView v) {
            v.showPriceConnectionError(show);
        }
    }



    public class ShowPriceServerErrorCommand extends ViewCommand<FaqView>
    {

        public final boolean show;

        ShowPriceServerErrorCommand(boolean show){
            super("showPriceServerError", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FaqView v) {
            v.showPriceServerError(show);
        }
    }



    /**
     * The FAQ and price error flags each have their own connection and server command classes, so
     * a queued connection-error state does not replace a queued server-error state.
     */
    public class ShowFaqConnectionErrorCommand extends ViewCommand<FaqView>
    {

        public final boolean show;

        ShowFaqConnectionErrorCommand(boolean show){
            super("showFaqConnectionError", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FaqView v) {
            v.showFaqConnectionError(show);
        }
    }



    public class ShowFaqServerErrorCommand extends ViewCommand<FaqView>
    {

        public final boolean show;

        ShowFaqServerErrorCommand(boolean show){
            super("showFaqServerError", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FaqView v) {
            v.showFaqServerError(show);
        }
    }


    /**
     * The list and flag commands above pass AddToEndSingleStrategy to super. This command and
     * ShowNeedAuthorizedCommand pass SkipStrategy instead.
     */
    public class ShowNoLoyalCardInfoAlertCommand extends ViewCommand<FaqView>
    {

        ShowNoLoyalCardInfoAlertCommand(){
            super("showNoLoyalCardInfoAlert", SkipStrategy.class);
        }

        @Override
        public void apply(FaqView v) {
            v.showNoLoyalCardInfoAlert();
        }
    }



    public class ShowNeedAuthorizedCommand extends ViewCommand<FaqView>
    {

        ShowNeedAuthorizedCommand(){
            super("showNeedAuthorized", SkipStrategy.class);
        }

        @Override
        public void apply(FaqView v) {
            v.showNeedAuthorized();
        }
    }
}
