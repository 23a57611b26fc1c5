package app.profileedit;

import com.renrevia.sklad.data.entity.profile.ProfileInfo;

/**
 * Profile edit view state
 */
public class ProfileEditViewState extends ad.a_2<ProfileEditView> implements ProfileEditView {

    /**
     * Every method here follows the same order. The command goes to a.b before the Y() check, so
     * a.b receives it even when Y() ends the method early. a.a runs only after every view in b has
     * received the call.
     */
    @Override
    public void setPhoneInputError(int errorId) {
        SetPhoneInputErrorCommand command = new SetPhoneInputErrorCommand(errorId);
        a.b(command);

        if (Y())
            return;

        // Each view in b gets the same argument the command holds, so a direct call and a later
        // a(view) on the command give the same result.
        for (ProfileEditView viewActionList : b)
            viewActionList.setPhoneInputError(errorId);

        a.a(command);
    }

    @Override
    public void setEmailInputError(int errorId) {
        SetEmailInputErrorCommand command = new SetEmailInputErrorCommand(errorId);
        a.b(command);

        if (Y())
            return;

        for (ProfileEditView viewActionList : b)
            viewActionList.setEmailInputError(errorId);

        a.a(command);
    }

    @Override
    public void setPhoneInputWarning(int warningMessageId) {
        SetPhoneInputWarningCommand command = new SetPhoneInputWarningCommand(warningMessageId);
        a.b(command);

        if (Y())
            return;

        for (ProfileEditView viewActionList : b)
            viewActionList.setPhoneInputWarning(warningMessageId);

        a.a(command);
    }

    @Override
    public void setEmailInputWarning(int warningMessageId) {
        SetEmailInputWarningCommand command = new SetEmailInputWarningCommand(warningMessageId);
        a.b(command);

        if (Y())
            return;

        for (ProfileEditView viewActionList : b)
            viewActionList.setEmailInputWarning(warningMessageId);

        a.a(command);
    }

    @Override
    public void setMessageInputWarning(int warningMessageId) {
        SetMessageInputWarningCommand command = new SetMessageInputWarningCommand(warningMessageId);
        a.b(command);

        if (Y())
            return;

        for (ProfileEditView viewActionList : b)
            viewActionList.setMessageInputWarning(warningMessageId);

        a.a(command);
    }

    @Override
    public void showSendFeedbackSuccessView() {
        ShowSendFeedbackSuccessCommand command = new ShowSendFeedbackSuccessCommand();
        a.b(command);

        if (Y())
            return;

        for (ProfileEditView viewActionList : b)
            viewActionList.showSendFeedbackSuccessView();

        a.a(command);
    }

    @Override
    public void showSendFeedbackFailedMessage() {
        ShowSendFeedbackFailedCommand command = new ShowSendFeedbackFailedCommand();
        a.b(command);

        if (Y())
            return;

        for (ProfileEditView viewActionList : b)
            viewActionList.showSendFeedbackFailedMessage();

        a.a(command);
    }

    @Override
    public void showProgress(boolean visible) {
        ShowProgressCommand command = new ShowProgressCommand(visible);
        a.b(command);

        if (Y())
            return;

        for (ProfileEditView viewActionList : b)
            viewActionList.showProgress(visible);

        a.a(command);
    }

    @Override
    public void goToMain() {
        GoToMainCommand command = new GoToMainCommand();
        a.b(command);

        if (Y())
            return;

        for (ProfileEditView viewActionList : b)
            viewActionList.goToMain();

        a.a(command);
    }

    @Override
    public void clearInputErrors() {
       ClearInputErrorsCommand command = new ClearInputErrorsCommand();
       a.b(command);

       if (Y())
           return;

       for (ProfileEditView viewActionList : b)
           viewActionList.clearInputErrors();

       a.a(command);
    }

    @Override
    public void setProfileData(ProfileInfo profileInfo) {
        SetProfileDataCommand command = new SetProfileDataCommand(profileInfo);
        a.b(command);

        if (Y())
            return;

        for (ProfileEditView viewActionList : b)
            viewActionList.setProfileData(profileInfo);

        a.a(command);
    }

    /**
     * The string passed to super matches the view method name. Error, warning and clear commands
     * pass bd.a_2.class. Feedback, progress, navigation and profile-data commands pass
     * bd.e_2.class.
     */
    public class SetPhoneInputErrorCommand extends ad.b_2<ProfileEditView> {

        public final int errorMessageId;

        SetPhoneInputErrorCommand(int errorMessageId) {
            super("setPhoneInputError", bd.a_2.class);
            this.errorMessageId = errorMessageId;
        }

        @Override
        public void a(ProfileEditView view) {
            view.setPhoneInputError(errorMessageId);
        }
    }

    public class SetEmailInputErrorCommand extends ad.b_2<ProfileEditView> {

        public final int errorMessageId;

        SetEmailInputErrorCommand(int errorMessageId) {
            super("setEmailInputError", bd.a_2.class);
            this.errorMessageId = errorMessageId;
        }

        @Override
        public void a(ProfileEditView view) {
            view.setEmailInputError(errorMessageId);
        }
    }

    public class SetPhoneInputWarningCommand extends ad.b_2<ProfileEditView> {

        public final int warningMessageId;

        /**
         * The parameter is named errorMessageId but is stored as warningMessageId and passed to
         * setPhoneInputWarning.
         */
        SetPhoneInputWarningCommand(int errorMessageId) {
            super("setPhoneInputWarning", bd.a_2.class);
            this.warningMessageId = errorMessageId;
        }

        @Override
        public void a(ProfileEditView view) {
            view.setPhoneInputWarning(warningMessageId);
        }
    }

    public class SetEmailInputWarningCommand extends ad.b_2<ProfileEditView> {

        public final int warningMessageId;

        SetEmailInputWarningCommand(int warningMessageId) {
            super("setEmailInputWarning", bd.a_2.class);
            this.warningMessageId = warningMessageId;
        }

        @Override
        public void a(ProfileEditView view) {
            view.setEmailInputWarning(warningMessageId);
        }
    }

    public class SetMessageInputWarningCommand extends ad.b_2<ProfileEditView> {

        public final int warningMessageId;

        SetMessageInputWarningCommand(int warningMessageId) {
            super("setMessageInputWarning", bd.a_2.class);
            this.warningMessageId = warningMessageId;
        }

        @Override
        public void a(ProfileEditView view) {
            view.setMessageInputWarning(warningMessageId);
        }
    }

    public class ShowSendFeedbackSuccessCommand extends ad.b_2<ProfileEditView> {

        ShowSendFeedbackSuccessCommand() {
            super("showSendFeedbackSuccessView", bd.e_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.showSendFeedbackSuccessView();
        }
    }

    public class ShowSendFeedbackFailedCommand extends ad.b_2<ProfileEditView> {

        ShowSendFeedbackFailedCommand() {
            super("showSendFeedbackFailedMessage", bd.e_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.showSendFeedbackFailedMessage();
        }
    }

    public class ShowProgressCommand extends ad.b_2<ProfileEditView> {

        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", bd.e_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ProfileEditView view) {
            view.showProgress(visible);
        }
    }

    public class GoToMainCommand extends ad.b_2<ProfileEditView> {

        GoToMainCommand() {
            super("goToMain", bd.e_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.goToMain();
        }
    }

    public class ClearInputErrorsCommand extends ad.b_2<ProfileEditView> {

        ClearInputErrorsCommand() {
            super("clearInputErrors", bd.a_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.clearInputErrors();
        }
    }

    /**
     * Keeps the same ProfileInfo reference that was passed in, not a copy, and hands that object
     * to the view.
     */
    public class SetProfileDataCommand extends ad.b_2<ProfileEditView> {

        public final ProfileInfo profileInfo;

        SetProfileDataCommand(ProfileInfo profileInfo) {
            super("setProfileData", bd.e_2.class);
            this.profileInfo = profileInfo;
        }

        @Override
        public void a(ProfileEditView view) {
            view.setProfileData(profileInfo);
        }
    }
}
