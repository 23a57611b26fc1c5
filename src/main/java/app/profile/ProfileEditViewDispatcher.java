/*
 * Implements ProfileEditView as a Moxy view state: each of the 23 methods wraps its arguments in a
 * matching inner ViewCommand, hands it to the inherited viewCommands queue and, when views are
 * attached, calls the same method on each of them. The strategy class given to each command
 * decides whether it is kept for views that attach later: the eight AddToEndSingleStrategy
 * commands (input errors, clearing them, login navigation, not-authorized, confirm button, both
 * agreement blocks) stay queued, keeping only the newest of each class, while the fifteen
 * SkipStrategy commands are never stored.
 */
package app.profile;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import com.renrevia.sklad.data.entity.profile.ProfileInfoWithCity;

// Records each view command and forwards it to every attached view.
public class ProfileEditViewDispatcher extends MvpViewState<ProfileEditView> implements ProfileEditView{

    /**
     * Every command below follows the same order. The event goes to viewCommands.beforeApply, then hasNotView() is checked, then
     * each attached view is called, and finally viewCommands.afterApply runs.
     */
    @Override
	public void showLoadingConfirmEmail(boolean loading) {
        ShowLoadingConfirmEmailEvent event = new ShowLoadingConfirmEmailEvent(loading);
        // This runs before the hasNotView() check, so viewCommands.beforeApply receives the event even when no view is called.
        viewCommands.beforeApply(event);
        // When hasNotView() is true, the method returns here. The views are skipped, and viewCommands.afterApply never
        // receives this event.
        if (hasNotView()) {
            return;
        }
        // Every view is called with the same argument, in the iteration order of views.
        for (ProfileEditView item : views) {
            item.showLoadingConfirmEmail(loading);
        }
        // Runs only after every attached view has been called.
        viewCommands.afterApply(event);
    }

    /**
     * Its event uses SkipStrategy, so when no view is attached the flag is dropped: neither true
     * nor false reaches a view that attaches afterwards.
     */
    @Override
	public void showLoadingUpdateStockMailingAgreement(boolean loading) {
        ShowLoadingStockMailingEvent event = new ShowLoadingStockMailingEvent(loading);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.showLoadingUpdateStockMailingAgreement(loading);
        }
        viewCommands.afterApply(event);
    }

    /**
     * With SkipStrategy no tick is stored; a view attached between two calls, say after 30 and
     * before 29, shows no count until the next updateTimer reaches it.
     */
    @Override
	public void updateTimer(long seconds) {
        UpdateTimerEvent event = new UpdateTimerEvent(seconds);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.updateTimer(seconds);
        }
        viewCommands.afterApply(event);
    }

    /**
     * A send failure reported while no view is attached is lost, because this event is skipped
     * rather than queued.
     */
    @Override
	public void showErrorSendConfirmEmail() {
        ShowErrorSendConfirmEmailEvent event = new ShowErrorSendConfirmEmailEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.showErrorSendConfirmEmail();
        }
        viewCommands.afterApply(event);
    }

    /**
     * Skipped like the other loading flags, so only views attached at the moment of the call see
     * it.
     */
    @Override
	public void showLoadingUpdateElectronicCheckAgreement(boolean loading) {
        ShowLoadingElectronicCheckEvent event = new ShowLoadingElectronicCheckEvent(loading);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.showLoadingUpdateElectronicCheckAgreement(loading);
        }
        viewCommands.afterApply(event);
    }

    /**
     * Skipped, not queued: a view that attaches after this call never receives showSuccess.
     */
    @Override
	public void showSuccess() {
        ShowSuccessEvent event = new ShowSuccessEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.showSuccess();
        }
        viewCommands.afterApply(event);
    }

    /**
     * Also skipped, so if timerOff arrives while no view is attached, a view attached later
     * receives neither the last tick nor the off command.
     */
    @Override
	public void timerOff() {
        TimerOffEvent event = new TimerOffEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.timerOff();
        }
        viewCommands.afterApply(event);
    }

    /**
     * Queued with AddToEndSingleStrategy: after setConfirmButtonEnabled(false) then
     * setConfirmButtonEnabled(true) with no view attached, the queue holds only the true event,
     * and the next view to attach gets setConfirmButtonEnabled(true) once.
     */
    @Override
	public void setConfirmButtonEnabled(boolean enabled) {
        SetConfirmButtonEnabledEvent event = new SetConfirmButtonEnabledEvent(enabled);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.setConfirmButtonEnabled(enabled);
        }
        viewCommands.afterApply(event);
    }

    /**
     * Both Boolean values, null included, go to each view unchanged; the queued event replaces any
     * earlier UpdateCheckAgreeBlockEvent, so only the newest pair is replayed.
     */
    @Override
	public void updateCheckAgreeBlock(Boolean electronicCheck, Boolean stockMailing) {
        UpdateCheckAgreeBlockEvent event = new UpdateCheckAgreeBlockEvent(electronicCheck, stockMailing);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.updateCheckAgreeBlock(electronicCheck, stockMailing);
        }
        viewCommands.afterApply(event);
    }

    /**
     * Skipped: if showLoading(true) and then showLoading(false) are both sent while no view is
     * attached, a view attaching later receives neither call.
     */
    @Override
	public void showLoading(boolean loading) {
        ShowLoadingEvent event = new ShowLoadingEvent(loading);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.showLoading(loading);
        }
        viewCommands.afterApply(event);
    }

    /**
     * Queued, but it replaces only earlier EmailInputErrorEvent instances; BirthInputErrorEvent
     * and ClearInputErrorsEvent are separate classes and stay in the queue beside it.
     */
    @Override
	public void onEmailInputError() {
        EmailInputErrorEvent event = new EmailInputErrorEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.onEmailInputError();
        }
        viewCommands.afterApply(event);
    }

    /**
     * The int is forwarded unchanged; since the event is skipped, the warning dialog call is not
     * repeated for a view that attaches after this call.
     */
    @Override
	public void showDialogWarningDeleteProfile(int warningType) {
        ShowDialogWarningDeleteProfileEvent event = new ShowDialogWarningDeleteProfileEvent(warningType);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.showDialogWarningDeleteProfile(warningType);
        }
        viewCommands.afterApply(event);
    }

    /**
     * Skipped, so the profile is not replayed: a view attached after this call gets no field data
     * until initFields is called again.
     */
    @Override
	public void initFields(ProfileInfoWithCity profile) {
        InitFieldsEvent event = new InitFieldsEvent(profile);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.initFields(profile);
        }
        viewCommands.afterApply(event);
    }

    /**
     * Skipped, like the loading flags for the two agreement requests, so only views attached at
     * call time receive it.
     */
    @Override
	public void showErrorUpdateCheckboxAgreeState() {
        ShowErrorUpdateCheckboxAgreeEvent event = new ShowErrorUpdateCheckboxAgreeEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.showErrorUpdateCheckboxAgreeState();
        }
        viewCommands.afterApply(event);
    }

    /**
     * Skipped, so showSuccessSendConfirmEmail is not replayed to a view that attaches later.
     */
    @Override
	public void showSuccessSendConfirmEmail() {
        ShowSuccessSendConfirmEmailEvent event = new ShowSuccessSendConfirmEmailEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.showSuccessSendConfirmEmail();
        }
        viewCommands.afterApply(event);
    }

    /**
     * Its event class differs from UpdateCheckAgreeBlockEvent, so both may be queued at once and
     * are replayed in the order they were last sent; a later updateCheckAgreeBlock does not remove
     * this one.
     */
    @Override
	public void updateStockMailingAgreeBlock(Boolean stockMailing) {
        UpdateStockMailingAgreeBlockEvent event = new UpdateStockMailingAgreeBlockEvent(stockMailing);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.updateStockMailingAgreeBlock(stockMailing);
        }
        viewCommands.afterApply(event);
    }

    /**
     * Title and message strings, null included, go to each view unchanged and are not kept for
     * later views.
     */
    @Override
	public void showDialogErrorDeleteProfile(String title, String message) {
        ShowDialogErrorDeleteProfileEvent event = new ShowDialogErrorDeleteProfileEvent(title, message);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.showDialogErrorDeleteProfile(title, message);
        }
        viewCommands.afterApply(event);
    }

    /**
     * Skipped, unlike goToLogin: if no view is attached the navigation call is simply lost.
     */
    @Override
	public void goToAuth() {
        GoToAuthEvent event = new GoToAuthEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.goToAuth();
        }
        viewCommands.afterApply(event);
    }

    /**
     * Worked queue order: onEmailInputError, clearInputErrors, onEmailInputError with no view
     * attached leaves clearInputErrors then onEmailInputError, because the second email error
     * removes only the first one and is added at the end; replay clears first, then shows the
     * email error.
     */
    @Override
	public void clearInputErrors() {
        ClearInputErrorsEvent event = new ClearInputErrorsEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.clearInputErrors();
        }
        viewCommands.afterApply(event);
    }

    /**
     * Queued, so showNotAuthorized is applied again to a view that attaches later.
     */
    @Override
	public void showNotAuthorized() {
        ShowNotAuthorizedEvent event = new ShowNotAuthorizedEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.showNotAuthorized();
        }
        viewCommands.afterApply(event);
    }

    /**
     * Works like onEmailInputError but with its own event class, so a queued birth error is
     * replaced only by a newer birth error.
     */
    @Override
	public void onBirthInputError() {
        BirthInputErrorEvent event = new BirthInputErrorEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.onBirthInputError();
        }
        viewCommands.afterApply(event);
    }

    /**
     * Stays queued, so a view attached after this call also receives goToLogin when the queue is
     * replayed to it.
     */
    @Override
	public void goToLogin() {
        GoToLoginEvent event = new GoToLoginEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.goToLogin();
        }
        viewCommands.afterApply(event);
    }

    /**
     * Skipped: successUpdateElectronicCheckAgreeState reaches only views attached at call time.
     */
    @Override
	public void successUpdateElectronicCheckAgreeState() {
        SuccessUpdateElectronicCheckAgreeEvent event = new SuccessUpdateElectronicCheckAgreeEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }
        for (ProfileEditView item : views) {
            item.successUpdateElectronicCheckAgreeState();
        }
        viewCommands.afterApply(event);
    }

    /**
     * Inner class, so each event keeps a reference to the dispatcher that created it. The first
     * constructor argument is the name of the view method that apply() calls.
     */
    public class EmailInputErrorEvent extends ViewCommand<ProfileEditView> {

        EmailInputErrorEvent() {
            super("onEmailInputError", AddToEndSingleStrategy.class);
        }

        /**
         * This apply() is what replay calls on a view attached later, since this event stays
         * queued.
         */
        @Override
        public void apply(ProfileEditView view) {
            view.onEmailInputError();
        }
    }

    /**
     * Carries no arguments, so nothing but the class is stored; a newer instance replaces this one
     * in the queue.
     */
    public class BirthInputErrorEvent extends ViewCommand<ProfileEditView> {

        BirthInputErrorEvent() {
            super("onBirthInputError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.onBirthInputError();
        }
    }

    public class ClearInputErrorsEvent extends ViewCommand<ProfileEditView> {

        ClearInputErrorsEvent() {
            super("clearInputErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.clearInputErrors();
        }
    }

    /**
     * Holds the flag so that apply() can repeat the original call on any view.
     */
    public class ShowLoadingEvent extends ViewCommand<ProfileEditView> {
        public final boolean loading;

        /**
         * The constructor sets loading once and the field is final, so apply() always repeats the
         * value the event was created with.
         */
        ShowLoadingEvent(boolean loading) {
            super("showLoading", SkipStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showLoading(loading);
        }
    }

    public class ShowLoadingConfirmEmailEvent extends ViewCommand<ProfileEditView> {
        public final boolean loading;

        ShowLoadingConfirmEmailEvent(boolean loading) {
            super("showLoadingConfirmEmail", SkipStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showLoadingConfirmEmail(loading);
        }
    }

    public class ShowLoadingElectronicCheckEvent extends ViewCommand<ProfileEditView> {
        public final boolean loading;

        ShowLoadingElectronicCheckEvent(boolean loading) {
            super("showLoadingUpdateElectronicCheckAgreement", SkipStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showLoadingUpdateElectronicCheckAgreement(loading);
        }
    }

    public class ShowLoadingStockMailingEvent extends ViewCommand<ProfileEditView> {
        public final boolean loading;

        ShowLoadingStockMailingEvent(boolean loading) {
            super("showLoadingUpdateStockMailingAgreement", SkipStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showLoadingUpdateStockMailingAgreement(loading);
        }
    }

    /**
     * Keeps the same ProfileInfoWithCity reference that was passed in, not a copy, so apply()
     * hands each view that exact object.
     */
    public class InitFieldsEvent extends ViewCommand<ProfileEditView> {
        public final ProfileInfoWithCity profile;

        InitFieldsEvent(ProfileInfoWithCity profile) {
            super("initFields", SkipStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.initFields(profile);
        }
    }

    public class ShowSuccessEvent extends ViewCommand<ProfileEditView> {

        ShowSuccessEvent() {
            super("showSuccess", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showSuccess();
        }
    }

    /**
     * Built with AddToEndSingleStrategy.class, while GoToAuthEvent uses SkipStrategy.class.
     */
    public class GoToLoginEvent extends ViewCommand<ProfileEditView> {

        GoToLoginEvent() {
            super("goToLogin", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.goToLogin();
        }
    }

    public class ShowNotAuthorizedEvent extends ViewCommand<ProfileEditView> {

        ShowNotAuthorizedEvent() {
            super("showNotAuthorized", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showNotAuthorized();
        }
    }

    /**
     * enabled is the value replayed to views that attach later; the queue keeps only the newest
     * instance of this class, so only its flag survives.
     */
    public class SetConfirmButtonEnabledEvent extends ViewCommand<ProfileEditView> {
        public final boolean enabled;

        SetConfirmButtonEnabledEvent(boolean enabled) {
            super("setConfirmButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.setConfirmButtonEnabled(enabled);
        }
    }

    /**
     * Both fields are boxed and final, set once in the constructor; apply() passes them as stored,
     * null included.
     */
    public class UpdateCheckAgreeBlockEvent extends ViewCommand<ProfileEditView> {
        public final Boolean electronicCheck;
        public final Boolean stockMailing;

        UpdateCheckAgreeBlockEvent(Boolean electronicCheck, Boolean stockMailing) {
            super("updateCheckAgreeBlock", AddToEndSingleStrategy.class);
            this.electronicCheck = electronicCheck;
            this.stockMailing = stockMailing;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.updateCheckAgreeBlock(electronicCheck, stockMailing);
        }
    }

    /**
     * Holds one nullable Boolean; only the newest UpdateStockMailingAgreeBlockEvent stays queued.
     */
    public class UpdateStockMailingAgreeBlockEvent extends ViewCommand<ProfileEditView> {
        public final Boolean stockMailing;

        UpdateStockMailingAgreeBlockEvent(Boolean stockMailing) {
            super("updateStockMailingAgreeBlock", AddToEndSingleStrategy.class);
            this.stockMailing = stockMailing;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.updateStockMailingAgreeBlock(stockMailing);
        }
    }

    /**
     * No fields, and the event is skipped, so it reaches only views present at call time.
     */
    public class ShowSuccessSendConfirmEmailEvent extends ViewCommand<ProfileEditView> {

        ShowSuccessSendConfirmEmailEvent() {
            super("showSuccessSendConfirmEmail", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showSuccessSendConfirmEmail();
        }
    }

    public class ShowErrorSendConfirmEmailEvent extends ViewCommand<ProfileEditView> {

        ShowErrorSendConfirmEmailEvent() {
            super("showErrorSendConfirmEmail", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showErrorSendConfirmEmail();
        }
    }

    /**
     * seconds is stored exactly as given, and apply() passes it on with no conversion.
     */
    public class UpdateTimerEvent extends ViewCommand<ProfileEditView> {
        public final long seconds;

        UpdateTimerEvent(long seconds) {
            super("updateTimer", SkipStrategy.class);
            this.seconds = seconds;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.updateTimer(seconds);
        }
    }

    public class TimerOffEvent extends ViewCommand<ProfileEditView> {

        TimerOffEvent() {
            super("timerOff", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.timerOff();
        }
    }

    public class SuccessUpdateElectronicCheckAgreeEvent extends ViewCommand<ProfileEditView> {

        SuccessUpdateElectronicCheckAgreeEvent() {
            super("successUpdateElectronicCheckAgreeState", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.successUpdateElectronicCheckAgreeState();
        }
    }

    public class ShowErrorUpdateCheckboxAgreeEvent extends ViewCommand<ProfileEditView> {

        ShowErrorUpdateCheckboxAgreeEvent() {
            super("showErrorUpdateCheckboxAgreeState", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showErrorUpdateCheckboxAgreeState();
        }
    }

    /**
     * warningType is the int given to showDialogWarningDeleteProfile, stored unchanged for
     * apply().
     */
    public class ShowDialogWarningDeleteProfileEvent extends ViewCommand<ProfileEditView> {
        public final int warningType;

        ShowDialogWarningDeleteProfileEvent(int warningType) {
            super("showDialogWarningDeleteProfile", SkipStrategy.class);
            this.warningType = warningType;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showDialogWarningDeleteProfile(warningType);
        }
    }

    /**
     * Holds both strings for apply(); the order, title then message, matches the view method.
     */
    public class ShowDialogErrorDeleteProfileEvent extends ViewCommand<ProfileEditView> {
        public final String title;
        public final String message;

        ShowDialogErrorDeleteProfileEvent(String title, String message) {
            super("showDialogErrorDeleteProfile", SkipStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(ProfileEditView view) {
            view.showDialogErrorDeleteProfile(title, message);
        }
    }

    /**
     * Built with SkipStrategy, so it never enters the queue and its apply() is not reached through
     * replay.
     */
    public class GoToAuthEvent extends ViewCommand<ProfileEditView> {

        GoToAuthEvent() {
            super("goToAuth", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileEditView view) {
            view.goToAuth();
        }
    }

}
