/*
 * Stands between a presenter and its profile-edit views. Each view method becomes a command object
 * that is first recorded through viewCommands and then called directly on every attached view.
 * Recorded commands let a view attached later catch up through apply, with each command's strategy
 * class deciding whether and how it is kept. Under Moxy's strategies, AddToEndSingleStrategy keeps
 * only the newest command of each type, and SkipStrategy commands are not kept, so a view attached
 * later misses them.
 */
package app.profileedit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import com.renrevia.sklad.data.entity.profile.ProfileInfo;

/**
 * Profile edit view state
 */
public class ProfileEditViewState extends MvpViewState<ProfileEditView> implements ProfileEditView {

    /**
     * Every method here follows the same order. The command goes to viewCommands.beforeApply before the hasNotView() check, so
     * viewCommands.beforeApply receives it even when hasNotView() ends the method early. viewCommands.afterApply runs only after every attached view has
     * received the call.
     */
    @Override
    public void setPhoneInputError(int errorId) {
        SetPhoneInputErrorCommand command = new SetPhoneInputErrorCommand(errorId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        // Each attached view gets the same argument the command holds, so a direct call and a later
        // apply(view) on the command give the same result.
        for (ProfileEditView viewActionList : views)
            viewActionList.setPhoneInputError(errorId);

        viewCommands.afterApply(command);
    }

    @Override
    public void setEmailInputError(int errorId) {
        // The email error is its own command type, so recording it never replaces a recorded phone
        // error; both are replayed.
        SetEmailInputErrorCommand command = new SetEmailInputErrorCommand(errorId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProfileEditView viewActionList : views)
            viewActionList.setEmailInputError(errorId);

        viewCommands.afterApply(command);
    }

    @Override
    public void setPhoneInputWarning(int warningMessageId) {
        // Warnings are separate types from errors, so a phone warning does not displace a phone
        // error already recorded for replay.
        SetPhoneInputWarningCommand command = new SetPhoneInputWarningCommand(warningMessageId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProfileEditView viewActionList : views)
            viewActionList.setPhoneInputWarning(warningMessageId);

        viewCommands.afterApply(command);
    }

    @Override
    public void setEmailInputWarning(int warningMessageId) {
        SetEmailInputWarningCommand command = new SetEmailInputWarningCommand(warningMessageId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProfileEditView viewActionList : views)
            viewActionList.setEmailInputWarning(warningMessageId);

        viewCommands.afterApply(command);
    }

    @Override
    public void setMessageInputWarning(int warningMessageId) {
        // The message field has a warning command but no error command in this view state.
        SetMessageInputWarningCommand command = new SetMessageInputWarningCommand(warningMessageId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProfileEditView viewActionList : views)
            viewActionList.setMessageInputWarning(warningMessageId);

        viewCommands.afterApply(command);
    }

    @Override
    public void showSendFeedbackSuccessView() {
        // Not kept for replay, so with no view attached the success view is never shown, even
        // after a view attaches.
        ShowSendFeedbackSuccessCommand command = new ShowSendFeedbackSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProfileEditView viewActionList : views)
            viewActionList.showSendFeedbackSuccessView();

        viewCommands.afterApply(command);
    }

    @Override
    public void showSendFeedbackFailedMessage() {
        // Like the success command, a failure that arrives while no view is attached is lost.
        ShowSendFeedbackFailedCommand command = new ShowSendFeedbackFailedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProfileEditView viewActionList : views)
            viewActionList.showSendFeedbackFailedMessage();

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean visible) {
        // Progress is not replayed, so a view attached after showProgress(true) starts without the
        // progress state.
        ShowProgressCommand command = new ShowProgressCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProfileEditView viewActionList : views)
            viewActionList.showProgress(visible);

        viewCommands.afterApply(command);
    }

    @Override
    public void goToMain() {
        // Not replayed, so a view re-created after navigation does not navigate to main a second
        // time.
        GoToMainCommand command = new GoToMainCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProfileEditView viewActionList : views)
            viewActionList.goToMain();

        viewCommands.afterApply(command);
    }

    @Override
    public void clearInputErrors() {
       // Replay order matters with errors. After a phone error and then a clear, replay ends
       // cleared. After a clear and then a phone error, the error moves to the end and is shown
       // again.
       ClearInputErrorsCommand command = new ClearInputErrorsCommand();
       viewCommands.beforeApply(command);

       if (hasNotView())
           return;

       for (ProfileEditView viewActionList : views)
           viewActionList.clearInputErrors();

       viewCommands.afterApply(command);
    }

    @Override
    public void setProfileData(ProfileInfo profileInfo) {
        // Profile data is not replayed, so a view that attaches later must receive it from a new
        // call.
        SetProfileDataCommand command = new SetProfileDataCommand(profileInfo);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProfileEditView viewActionList : views)
            viewActionList.setProfileData(profileInfo);

        viewCommands.afterApply(command);
    }

    /**
     * The string passed to super matches the view method name. Error, warning and clear commands
     * pass AddToEndSingleStrategy.class. Feedback, progress, navigation and profile-data commands pass
     * SkipStrategy.class.
     */
    public class SetPhoneInputErrorCommand extends ViewCommand<ProfileEditView> {

        public final int errorMessageId;

        SetPhoneInputErrorCommand(int errorMessageId) {
            super("setPhoneInputError", AddToEndSingleStrategy.class);
            this.errorMessageId = errorMessageId;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.setPhoneInputError(errorMessageId);
        }
    }

    public class SetEmailInputErrorCommand extends ViewCommand<ProfileEditView> {

        public final int errorMessageId;

        SetEmailInputErrorCommand(int errorMessageId) {
            super("setEmailInputError", AddToEndSingleStrategy.class);
            this.errorMessageId = errorMessageId;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.setEmailInputError(errorMessageId);
        }
    }

    public class SetPhoneInputWarningCommand extends ViewCommand<ProfileEditView> {

        public final int warningMessageId;

        SetPhoneInputWarningCommand(int errorMessageId) {
            super("setPhoneInputWarning", AddToEndSingleStrategy.class);
            this.warningMessageId = errorMessageId;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.setPhoneInputWarning(warningMessageId);
        }
    }

    public class SetEmailInputWarningCommand extends ViewCommand<ProfileEditView> {

        public final int warningMessageId;

        SetEmailInputWarningCommand(int warningMessageId) {
            super("setEmailInputWarning", AddToEndSingleStrategy.class);
            this.warningMessageId = warningMessageId;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.setEmailInputWarning(warningMessageId);
        }
    }

    public class SetMessageInputWarningCommand extends ViewCommand<ProfileEditView> {

        public final int warningMessageId;

        SetMessageInputWarningCommand(int warningMessageId) {
            super("setMessageInputWarning", AddToEndSingleStrategy.class);
            this.warningMessageId = warningMessageId;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.setMessageInputWarning(warningMessageId);
        }
    }

    public class ShowSendFeedbackSuccessCommand extends ViewCommand<ProfileEditView> {

        ShowSendFeedbackSuccessCommand() {
            super("showSendFeedbackSuccessView", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showSendFeedbackSuccessView();
        }
    }

    public class ShowSendFeedbackFailedCommand extends ViewCommand<ProfileEditView> {

        ShowSendFeedbackFailedCommand() {
            super("showSendFeedbackFailedMessage", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showSendFeedbackFailedMessage();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ProfileEditView> {

        /**
         * Captured at construction, so apply passes the same true or false that the direct call
         * used.
         */
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", SkipStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showProgress(visible);
        }
    }

    public class GoToMainCommand extends ViewCommand<ProfileEditView> {

        GoToMainCommand() {
            super("goToMain", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.goToMain();
        }
    }

    /**
     * Uses the same keep-newest strategy as the errors, so repeated clears leave a single recorded
     * command.
     */
    public class ClearInputErrorsCommand extends ViewCommand<ProfileEditView> {

        ClearInputErrorsCommand() {
            super("clearInputErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.clearInputErrors();
        }
    }

    public class SetProfileDataCommand extends ViewCommand<ProfileEditView> {

        /**
         * Holds the same ProfileInfo reference that the view method received.
         */
        public final ProfileInfo profileInfo;

        SetProfileDataCommand(ProfileInfo profileInfo) {
            super("setProfileData", SkipStrategy.class);
            this.profileInfo = profileInfo;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.setProfileData(profileInfo);
        }
    }
}
