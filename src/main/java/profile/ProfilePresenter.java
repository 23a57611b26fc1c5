/*
 * Moxy view state for ProfileView. Each of the four view methods wraps its arguments in a command,
 * hands it to viewCommands, and forwards the call to every attached view. It then reports the
 * command as applied. When no view is attached the method returns after queuing, and the command
 * is replayed to the next view according to its strategy.
 */
package profile;

import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;


public class ProfilePresenter extends MvpViewState<ProfileView> implements ProfileView {

    @Override
    public void showLoading(boolean show) {
        ShowLoadingAction command = new ShowLoadingAction(show);
        // Queued before the no-view check, so a call made while detached still reaches a view that
        // attaches later.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (ProfileView viewState : views) {
            viewState.showLoading(show);
        }

        // afterApply is reached only when at least one view received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void setProfile(final ProfileInfo profileInfo) {
        SetProfileAction command = new SetProfileAction(profileInfo);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (ProfileView viewState : views) {
            viewState.setProfile(profileInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearInputErrors() {
        ClearInputErrorsAction command = new ClearInputErrorsAction();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (ProfileView viewState : views) {
            viewState.clearInputErrors();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBirthInputError() {
        OnBirthInputErrorAction command = new OnBirthInputErrorAction();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (ProfileView viewState : views) {
            viewState.onBirthInputError();
        }

        viewCommands.afterApply(command);
    }


    public class ShowLoadingAction extends ViewCommand<ProfileView> {
        public final boolean show;

        ShowLoadingAction(boolean show) {
            // AddToEndSingleStrategy drops the earlier queued showLoading. If true and then false
            // were sent while detached, only false is replayed.
            super("showLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ProfileView viewState) {
            viewState.showLoading(show);
        }
    }

    public class SetProfileAction extends ViewCommand<ProfileView> {
        public final ProfileInfo profileInfo;

        SetProfileAction(ProfileInfo profileInfo) {
            // Only setProfile uses AddToEndSingleStrategy; the two input-error commands share
            // AddToEndStrategy.
            super("setProfile", AddToEndSingleStrategy.class);
            this.profileInfo = profileInfo;
        }

        @Override
        public void apply(ProfileView viewState) {
            viewState.setProfile(profileInfo);
        }
    }

    public class ClearInputErrorsAction extends ViewCommand<ProfileView> {
        ClearInputErrorsAction() {
            // AddToEndStrategy keeps every call, so repeated clear and birth-error commands are
            // all replayed in order when a view attaches.
            super("clearInputErrors", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProfileView viewState) {
            viewState.clearInputErrors();
        }
    }

    public class OnBirthInputErrorAction extends ViewCommand<ProfileView> {
        OnBirthInputErrorAction() {
            super("onBirthInputError", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProfileView viewState) {
            viewState.onBirthInputError();
        }
    }
}
