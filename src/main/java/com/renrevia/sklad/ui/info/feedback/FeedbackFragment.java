/*
 * Shows a feedback form with phone, email and message fields, passes the entered values to a
 * ProfileEditPresenter, and replaces the form with a success panel once the presenter reports
 * success. The presenter drives the screen through the ProfileEditView callbacks: it can prefill
 * contact data, set per-field errors and warnings, toggle a progress state, and show success or
 * failure. The field views are bound in onViewCreated and released in onDestroyView, so the input
 * setup and every view callback only work between those two calls. Whether the success panel is
 * showing survives recreation through viewState, which onSaveInstanceState saves and onCreate
 * reads back.
 */
package com.renrevia.sklad.ui.info.feedback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import app.profileedit.ProfileEditPresenter;
import app.profileedit.ProfileEditView;

import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.ViewUtils;

import events.MainScreenOpenEvent;


import ru.belrero.android.text.input.standard.AprilTextInputLayout;
import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

import snackbar.SnackbarUtilsKt;

import moxy.MvpAppCompatFragment;

public class FeedbackFragment extends MvpAppCompatFragment implements ProfileEditView, BackHandler {

    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    Toolbar toolbar;

    @BindView(R.id.send_button)
    @SuppressLint("NonConstantResourceId")
    AppCompatButton sendButton;

    @BindView(R.id.phone_input_layout)
    @SuppressLint("NonConstantResourceId")
    AprilTextInputLayout phoneInputLayout;

    @BindView(R.id.phone_input_text)
    @SuppressLint("NonConstantResourceId")
    TextInputEditText phoneInputText;

    @BindView(R.id.email_input_layout)
    @SuppressLint("NonConstantResourceId")
    AprilTextInputLayout emailInputLayout;

    @BindView(R.id.email_input_text)
    @SuppressLint("NonConstantResourceId")
    TextInputEditText emailInputText;

    @BindView(R.id.message_input_layout)
    @SuppressLint("NonConstantResourceId")
    AprilTextInputLayout messageInputLayout;

    @BindView(R.id.message_input_text)
    @SuppressLint("NonConstantResourceId")
    TextInputEditText messageInputText;

    @BindView(R.id.progress_bar)
    @SuppressLint("NonConstantResourceId")
    ProgressBar progressBar;

    @BindView(R.id.root_view)
    @SuppressLint("NonConstantResourceId")
    CoordinatorLayout rootView;

    @BindView(R.id.content_view)
    @SuppressLint("NonConstantResourceId")
    RelativeLayout contentView;

    @BindView(R.id.send_feedback_success_view)
    @SuppressLint("NonConstantResourceId")
    NestedScrollView sendFeedbackSuccessView;

    @BindView(R.id.go_to_main_button)
    @SuppressLint("NonConstantResourceId")
    AppCompatButton goToMainButton;

    /**
     * Duration passed to every fadeIn transition on this screen: the two panels, the send button
     * and the progress bar.
     */
    private final int animationDuration = 500;

    /**
     * Created again in setupPhoneMask each time the view is created; getUnmaskedPhone reads the
     * phone through it, so it cannot be used before onViewCreated.
     */
    private MaskFormatWatcher maskWatcher;
    private Unbinder unbinder;
    /**
     * Read from the arguments in onCreate; when true, onActivityCreated adds a back arrow to the
     * toolbar.
     */
    private boolean showBackButton = false;
    /**
     * Default used when the arguments have no came_from key; a present key replaces it, even when
     * its value is null. The go-to-main button passes it to presenter.onMessageChanged.
     */
    private String cameFrom = "screen_feedback";
    // 1 once the success view has been shown
    private int viewState = 0;

    ProfileEditPresenter presenter;

    /**
     * Each edit to a field clears that field's error and resets its text colour, so a stale error
     * from the last send disappears as soon as the user types. Only afterTextChanged does any
     * work.
     */
    private void addTextWatchers() {
        phoneInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePhoneError();
            }
        });

        emailInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEmailError();
            }
        });

        messageInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateMessageError();
            }
        });
    }

    /**
     * Resets the colour and removes the error; updateMessageError and updatePhoneError do the same
     * for their fields, and clearInputErrors runs all three.
     */
    private void updateEmailError() {
        emailInputText.setTextColor(getResources().getColor(R.color.primary_text_color));
        emailInputLayout.setAprilError(null);
    }

    private void updateMessageError() {
        messageInputText.setTextColor(getResources().getColor(R.color.primary_text_color));
        messageInputLayout.setAprilError(null);
    }

    private void updatePhoneError() {
        phoneInputText.setTextColor(getResources().getColor(R.color.primary_text_color));
        phoneInputLayout.setAprilError(null);
    }

    /**
     * Stores both values in the arguments bundle, which onCreate reads back, so they survive the
     * system recreating the fragment. For example, newInstance(true, x) gives a toolbar back arrow
     * and cameFrom equal to x.
     */
    public static FeedbackFragment newInstance(boolean needBackButton, String comeFrom) {
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_NEED_BACK_BUTTON, needBackButton);
        arguments.putString(COME_FROM, comeFrom);
        feedbackFragment.setArguments(arguments);
        return feedbackFragment;
    }

    /**
     * Returns the phone as the mask's unformatted string, without the mask's formatting
     * characters, or an empty string if the watcher holds no mask.
     */
    private String getUnmaskedPhone() {
        final Mask mask = maskWatcher.getMask();
        return mask != null ? mask.toUnformattedString() : "";
    }

    private void setClickListeners() {
        goToMainButton.setOnClickListener(this::onGoToMainClick);
        sendButton.setOnClickListener(this::onSendClick);
    }

    private void onSendClick(View view) {
        // Trims the email and message before passing them on; the phone is passed unformatted
        // through the mask.
        presenter.onProfileSaved(getUnmaskedPhone(), ViewUtils.getText(emailInputText).trim(), ViewUtils.getText(messageInputText).trim());
    }

    /**
     * Focusing an empty phone field pre-fills the +7 prefix for the user to continue from. Losing
     * focus resets the text only when it trims to empty, so a field left at +7 keeps that text.
     */
    private void onPhoneFocusChanged(View view, boolean focused) {
        if (focused) {
            if (ViewUtils.getText(phoneInputText).trim().isEmpty()) {
                phoneInputText.setText("+7");
            }
        } else {
            if (ViewUtils.getText(phoneInputText).trim().isEmpty()) {
                phoneInputText.setText("");
            }
        }
    }

    /**
     * Hides the hint while an empty field has focus and restores it when the field loses focus
     * while still empty; typed text leaves the hint unchanged.
     */
    private void onEmailFocusChanged(View view, boolean focused) {
        if (focused) {
            if (ViewUtils.getText(emailInputText).trim().isEmpty()) {
                emailInputText.setHint("");
            }
        } else {
            if (ViewUtils.getText(emailInputText).trim().isEmpty()) {
                emailInputText.setHint(R.string.feedback_email_hint);
            }
        }
    }

    /**
     * Handles the hint the same way as the email field, using the message hint string.
     */
    private void onMessageFocusChanged(View view, boolean focused) {
        if (focused) {
            if (ViewUtils.getText(messageInputText).trim().isEmpty()) {
                messageInputText.setHint("");
            }
        } else {
            if (ViewUtils.getText(messageInputText).trim().isEmpty()) {
                messageInputText.setHint(R.string.feedback_message_hint);
            }
        }
    }

    /**
     * Chooses the keyboards: a phone pad, an email keyboard, and a multi-line text keyboard that
     * capitalises sentences for the message.
     */
    private void setInputTypes() {
        phoneInputText.setInputType(InputType.TYPE_CLASS_PHONE);
        emailInputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        messageInputText.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    /**
     * Builds a terminated mask from the shared phone slots, so input stops once the slots are
     * full, and hides the mask's hardcoded leading characters. Each view creation installs a new
     * watcher and replaces the stored reference.
     */
    private void setupPhoneMask() {
        final MaskImpl mask = MaskImpl.createTerminated(FormatUtils.PHONE_MASK_SLOTS);
        mask.setHideHardcodedHead(true);
        maskWatcher = new MaskFormatWatcher(mask);
        maskWatcher.installOn(phoneInputText);
    }

    private void setFocusListeners() {
        phoneInputText.setOnFocusChangeListener(this::onPhoneFocusChanged);
        emailInputText.setOnFocusChangeListener(this::onEmailFocusChanged);
        messageInputText.setOnFocusChangeListener(this::onMessageFocusChanged);
    }

    /**
     * Prefills only the non-empty profile values, so an empty email or phone never overwrites the
     * field; the phone text passes through the installed mask watcher.
     */
    @Override
    public void setProfileData(ProfileInfo profileInfo) {
        if (!TextUtils.isEmpty(profileInfo.getEmail())) {
            emailInputText.setText(profileInfo.getEmail());
        }
        if (!TextUtils.isEmpty(profileInfo.getPhone())) {
            phoneInputText.setText(profileInfo.getPhone());
        }
    }

    /**
     * Saves viewState under the key onCreate reads, so a recreated fragment reopens on the success
     * panel if it was showing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("state", viewState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        FragmentUtils.attachToolbar(this, toolbar);

        // Both panels start gone and only the one chosen by viewState fades in: 1 shows the
        // success panel, and any other value shows the form.
        ViewUtils.setGone(sendFeedbackSuccessView);
        ViewUtils.setGone(contentView);
        if (viewState == 1) {
            ViewUtils.fadeIn(sendFeedbackSuccessView, null, animationDuration);
        } else {
            ViewUtils.fadeIn(contentView, null, animationDuration);
        }

        // These steps need the views bound above; setupPhoneMask must run before the phone is read
        // through getUnmaskedPhone.
        setInputTypes();
        setupPhoneMask();
        setFocusListeners();
        addTextWatchers();
        setClickListeners();
    }

    @Override
    public void showSendFeedbackSuccessView() {
        // Sets the flag before the transition, so a state save during the animation already
        // records success; the form panel is passed as the second view of the fade.
        viewState = 1;
        ViewUtils.fadeIn(sendFeedbackSuccessView, contentView, animationDuration);
    }

    /**
     * Takes a new presenter from the app repository and gives it the parent fragment's router only
     * when the parent is a RouterProvider; otherwise no router is bound.
     */
    public ProfileEditPresenter createPresenter() {
        ProfileEditPresenter presenter = AprilApp.getInstance().getRepository().createProfileEditPresenter();
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.bindRouter(((RouterProvider) getParentFragment()).getRouter());
        }
        return presenter;
    }

    @Override
    public void showSendFeedbackFailedMessage() {
        // Anchors the failure snackbar to the send button inside the root coordinator layout.
        SnackbarUtilsKt.showAnchoredSnackbar(rootView, getString(R.string.feedback_send_failed), sendButton, 0);
    }

    /**
     * While a send is in progress, the button and all three fields are disabled and the progress
     * bar fades in in place of the button; hiding the progress reverses both.
     */
    @Override
    public void showProgress(boolean show) {
        if (show) {
            sendButton.setEnabled(false);
            phoneInputText.setEnabled(false);
            emailInputText.setEnabled(false);
            messageInputText.setEnabled(false);
            ViewUtils.fadeIn(progressBar, sendButton, animationDuration);
        } else {
            sendButton.setEnabled(true);
            phoneInputText.setEnabled(true);
            emailInputText.setEnabled(true);
            messageInputText.setEnabled(true);
            ViewUtils.fadeIn(sendButton, progressBar, animationDuration);
        }
    }

    @Override
    public void goToMain() {
        // The host must be a MainActivity or the cast throws; when the fragment has no activity,
        // nothing happens.
        if (getActivity() != null)
            ((MainActivity) getActivity()).onMainScreenOpenEvent(new MainScreenOpenEvent());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, so the toolbar is already bound. The icon is set before the
        // toolbar is attached again, and the arrow passes clicks to onBackClick.
        super.onActivityCreated(savedInstanceState);
        if (showBackButton) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
            FragmentUtils.attachToolbar(this, toolbar);
            toolbar.setNavigationOnClickListener(this::onBackClick);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument replaces its default only when its key is present, and the saved panel
        // state is restored only when the fragment is recreated.
        if (getArguments() != null && getArguments().containsKey(ARG_NEED_BACK_BUTTON))
            showBackButton = getArguments().getBoolean(ARG_NEED_BACK_BUTTON, false);
        if (getArguments() != null && getArguments().containsKey(COME_FROM))
            cameFrom = getArguments().getString(COME_FROM);
        if (savedInstanceState != null) {
            viewState = savedInstanceState.getInt("state", 0);
        }
    }

    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    private static final String ARG_NEED_BACK_BUTTON = "arg_need_back_button";
    private static final String COME_FROM = "came_from";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws, so this relies on onViewCreated
        // binding exactly once per view.
        unbinder.unbind();
    }

    @Override
    public void clearInputErrors() {
        updatePhoneError();
        updateEmailError();
        updateMessageError();
    }

    private void onGoToMainClick(View view) {
        presenter.onMessageChanged(cameFrom);
    }

    /**
     * The toolbar arrow and handleBack both pass control to presenter.onSendClicked.
     */
    private void onBackClick(View view) {
        presenter.onSendClicked();
    }

    @Override
    public void setMessageInputWarning(int messageResId) {
        messageInputLayout.setAprilWarning(getString(messageResId));
    }

    /**
     * Passes the back press to the presenter and returns true in every case.
     */
    @Override
    public boolean handleBack() {
        presenter.onSendClicked();
        return true;
    }

    /**
     * The error and warning setters resolve the string resource and give it to the matching input
     * layout; the text watchers clear errors on the next edit.
     */
    @Override
    public void setEmailInputError(int messageResId) {
        emailInputLayout.setAprilError(getString(messageResId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void setPhoneInputWarning(int messageResId) {
        phoneInputLayout.setAprilWarning(getString(messageResId));
    }

    @Override
    public void setPhoneInputError(int messageResId) {
        phoneInputLayout.setAprilError(getString(messageResId));
    }

    @Override
    public void setEmailInputWarning(int messageResId) {
        emailInputLayout.setAprilWarning(getString(messageResId));
    }
}
