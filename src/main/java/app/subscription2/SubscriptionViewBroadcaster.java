/*
 * Implements SubscriptionView as a Moxy view state that sits between a presenter and its views.
 * Each interface call becomes a small command object that holds its arguments. The command goes to
 * the inherited command queue and is then forwarded directly to every view attached at that
 * moment. The strategy passed in each inner class constructor decides whether the queue keeps the
 * command for views that attach later (AddToEndStrategy), never stores it (SkipStrategy), or keeps
 * it only until it has been applied once (OneExecutionStateStrategy). When a view attaches, the
 * base class replays the kept commands through each command's apply(). No state lives here beyond
 * the inherited views and viewCommands.
 */
package app.subscription2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import com.renrevia.sklad.data.entity.BindingsModel;
import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.SubscribeModel;

import java.util.Iterator;
import java.util.List;

// Queues each view command and replays it to all attached views.
public class SubscriptionViewBroadcaster extends MvpViewState<SubscriptionView> implements SubscriptionView {
    /**
     * Every override follows the same order. It builds the command, passes it to this.viewCommands.beforeApply, returns
     * if hasNotView() is true, calls the same method on each attached view, then passes the command to
     * this.viewCommands.afterApply. Keep that order when adding a method.
     */
    @Override
    public void showPayWaiting() {
        ShowPayWaitingEvent command = new ShowPayWaitingEvent();
        // Runs before the hasNotView() check, so the command reaches this.viewCommands.beforeApply even when the method returns
        // early.
        this.viewCommands.beforeApply(command);

        // On this path this.viewCommands.afterApply is never called for the command.
        if (this.hasNotView()) {
            return;
        }

        // this.views holds the views attached to this state right now; each one receives the call
        // with the same arguments, in the order the iterator returns them.
        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            // Calls the view method itself rather than command.apply(v); for this command both
            // reach the same view method.
            v.showPayWaiting();
        }

        // ShowPayWaitingEvent uses OneExecutionStateStrategy, so afterApply removes it from the
        // queue once the attached views have run it. When no view is attached, the early return
        // skips that removal, so the command stays queued and the next view to attach runs it
        // once.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCancelSubscriptionDialog(int subscriptionId, float penalty) {
        // Both arguments are held in the command, so a later apply() call repeats the dialog with the
        // same id and penalty.
        ShowCancelSubscribeEvent command = new ShowCancelSubscribeEvent(subscriptionId, penalty);
        this.viewCommands.beforeApply(command);

        // ShowCancelSubscribeEvent passes SkipStrategy, so beforeApply leaves nothing in the
        // queue; calling this while no view is attached shows no dialog now, and none appears when
        // a view attaches later.
        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showCancelSubscriptionDialog(subscriptionId, penalty);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showTitleDescription(String title, String description) {
        // Queued with AddToEndStrategy, so each call appends a new command. After
        // showTitleDescription("A", "a") and then ("B", "b"), a view attaching later receives both
        // calls in that order, with the B pair applied last.
        ShowTitleDescriptionEvent command = new ShowTitleDescriptionEvent(title, description);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showTitleDescription(title, description);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCancelSubscriptionError() {
        // A OneExecutionStateStrategy command. An error raised while no view is attached waits in
        // the queue and is shown once to the next view that attaches.
        ShowCancelSubscriptionErrorEvent command = new ShowCancelSubscriptionErrorEvent();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showCancelSubscriptionError();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setSubscriptionsList(List<PeriodsModel> periodsList) {
        // The list is stored by reference, not copied. Changes the caller makes afterwards are
        // what a later apply() call passes on, and a null list is passed on as null.
        SetSubscriptionsListEvent command = new SetSubscriptionsListEvent(periodsList);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.setSubscriptionsList(periodsList);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAddCardBlock(boolean show) {
        // Every call stays queued, so showAddCardBlock(true) followed by showAddCardBlock(false)
        // replays as both calls, in that order, to a view that attaches later.
        ShowAddCardBlockEvent command = new ShowAddCardBlockEvent(show);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showAddCardBlock(show);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setEconomy(float economy) {
        // A primitive, so the command keeps the exact value: setEconomy(12.5f) replays as
        // setEconomy(12.5f) to each view attaching later, once per queued call.
        SetEconomyEvent command = new SetEconomyEvent(economy);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.setEconomy(economy);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAddCardDialog() {
        // SkipStrategy again: the add card dialog reaches only the views attached at this moment.
        ShowAddCardDialogEvent command = new ShowAddCardDialogEvent();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showAddCardDialog();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSelectPeriodConfirmation(String periodName) {
        // If a view is attached, the confirmation for periodName is shown and then dropped from
        // the queue. If none is attached, it stays queued and the next view to attach shows it
        // once.
        ShowSelectPeriodConfirmationEvent command = new ShowSelectPeriodConfirmationEvent(periodName);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showSelectPeriodConfirmation(periodName);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setQuestionAnswerList(List<QuestionInfo> questionAnswerList) {
        // Each call adds another AddToEndStrategy command, so three refreshes leave three list
        // commands, replayed oldest first to a view attaching later.
        SetQuestionAnswerListEvent command = new SetQuestionAnswerListEvent(questionAnswerList);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.setQuestionAnswerList(questionAnswerList);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setCurrentSubscriptionInfo(SubscribeModel subscribe) {
        // The SubscribeModel reference is stored as given; a null model is forwarded as null to
        // each view, both now and on replay.
        SetCurrentSubscriptionInfoEvent command = new SetCurrentSubscriptionInfoEvent(subscribe);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.setCurrentSubscriptionInfo(subscribe);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showNotHaveSubscribeBlock(boolean show) {
        // This block's visibility is sent with SkipStrategy, unlike showAddCardBlock and
        // showDefaultCardInfo. A view attaching later therefore gets no show or hide for it from
        // this queue.
        ShowNotHaveSubscribeBlockEvent command = new ShowNotHaveSubscribeBlockEvent(show);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showNotHaveSubscribeBlock(show);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setDefaultCardInfo(BindingsModel cardModel) {
        // The BindingsModel is held by reference in SetDefaultCardInfoEvent.cardInfo, so a replay
        // passes the object as it is at replay time.
        SetDefaultCardInfoEvent command = new SetDefaultCardInfoEvent(cardModel);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.setDefaultCardInfo(cardModel);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading and showLoading build separate command classes that both pass SkipStrategy to
        // super.
        HideLoadingEvent command = new HideLoadingEvent();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Because neither loading command is stored, a view attaching between showLoading and
        // hideLoading receives neither call from this queue.
        ShowLoadingEvent command = new ShowLoadingEvent();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultCardInfo(boolean show) {
        // AddToEndStrategy keeps this flag, so true then false both reach a later view, with false
        // applied last.
        ShowDefaultCardInfoEvent command = new ShowDefaultCardInfoEvent(show);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showDefaultCardInfo(show);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCancelSuccess() {
        // OneExecutionStateStrategy: the success message reaches either the views attached now or,
        // if there are none, the next view to attach, and then leaves the queue.
        ShowCancelSuccessEvent command = new ShowCancelSuccessEvent();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showCancelSuccess();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEconomyBlock(boolean show) {
        // Kept with AddToEndStrategy, like the economy value, so replay rebuilds the block's shown
        // state for views that attach later.
        ShowEconomyBlockEvent command = new ShowEconomyBlockEvent(show);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showEconomyBlock(show);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSelectSubscriptionError() {
        // Held only until it has been applied once: with no view attached it waits, and with views
        // attached afterApply removes it.
        ShowSelectSubscriptionErrorEvent command = new ShowSelectSubscriptionErrorEvent();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showSelectSubscriptionError();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPaySuccess() {
        // Same one-time delivery as showPayWaiting. Calling both while no view is attached leaves
        // both queued, replayed in call order.
        ShowPaySuccessEvent command = new ShowPaySuccessEvent();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showPaySuccess();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showHaveSubscribeBlock(boolean show) {
        // Paired with showNotHaveSubscribeBlock; both use SkipStrategy, so neither block's
        // visibility carries over to a view that attaches later.
        ShowHaveSubscribeBlockEvent command = new ShowHaveSubscribeBlockEvent(show);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator viewsIterator = this.views.iterator();

        while(viewsIterator.hasNext()) {
            SubscriptionView v = (SubscriptionView)viewsIterator.next();
            v.showHaveSubscribeBlock(show);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each event's apply() repeats one SubscriptionView call with the fields captured at creation.
     * These are non-static inner classes, so every instance needs an enclosing broadcaster. Their
     * package-private constructors keep creation inside app.subscription2.
     */
    public class ShowLoadingEvent extends ViewCommand<SubscriptionView> {
        ShowLoadingEvent() {
            // SkipStrategy is passed by the loading, subscribe block, add card dialog and cancel dialog
            // events. AddToEndStrategy is passed by the data setters and the card, economy and title events.
            // OneExecutionStateStrategy is passed by the confirmation, error, cancel success and pay events.
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            // Called by the base class when it applies queued commands to a view; the broadcaster
            // methods above call the views directly instead of going through apply().
            viewObject.showLoading();
        }
    }

    /**
     * A separate class and tag from ShowLoadingEvent, with the same SkipStrategy, so neither
     * loading command is ever left in the queue.
     */
    public class HideLoadingEvent extends ViewCommand<SubscriptionView> {
        HideLoadingEvent() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.hideLoading();
        }
    }

    public class ShowHaveSubscribeBlockEvent extends ViewCommand<SubscriptionView> {
        /**
         * Public and final, so the captured flag cannot change after the command is created.
         */
        public final boolean show;

        ShowHaveSubscribeBlockEvent(boolean show) {
            super("showHaveSubscribeBlock", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showHaveSubscribeBlock(show);
        }
    }

    /**
     * SkipStrategy like ShowHaveSubscribeBlockEvent, so the flag reaches only the views attached
     * when it is sent.
     */
    public class ShowNotHaveSubscribeBlockEvent extends ViewCommand<SubscriptionView> {
        public final boolean show;

        ShowNotHaveSubscribeBlockEvent(boolean show) {
            super("showNotHaveSubscribeBlock", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showNotHaveSubscribeBlock(show);
        }
    }

    public class ShowTitleDescriptionEvent extends ViewCommand<SubscriptionView> {
        /**
         * Both strings are stored as passed; a null in either is forwarded as null.
         */
        public final String title;
        public final String description;

        ShowTitleDescriptionEvent(String title, String description) {
            super("showTitleDescription", AddToEndStrategy.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showTitleDescription(title, description);
        }
    }

    public class SetSubscriptionsListEvent extends ViewCommand<SubscriptionView> {
        public final List<PeriodsModel> periodsList;

        SetSubscriptionsListEvent(List<PeriodsModel> periodsList) {
            super("setSubscriptionsList", AddToEndStrategy.class);
            this.periodsList = periodsList;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.setSubscriptionsList(periodsList);
        }
    }

    public class SetQuestionAnswerListEvent extends ViewCommand<SubscriptionView> {
        /**
         * Held by reference, like periodsList in SetSubscriptionsListEvent.
         */
        public final List<QuestionInfo> questionAnswerList;

        SetQuestionAnswerListEvent(List<QuestionInfo> questionAnswerList) {
            super("setQuestionAnswerList", AddToEndStrategy.class);
            this.questionAnswerList = questionAnswerList;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.setQuestionAnswerList(questionAnswerList);
        }
    }

    public class SetCurrentSubscriptionInfoEvent extends ViewCommand<SubscriptionView> {
        /**
         * The SubscribeModel is not copied; replay passes the same object.
         */
        public final SubscribeModel subscribe;

        SetCurrentSubscriptionInfoEvent(SubscribeModel subscribe) {
            super("setCurrentSubscriptionInfo", AddToEndStrategy.class);
            this.subscribe = subscribe;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.setCurrentSubscriptionInfo(subscribe);
        }
    }

    public class ShowSelectPeriodConfirmationEvent extends ViewCommand<SubscriptionView> {
        public final String periodName;

        ShowSelectPeriodConfirmationEvent(String periodName) {
            // OneExecutionStateStrategy removes this command from the queue after the first time
            // it is applied, so views attaching after that do not get the confirmation again.
            super("showDialogSelectPeriodConfirmation", OneExecutionStateStrategy.class);
            this.periodName = periodName;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showSelectPeriodConfirmation(periodName);
        }
    }

    /**
     * Carries no fields; applying it only opens the add card dialog.
     */
    public class ShowAddCardDialogEvent extends ViewCommand<SubscriptionView> {
        ShowAddCardDialogEvent() {
            super("showDialogAddCard", SkipStrategy.class);
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showAddCardDialog();
        }
    }

    public class ShowCancelSubscribeEvent extends ViewCommand<SubscriptionView> {
        /**
         * The id and penalty are primitives captured at creation, so apply() passes exactly the
         * values given to showCancelSubscriptionDialog.
         */
        public final int subscriptionId;
        public final float penalty;

        ShowCancelSubscribeEvent(int subscriptionId, float penalty) {
            super("showDialogCancelSubscribe", SkipStrategy.class);
            this.subscriptionId = subscriptionId;
            this.penalty = penalty;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showCancelSubscriptionDialog(subscriptionId, penalty);
        }
    }

    public class ShowDefaultCardInfoEvent extends ViewCommand<SubscriptionView> {
        public final boolean show;

        ShowDefaultCardInfoEvent(boolean show) {
            // AddToEndStrategy, unlike the subscribe block events, so replay restores this flag.
            super("showDefaultCardInfo", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showDefaultCardInfo(show);
        }
    }

    /**
     * Kept with AddToEndStrategy; each queued instance carries its own show value.
     */
    public class ShowAddCardBlockEvent extends ViewCommand<SubscriptionView> {
        public final boolean show;

        ShowAddCardBlockEvent(boolean show) {
            super("showAddCardBlock", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showAddCardBlock(show);
        }
    }

    public class SetDefaultCardInfoEvent extends ViewCommand<SubscriptionView> {
        /**
         * Named cardInfo here but cardModel in the interface; both hold the same BindingsModel
         * reference.
         */
        public final BindingsModel cardInfo;

        SetDefaultCardInfoEvent(BindingsModel cardInfo) {
            super("setDataDefaultCardInfo", AddToEndStrategy.class);
            this.cardInfo = cardInfo;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.setDefaultCardInfo(cardInfo);
        }
    }

    public class ShowEconomyBlockEvent extends ViewCommand<SubscriptionView> {
        public final boolean show;

        ShowEconomyBlockEvent(boolean show) {
            super("showEconomyBlock", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showEconomyBlock(show);
        }
    }

    public class SetEconomyEvent extends ViewCommand<SubscriptionView> {
        public final float economy;

        SetEconomyEvent(float economy) {
            // The string passed here is "setDataEconomy", while the method called in apply() is
            // setEconomy.
            super("setDataEconomy", AddToEndStrategy.class);
            this.economy = economy;
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.setEconomy(economy);
        }
    }

    public class ShowCancelSubscriptionErrorEvent extends ViewCommand<SubscriptionView> {
        ShowCancelSubscriptionErrorEvent() {
            // This and the error, success and pay events below share OneExecutionStateStrategy:
            // each stays queued until it has been applied once.
            super("showErrorCancelSubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showCancelSubscriptionError();
        }
    }

    public class ShowSelectSubscriptionErrorEvent extends ViewCommand<SubscriptionView> {
        ShowSelectSubscriptionErrorEvent() {
            super("showErrorSelectSubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showSelectSubscriptionError();
        }
    }

    public class ShowCancelSuccessEvent extends ViewCommand<SubscriptionView> {
        ShowCancelSuccessEvent() {
            super("showCancelSuccessSubscriptionView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showCancelSuccess();
        }
    }

    public class ShowPayWaitingEvent extends ViewCommand<SubscriptionView> {
        ShowPayWaitingEvent() {
            // Pay waiting and pay success are separate commands, so both can be queued at once
            // while no view is attached.
            super("showPayWaitingSubscriptionView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showPayWaiting();
        }
    }

    public class ShowPaySuccessEvent extends ViewCommand<SubscriptionView> {
        ShowPaySuccessEvent() {
            super("showPaySuccessSubscriptionView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView viewObject) {
            viewObject.showPaySuccess();
        }
    }
}
