/*
 * Records and fans out every PeriodView call so that Moxy can replay screen state to views that
 * attach later. Each method wraps its arguments in a nested command whose strategy decides what
 * stays in viewCommands. AddToEndSingle commands keep only the newest of their class, so a
 * reattached view gets the latest title, info and questions. The OneExecution confirmation
 * survives until some view has received it. Skip commands for loading, content and payment are
 * never queued and reach only views attached at call time.
 */
package app.period;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Follows BindingsViewBroadcaster: each call builds a command and hands it to viewCommands.beforeApply, returns early
 * when hasNotView() is true, otherwise calls every attached view and then hands the command to viewCommands.afterApply.
 */
public class PeriodViewBroadcaster extends MvpViewState<PeriodView> implements PeriodView {
    @Override
    public void showTitleDescription(String title, String description) {
        ShowTitleDescriptionCommand showTitleDescriptionCommand = new ShowTitleDescriptionCommand(title, description);
        // viewCommands.beforeApply receives the command even when hasNotView() then stops delivery to the views.
        this.viewCommands.beforeApply(showTitleDescriptionCommand);
        // A true hasNotView() skips both the views and the viewCommands.afterApply call.
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            // Each element of views is cast to PeriodView; any other type there throws
            // ClassCastException.
            PeriodView view = (PeriodView)iterator.next();
            view.showTitleDescription(title, description);
        }

        // viewCommands.afterApply runs only after every view has received showTitleDescription.
        this.viewCommands.afterApply(showTitleDescriptionCommand);
    }

    @Override
    public void setPayPeriodInfo(ProfileInfo profileInfo, List<com.renrevia.sklad.data.entity.PeriodsModel> periodsModelList) {
        SetPayPeriodInfoCommand setPayPeriodInfoCommand = new SetPayPeriodInfoCommand(profileInfo, periodsModelList);
        // AddToEndSingleStrategy makes beforeApply drop any queued SetPayPeriodInfoCommand first,
        // so a view attached later replays only this latest profile and list.
        this.viewCommands.beforeApply(setPayPeriodInfoCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PeriodView view = (PeriodView)iterator.next();
            // Every attached view receives the same profile and list objects; neither is checked
            // for null or copied here.
            view.setPayPeriodInfo(profileInfo, periodsModelList);
        }

        this.viewCommands.afterApply(setPayPeriodInfoCommand);
    }

    @Override
    public void setQuestions(List<QuestionInfo> questionInfoList) {
        SetQuestionsCommand setQuestionsCommand = new SetQuestionsCommand(questionInfoList);

        // Also AddToEndSingleStrategy: an earlier question list still queued is removed, so replay
        // delivers one setQuestions call with the newest list.
        this.viewCommands.beforeApply(setQuestionsCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PeriodView view = (PeriodView)iterator.next();
            view.setQuestions(questionInfoList);
        }

        this.viewCommands.afterApply(setQuestionsCommand);
    }

    @Override
    public void showPeriodConfirmation(String periodInfo) {
        ShowPeriodConfirmationCommand showPeriodConfirmationCommand = new ShowPeriodConfirmationCommand(periodInfo);

        this.viewCommands.beforeApply(showPeriodConfirmationCommand);
        // The early return matters for this OneExecutionStateStrategy command. With no view,
        // afterApply is skipped and the command stays queued, so the first view to attach shows
        // the confirmation. Once a view receives it here, afterApply removes it and later views
        // never see it again.
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PeriodView view = (PeriodView)iterator.next();
            view.showPeriodConfirmation(periodInfo);
        }

        this.viewCommands.afterApply(showPeriodConfirmationCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // SkipStrategy leaves viewCommands untouched in both beforeApply and afterApply, so
        // hideLoading reaches only views attached at this moment and is lost if none are.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PeriodView view = (PeriodView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Also SkipStrategy: a view attached after this call is not told that loading is in
        // progress, because no command is kept for replay.
        this.viewCommands.beforeApply(showLoadingCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PeriodView view = (PeriodView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void goToPayActivity(OrderPeriodInfo orderPeriodInfo) {
        GoToPayCommand goToPayCommand = new GoToPayCommand(orderPeriodInfo);
        this.viewCommands.beforeApply(goToPayCommand);
        // With no view attached, the navigation to payment is dropped rather than deferred, since
        // SkipStrategy keeps no copy to replay on attach.
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PeriodView view = (PeriodView)iterator.next();
            view.goToPayActivity(orderPeriodInfo);
        }

        this.viewCommands.afterApply(goToPayCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        // Not replayed either; a view that attaches later receives neither this showContent nor
        // the loading calls before it.
        this.viewCommands.beforeApply(showContentCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PeriodView view = (PeriodView)iterator.next();
            view.showContent();
        }

        this.viewCommands.afterApply(showContentCommand);
    }

    /**
     * Loading, content and pay commands pass SkipStrategy; confirmation passes OneExecutionStateStrategy; info, questions
     * and title pass AddToEndSingleStrategy.
     */
    public class ShowLoadingCommand extends ViewCommand<PeriodView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(PeriodView viewInterface) {
            viewInterface.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<PeriodView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(PeriodView viewInterface) {
            viewInterface.hideLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<PeriodView> {
        ShowContentCommand() {
            super("showContent", SkipStrategy.class);
        }

        @Override
        public void apply(PeriodView viewInterface) {
            viewInterface.showContent();
        }
    }

    /**
     * OneExecutionStateStrategy adds this object in beforeApply and removes the same instance in
     * afterApply, so it leaves the queue only after a delivery.
     */
    public class ShowPeriodConfirmationCommand extends ViewCommand<PeriodView> {
        public final String periodInfo;

        ShowPeriodConfirmationCommand(String periodInfo) {
            super("showDialogSelectPeriodConfirmation", OneExecutionStateStrategy.class);
            this.periodInfo = periodInfo;
        }

        @Override
        public void apply(PeriodView viewInterface) {
            viewInterface.showPeriodConfirmation(this.periodInfo);
        }
    }

    /**
     * AddToEndSingleStrategy matches queued commands by class, so this command replaces any
     * earlier one whatever profile or list that one held.
     */
    public class SetPayPeriodInfoCommand extends ViewCommand<PeriodView> {
        public final ProfileInfo profileInfo;
        public final List<PeriodsModel> periodsModelList;

        /**
         * The profile and the list are stored by reference, not copied; a later apply() sees any
         * changes made to them since.
         */
        SetPayPeriodInfoCommand(ProfileInfo profileInfo, List<PeriodsModel> periodsModelList) {
            super("setPayPeriodInfo", AddToEndSingleStrategy.class);
            this.profileInfo = profileInfo;
            this.periodsModelList = periodsModelList;
        }

        @Override
        public void apply(PeriodView viewInterface) {
            viewInterface.setPayPeriodInfo(this.profileInfo, this.periodsModelList);
        }
    }

    public class SetQuestionsCommand extends ViewCommand<PeriodView> {
        /**
         * Holds the caller's list itself; a view attached later is handed this same reference on
         * replay.
         */
        public final List<QuestionInfo> questionInfoList;

        SetQuestionsCommand(List<QuestionInfo> questionInfoList) {
            super("setQuestions", AddToEndSingleStrategy.class);
            this.questionInfoList = questionInfoList;
        }

        @Override
        public void apply(PeriodView viewInterface) {
            viewInterface.setQuestions(this.questionInfoList);
        }
    }

    public class ShowTitleDescriptionCommand extends ViewCommand<PeriodView> {
        public final String title;
        public final String description;

        /**
         * Title and description are kept together, so apply() passes them as the same pair.
         */
        ShowTitleDescriptionCommand(String title, String description) {
            // Under AddToEndSingleStrategy a newer title and description replace this pair in the
            // queue, so only the last pair is replayed.
            super("showTitleDescription", AddToEndSingleStrategy.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(PeriodView viewInterface) {
            viewInterface.showTitleDescription(this.title, this.description);
        }
    }

    public class GoToPayCommand extends ViewCommand<PeriodView> {
        /**
         * Kept only so apply() can forward it; with SkipStrategy the command is never stored, so
         * replay never runs its apply().
         */
        public final OrderPeriodInfo periodInfo;

        GoToPayCommand(OrderPeriodInfo periodInfo) {
            super("goToPayActivity", SkipStrategy.class);
            this.periodInfo = periodInfo;
        }

        @Override
        public void apply(PeriodView viewInterface) {
            viewInterface.goToPayActivity(this.periodInfo);
        }
    }
}
