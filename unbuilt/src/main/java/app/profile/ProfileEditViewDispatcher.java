package app.profile;

import com.renrevia.sklad.data.entity.profile.ProfileInfoWithCity;

// Records each view command and forwards it to every attached view.
public class ProfileEditViewDispatcher extends ad.a_2<ProfileEditView> implements ProfileEditView{

    /**
     * Every command below follows the same order. The event goes to a.b, then Y() is checked, then
     * each view in b is called, and finally a.a runs.
     */
    @Override
	public void showLoadingConfirmEmail(boolean loading) {
        ShowLoadingConfirmEmailEvent event = new ShowLoadingConfirmEmailEvent(loading);
        // This runs before the Y() check, so a.b receives the event even when no view is called.
        a.b(event);
        // When Y() is true, the method returns here. The views in b are skipped, and a.a never
        // receives this event.
        if (Y()) {
            return;
        }
        // Every view is called with the same argument, in the iteration order of b.
        for (ProfileEditView item : b) {
            item.showLoadingConfirmEmail(loading);
        }
        // Runs only after every view in b has been called.
        a.a(event);
    }

    /**
     * The flag is captured in the event before any view sees it.
     */
    @Override
	public void showLoadingUpdateStockMailingAgreement(boolean loading) {
        ShowLoadingStockMailingEvent event = new ShowLoadingStockMailingEvent(loading);
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.showLoadingUpdateStockMailingAgreement(loading);
        }
        a.a(event);
    }

    /**
     * The seconds value is stored unchanged, and its range is not checked.
     */
    @Override
	public void updateTimer(long seconds) {
        UpdateTimerEvent event = new UpdateTimerEvent(seconds);
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.updateTimer(seconds);
        }
        a.a(event);
    }

    /**
     * Takes no arguments, so every replay of this event is identical.
     */
    @Override
	public void showErrorSendConfirmEmail() {
        ShowErrorSendConfirmEmailEvent event = new ShowErrorSendConfirmEmailEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.showErrorSendConfirmEmail();
        }
        a.a(event);
    }

    /**
     * Same order as showLoadingConfirmEmail. Only the view method and the event type differ.
     */
    @Override
	public void showLoadingUpdateElectronicCheckAgreement(boolean loading) {
        ShowLoadingElectronicCheckEvent event = new ShowLoadingElectronicCheckEvent(loading);
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.showLoadingUpdateElectronicCheckAgreement(loading);
        }
        a.a(event);
    }

    @Override
	public void showSuccess() {
        ShowSuccessEvent event = new ShowSuccessEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.showSuccess();
        }
        a.a(event);
    }

    /**
     * An event is recorded even when the timer is already off, so repeated calls are all passed
     * on.
     */
    @Override
	public void timerOff() {
        TimerOffEvent event = new TimerOffEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.timerOff();
        }
        a.a(event);
    }

    @Override
	public void setConfirmButtonEnabled(boolean enabled) {
        SetConfirmButtonEnabledEvent event = new SetConfirmButtonEnabledEvent(enabled);
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.setConfirmButtonEnabled(enabled);
        }
        a.a(event);
    }

    /**
     * Both boxed values are passed on as they are, including null.
     */
    @Override
	public void updateCheckAgreeBlock(Boolean electronicCheck, Boolean stockMailing) {
        UpdateCheckAgreeBlockEvent event = new UpdateCheckAgreeBlockEvent(electronicCheck, stockMailing);
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.updateCheckAgreeBlock(electronicCheck, stockMailing);
        }
        a.a(event);
    }

    @Override
	public void showLoading(boolean loading) {
        ShowLoadingEvent event = new ShowLoadingEvent(loading);
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.showLoading(loading);
        }
        a.a(event);
    }

    @Override
	public void onEmailInputError() {
        EmailInputErrorEvent event = new EmailInputErrorEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.onEmailInputError();
        }
        a.a(event);
    }

    /**
     * The warning type is passed on unchanged, and no check limits its value.
     */
    @Override
	public void showDialogWarningDeleteProfile(int warningType) {
        ShowDialogWarningDeleteProfileEvent event = new ShowDialogWarningDeleteProfileEvent(warningType);
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.showDialogWarningDeleteProfile(warningType);
        }
        a.a(event);
    }

    /**
     * The profile reference itself goes into the event and to the views. No copy is made.
     */
    @Override
	public void initFields(ProfileInfoWithCity profile) {
        InitFieldsEvent event = new InitFieldsEvent(profile);
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.initFields(profile);
        }
        a.a(event);
    }

    @Override
	public void showErrorUpdateCheckboxAgreeState() {
        ShowErrorUpdateCheckboxAgreeEvent event = new ShowErrorUpdateCheckboxAgreeEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.showErrorUpdateCheckboxAgreeState();
        }
        a.a(event);
    }

    @Override
	public void showSuccessSendConfirmEmail() {
        ShowSuccessSendConfirmEmailEvent event = new ShowSuccessSendConfirmEmailEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.showSuccessSendConfirmEmail();
        }
        a.a(event);
    }

    @Override
	public void updateStockMailingAgreeBlock(Boolean stockMailing) {
        UpdateStockMailingAgreeBlockEvent event = new UpdateStockMailingAgreeBlockEvent(stockMailing);
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.updateStockMailingAgreeBlock(stockMailing);
        }
        a.a(event);
    }

    /**
     * The title and message are passed on unchanged, including null.
     */
    @Override
	public void showDialogErrorDeleteProfile(String title, String message) {
        ShowDialogErrorDeleteProfileEvent event = new ShowDialogErrorDeleteProfileEvent(title, message);
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.showDialogErrorDeleteProfile(title, message);
        }
        a.a(event);
    }

    /**
     * Navigation commands follow the same record-then-forward order as the display commands.
     */
    @Override
	public void goToAuth() {
        GoToAuthEvent event = new GoToAuthEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.goToAuth();
        }
        a.a(event);
    }

    @Override
	public void clearInputErrors() {
        ClearInputErrorsEvent event = new ClearInputErrorsEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.clearInputErrors();
        }
        a.a(event);
    }

    @Override
	public void showNotAuthorized() {
        ShowNotAuthorizedEvent event = new ShowNotAuthorizedEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.showNotAuthorized();
        }
        a.a(event);
    }

    @Override
	public void onBirthInputError() {
        BirthInputErrorEvent event = new BirthInputErrorEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.onBirthInputError();
        }
        a.a(event);
    }

    @Override
	public void goToLogin() {
        GoToLoginEvent event = new GoToLoginEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.goToLogin();
        }
        a.a(event);
    }

    @Override
	public void successUpdateElectronicCheckAgreeState() {
        SuccessUpdateElectronicCheckAgreeEvent event = new SuccessUpdateElectronicCheckAgreeEvent();
        a.b(event);
        if (Y()) {
            return;
        }
        for (ProfileEditView item : b) {
            item.successUpdateElectronicCheckAgreeState();
        }
        a.a(event);
    }

    /**
     * Inner class, so each event keeps a reference to the dispatcher that created it. The first
     * constructor argument is the name of the view method that a() calls.
     */
    public class EmailInputErrorEvent extends ad.b_2<ProfileEditView> {

        EmailInputErrorEvent() {
            super("onEmailInputError", bd.a_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.onEmailInputError();
        }
    }

    public class BirthInputErrorEvent extends ad.b_2<ProfileEditView> {

        BirthInputErrorEvent() {
            super("onBirthInputError", bd.a_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.onBirthInputError();
        }
    }

    public class ClearInputErrorsEvent extends ad.b_2<ProfileEditView> {

        ClearInputErrorsEvent() {
            super("clearInputErrors", bd.a_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.clearInputErrors();
        }
    }

    /**
     * Holds the flag so that a() can repeat the original call on any view.
     */
    public class ShowLoadingEvent extends ad.b_2<ProfileEditView> {
        public final boolean loading;

        ShowLoadingEvent(boolean loading) {
            super("showLoading", bd.e_2.class);
            this.loading = loading;
        }

        @Override
        public void a(ProfileEditView view) {
            view.showLoading(loading);
        }
    }

    public class ShowLoadingConfirmEmailEvent extends ad.b_2<ProfileEditView> {
        public final boolean loading;

        ShowLoadingConfirmEmailEvent(boolean loading) {
            super("showLoadingConfirmEmail", bd.e_2.class);
            this.loading = loading;
        }

        @Override
        public void a(ProfileEditView view) {
            view.showLoadingConfirmEmail(loading);
        }
    }

    public class ShowLoadingElectronicCheckEvent extends ad.b_2<ProfileEditView> {
        public final boolean loading;

        ShowLoadingElectronicCheckEvent(boolean loading) {
            super("showLoadingUpdateElectronicCheckAgreement", bd.e_2.class);
            this.loading = loading;
        }

        @Override
        public void a(ProfileEditView view) {
            view.showLoadingUpdateElectronicCheckAgreement(loading);
        }
    }

    public class ShowLoadingStockMailingEvent extends ad.b_2<ProfileEditView> {
        public final boolean loading;

        ShowLoadingStockMailingEvent(boolean loading) {
            super("showLoadingUpdateStockMailingAgreement", bd.e_2.class);
            this.loading = loading;
        }

        @Override
        public void a(ProfileEditView view) {
            view.showLoadingUpdateStockMailingAgreement(loading);
        }
    }

    /**
     * Keeps the profile reference, not a copy. Changes made to that object later appear when the
     * event is replayed.
     */
    public class InitFieldsEvent extends ad.b_2<ProfileEditView> {
        public final ProfileInfoWithCity profile;

        InitFieldsEvent(ProfileInfoWithCity profile) {
            super("initFields", bd.e_2.class);
            this.profile = profile;
        }

        @Override
        public void a(ProfileEditView view) {
            view.initFields(profile);
        }
    }

    public class ShowSuccessEvent extends ad.b_2<ProfileEditView> {

        ShowSuccessEvent() {
            super("showSuccess", bd.e_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.showSuccess();
        }
    }

    /**
     * Built with bd.a_2.class, while GoToAuthEvent uses bd.e_2.class.
     */
    public class GoToLoginEvent extends ad.b_2<ProfileEditView> {

        GoToLoginEvent() {
            super("goToLogin", bd.a_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.goToLogin();
        }
    }

    public class ShowNotAuthorizedEvent extends ad.b_2<ProfileEditView> {

        ShowNotAuthorizedEvent() {
            super("showNotAuthorized", bd.a_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.showNotAuthorized();
        }
    }

    /**
     * Stores the enabled flag from the original call.
     */
    public class SetConfirmButtonEnabledEvent extends ad.b_2<ProfileEditView> {
        public final boolean enabled;

        SetConfirmButtonEnabledEvent(boolean enabled) {
            super("setConfirmButtonEnabled", bd.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(ProfileEditView view) {
            view.setConfirmButtonEnabled(enabled);
        }
    }

    /**
     * Either stored value can be null and is handed to the view unchanged.
     */
    public class UpdateCheckAgreeBlockEvent extends ad.b_2<ProfileEditView> {
        public final Boolean electronicCheck;
        public final Boolean stockMailing;

        UpdateCheckAgreeBlockEvent(Boolean electronicCheck, Boolean stockMailing) {
            super("updateCheckAgreeBlock", bd.a_2.class);
            this.electronicCheck = electronicCheck;
            this.stockMailing = stockMailing;
        }

        @Override
        public void a(ProfileEditView view) {
            view.updateCheckAgreeBlock(electronicCheck, stockMailing);
        }
    }

    public class UpdateStockMailingAgreeBlockEvent extends ad.b_2<ProfileEditView> {
        public final Boolean stockMailing;

        UpdateStockMailingAgreeBlockEvent(Boolean stockMailing) {
            super("updateStockMailingAgreeBlock", bd.a_2.class);
            this.stockMailing = stockMailing;
        }

        @Override
        public void a(ProfileEditView view) {
            view.updateStockMailingAgreeBlock(stockMailing);
        }
    }

    public class ShowSuccessSendConfirmEmailEvent extends ad.b_2<ProfileEditView> {

        ShowSuccessSendConfirmEmailEvent() {
            super("showSuccessSendConfirmEmail", bd.e_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.showSuccessSendConfirmEmail();
        }
    }

    public class ShowErrorSendConfirmEmailEvent extends ad.b_2<ProfileEditView> {

        ShowErrorSendConfirmEmailEvent() {
            super("showErrorSendConfirmEmail", bd.e_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.showErrorSendConfirmEmail();
        }
    }

    /**
     * A replay uses the seconds value from the original call, not the current one.
     */
    public class UpdateTimerEvent extends ad.b_2<ProfileEditView> {
        public final long seconds;

        UpdateTimerEvent(long seconds) {
            super("updateTimer", bd.e_2.class);
            this.seconds = seconds;
        }

        @Override
        public void a(ProfileEditView view) {
            view.updateTimer(seconds);
        }
    }

    public class TimerOffEvent extends ad.b_2<ProfileEditView> {

        TimerOffEvent() {
            super("timerOff", bd.e_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.timerOff();
        }
    }

    public class SuccessUpdateElectronicCheckAgreeEvent extends ad.b_2<ProfileEditView> {

        SuccessUpdateElectronicCheckAgreeEvent() {
            super("successUpdateElectronicCheckAgreeState", bd.e_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.successUpdateElectronicCheckAgreeState();
        }
    }

    public class ShowErrorUpdateCheckboxAgreeEvent extends ad.b_2<ProfileEditView> {

        ShowErrorUpdateCheckboxAgreeEvent() {
            super("showErrorUpdateCheckboxAgreeState", bd.e_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.showErrorUpdateCheckboxAgreeState();
        }
    }

    /**
     * The stored warning type is replayed exactly as it was received.
     */
    public class ShowDialogWarningDeleteProfileEvent extends ad.b_2<ProfileEditView> {
        public final int warningType;

        ShowDialogWarningDeleteProfileEvent(int warningType) {
            super("showDialogWarningDeleteProfile", bd.e_2.class);
            this.warningType = warningType;
        }

        @Override
        public void a(ProfileEditView view) {
            view.showDialogWarningDeleteProfile(warningType);
        }
    }

    /**
     * Title and message are kept in the order they were received and replayed in that same order.
     */
    public class ShowDialogErrorDeleteProfileEvent extends ad.b_2<ProfileEditView> {
        public final String title;
        public final String message;

        ShowDialogErrorDeleteProfileEvent(String title, String message) {
            super("showDialogErrorDeleteProfile", bd.e_2.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(ProfileEditView view) {
            view.showDialogErrorDeleteProfile(title, message);
        }
    }

    public class GoToAuthEvent extends ad.b_2<ProfileEditView> {

        GoToAuthEvent() {
            super("goToAuth", bd.e_2.class);
        }

        @Override
        public void a(ProfileEditView view) {
            view.goToAuth();
        }
    }

}
