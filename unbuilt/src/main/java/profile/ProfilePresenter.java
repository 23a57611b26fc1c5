package profile;

import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import strategy.AddToEndQueueStrategy;
import strategy.AddToEndStrategy2;
import strategy.ReplaceStrategy;

import viewstate.BaseViewState;
import viewstate.ViewStateCommand;

/**
 * Forwards each ProfileView call to every attached view and records it in commandQueue as a
 * command whose execute repeats the call on a given view.
 */
public class ProfilePresenter extends BaseViewState<ProfileView> implements ProfileView {

    @Override
    public void showLoading(boolean show) {
        ShowLoadingAction command = new ShowLoadingAction(show);
        // The command is queued before the view check, so the call is recorded even while no view
        // is attached.
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }


        for (ProfileView viewState : attachedViews) {
            viewState.showLoading(show);
        }

        // Reached only when at least one view received the call; the early return skips it.
        commandQueue.afterApply(command);
    }

    @Override
    public void setProfile(final ProfileInfo profileInfo) {
        SetProfileAction command = new SetProfileAction(profileInfo);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }


        for (ProfileView viewState : attachedViews) {
            viewState.setProfile(profileInfo);
        }

        commandQueue.afterApply(command);
    }

    @Override
    public void clearInputErrors() {
        ClearInputErrorsAction command = new ClearInputErrorsAction();
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }


        for (ProfileView viewState : attachedViews) {
            viewState.clearInputErrors();
        }

        commandQueue.afterApply(command);
    }

    @Override
    public void onBirthInputError() {
        OnBirthInputErrorAction command = new OnBirthInputErrorAction();
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }


        for (ProfileView viewState : attachedViews) {
            viewState.onBirthInputError();
        }

        commandQueue.afterApply(command);
    }


    /**
     * The tag and strategy class passed to super identify how commandQueue keeps each command.
     */
    public class ShowLoadingAction extends ViewStateCommand<ProfileView> {
        public final boolean show;

        ShowLoadingAction(boolean show) {
            super("showLoading", AddToEndStrategy2.class);
            this.show = show;
        }

        @Override
        public void execute(ProfileView viewState) {
            viewState.showLoading(show);
        }
    }

    public class SetProfileAction extends ViewStateCommand<ProfileView> {
        public final ProfileInfo profileInfo;

        SetProfileAction(ProfileInfo profileInfo) {
            // Only setProfile uses ReplaceStrategy; the two input-error commands share
            // AddToEndQueueStrategy.
            super("setProfile", ReplaceStrategy.class);
            this.profileInfo = profileInfo;
        }

        @Override
        public void execute(ProfileView viewState) {
            viewState.setProfile(profileInfo);
        }
    }

    public class ClearInputErrorsAction extends ViewStateCommand<ProfileView> {
        ClearInputErrorsAction() {
            super("clearInputErrors", AddToEndQueueStrategy.class);
        }

        @Override
        public void execute(ProfileView viewState) {
            viewState.clearInputErrors();
        }
    }

    public class OnBirthInputErrorAction extends ViewStateCommand<ProfileView> {
        OnBirthInputErrorAction() {
            super("onBirthInputError", AddToEndQueueStrategy.class);
        }

        @Override
        public void execute(ProfileView viewState) {
            viewState.onBirthInputError();
        }
    }
}
