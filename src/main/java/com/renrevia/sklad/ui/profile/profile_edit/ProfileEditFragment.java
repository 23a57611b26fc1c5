/*
 * Shows and edits the signed-in user's profile as a Moxy view. The presenter pushes state into the
 * fragment through the view-interface callbacks, and the click, touch and text listeners wired in
 * setupViews forward user actions back to it. The birth date is either typed through a dd.mm.yyyy
 * mask or picked in a DatePickerDialog, checked locally, and sent to the presenter as an ISO date.
 * The datePickerOpened flag is shared by the touch, focus and dismiss handlers so that only one
 * picker is open at a time. profileLoaded keeps the logout menu item hidden until initFields or
 * showNotAuthorized has run.
 */
package com.renrevia.sklad.ui.profile.profile_edit;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.data.entity.profile.ProfileInfoWithCity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Date;

import events.MainScreenOpenEvent;

import ru.tinkoff.decoro.MaskImpl;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;
import app.profile.ProfileEditPresenter;
import app.profile.ProfileEditView;
import di.AppInjector;
import app.util.ActivityUtils;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.InputValidator;
import app.util.LocaleUtils;
import app.util.ViewUtils;

import moxy.MvpAppCompatFragment;

public class ProfileEditFragment extends MvpAppCompatFragment implements ProfileEditView, BackHandler {
	/**
	 * Analytics tracker assigned from outside, for example through
	 * ProfileEditInjector.setScreenTracker; onResume and onPause call it, so it must be set before
	 * the fragment resumes.
	 */
	TrackingManager screenTracker;

	/**
	 * Arguments key under which newInstance stores whether the toolbar shows a back arrow;
	 * onCreate reads it back.
	 */
	private static final String ARG_NEED_HOME_BUTTON = "arg_need_home_button";
	/**
	 * Receives every user action forwarded by the listeners, dialog callbacks and menu handler
	 * below.
	 */
	ProfileEditPresenter presenter;
	private ProgressBar progressBar;
	private TextView phoneText;
	private TextInputLayout birthInputLayout;
	private AppCompatEditText birthInput;
	private TextView birthFormat;

	private TextInputLayout emailInputLayout;
	private AppCompatEditText emailInput;
	private Button continueButton;
	private Button deleteProfileButton;
	private TextView cityValue;
	private View authButton;
	private View profileContainer;
	/**
	 * datePickerOpened is true from the tap that opens the picker until the dialog is dismissed.
	 * profileLoaded stays false, hiding the logout item, until initFields or showNotAuthorized
	 * sets it.
	 */
	private boolean datePickerOpened = false, profileLoaded = false;
	private View electronicCheckBlock;
	private CheckBox electronicCheckBox;
	private TextView electronicCheckAgreeTitle;
	private TextView electronicCheckAgreeDescription;
	private Button confirmEmailButton;
	private TextView timerForSendEmail;
	private ProgressBar confirmEmailProgress;
	private ProgressBar checkStateProgress;

	/**
	 * Puts the flag into the arguments Bundle rather than a field, so the value survives when the
	 * framework recreates the fragment through its empty constructor.
	 */
	public static ProfileEditFragment newInstance(boolean needHomeButton) {
		ProfileEditFragment fragment = new ProfileEditFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_NEED_HOME_BUTTON, needHomeButton);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Stays false when the arguments lack the key.
	 */
	private boolean needHomeButton = false;
	private View stockMailingBlock;
	private CheckBox stockMailingCheckBox;
	private ProgressBar stockMailingProgress;
	private TextView stockMailingDescription;

	public ProfileEditPresenter createPresenter() {
		ProfileEditPresenter presenter = AprilApp.getInstance().getAppComponent().getProfileEditPresenter();
		// The router is set only when getParentFragment() implements RouterProvider; otherwise the presenter is
		// returned without one.
		if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
			presenter.setRouter(((RouterProvider) getParentFragment()).getRouter());
		}
		return presenter;
	}

	/**
	 * Clears both the error text and the reserved error area of the email and birth date layouts.
	 */
	@Override public void clearInputErrors() {
		emailInputLayout.setError(null);
		emailInputLayout.setErrorEnabled(false);
		birthInputLayout.setErrorEnabled(false);
		birthInputLayout.setError(null);
	}

	/**
	 * Precondition: a non-null getActivity() must implement RouterProvider, or the cast throws
	 * ClassCastException.
	 */
	@Override public void goToAuth() {
		if (getActivity() != null) {
			((RouterProvider) getActivity()).getRouter().openScreen("screen_auth");
		}
	}

	/**
	 * Swaps the sign-in prompt for the profile form, then fills it. A null profile still shows the
	 * form with whatever the fields held, and a null birthday leaves the birth field untouched.
	 */
	@Override public void initFields(ProfileInfoWithCity profile) {

		ViewUtils.setVisible(profileContainer);
		ViewUtils.setGone(authButton);
		if (profile != null) {
			updateCheckAgreeBlock(profile.isEmailConfirmed(), profile.isElectronicCheckAgree());
			updateStockMailingAgreeBlock(profile.isStockMailingAgree());
			phoneText.setText(profile.getPhone());
			if (profile.getBirthday() != null)
				birthInput.setText(DateUtils.formatDotDateIn(profile.getBirthday().getTime(), LocaleUtils.getLocale(getResources())));
			// Setting the text fires the email TextWatcher, so the presenter's onEmailChanged runs
			// with the loaded address.
			emailInput.setText(profile.getEmail());
			cityValue.setText(profile.getCityName());
		}
		// Invalidating the menu makes onCreateOptionsMenu run again, so the logout item becomes visible.
		profileLoaded = true;
		if (getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}
	}

	/**
	 * Opens GlobalActivity with the auth flag set, then finishes getActivity().
	 */
	@Override public void goToLogin() {
		if (getActivity() != null) {
			Intent intent = new Intent(getActivity(), GlobalActivity.class);
			intent.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false);
			intent.putExtra("NEED_AUTH", true);
			intent.putExtra("NEED_PLAY_ANIMATION", false);
			startActivity(intent);
			// Finishing the host activity removes this screen, so going back from the login flow
			// does not return here.
			getActivity().finish();
		}
	}

	/**
	 * Hides the form and shows the sign-in button. profileLoaded is still set, so the logout item
	 * becomes visible here as well.
	 */
	@Override public void showNotAuthorized() {
		ViewUtils.setGone(profileContainer);
		ViewUtils.setVisible(authButton);
		profileLoaded = true;
		if (getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}
	}

	/**
	 * Injects dependencies, reads needHomeButton from the arguments, and enables the options menu
	 * so that onCreateOptionsMenu is called.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppInjector.getComponent().inject(this);
		Bundle args = getArguments();
		if (args != null && args.containsKey(ARG_NEED_HOME_BUTTON)) {
			needHomeButton = args.getBoolean(ARG_NEED_HOME_BUTTON, false);
		}
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_profile_edit, container, false);
	}

	@Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViews(view);
	}

	/**
	 * Looks up every view and wires the listeners; the SuppressLint covers the touch listener on
	 * birthInput, which handles taps without calling performClick.
	 */
	@SuppressLint("ClickableViewAccessibility") private void setupViews(View rootView) {
		Toolbar toolbar = rootView.findViewById(R.id.toolbar);
		if (needHomeButton) {
			// The back arrow is shown only on request, but the navigation listener below is set in
			// either case.
			toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
		}
		FragmentUtils.attachToolbar(this, toolbar);
		toolbar.setNavigationOnClickListener(this::onNavigationClick);

		phoneText = rootView.findViewById(R.id.phone);

		birthInputLayout = rootView.findViewById(R.id.birth_input_layout);
		birthInput = rootView.findViewById(R.id.birth_input);
		birthFormat = rootView.findViewById(R.id.birth_format);
		emailInputLayout = rootView.findViewById(R.id.email_input_layout);
		emailInput = rootView.findViewById(R.id.email_input);
		continueButton = rootView.findViewById(R.id.continue_button);
		deleteProfileButton = rootView.findViewById(R.id.delete_profile_button);
		progressBar = rootView.findViewById(R.id.progress_bar);

		View choose_city_section = rootView.findViewById(R.id.choose_city_section);
		cityValue = rootView.findViewById(R.id.city_value);
		authButton = rootView.findViewById(R.id.auth_button);
		profileContainer = rootView.findViewById(R.id.profile_container);
		electronicCheckBlock = rootView.findViewById(R.id.electronicCheckBlock);
		electronicCheckBox = rootView.findViewById(R.id.electronicCheckBox);
		electronicCheckAgreeTitle = rootView.findViewById(R.id.electronicCheckAgreeTitle);
		electronicCheckAgreeDescription = rootView.findViewById(R.id.electronicCheckAgreeDescription);
		confirmEmailButton = rootView.findViewById(R.id.confirmEmail);
		timerForSendEmail = rootView.findViewById(R.id.timerForSendEmail);
		confirmEmailProgress = rootView.findViewById(R.id.progressConfirmEmail);
		checkStateProgress = rootView.findViewById(R.id.progressUpdateCheckState);
		stockMailingBlock = rootView.findViewById(R.id.stockMailingBlock);
		stockMailingProgress = rootView.findViewById(R.id.progressUpdateStockMailingState);
		stockMailingCheckBox = rootView.findViewById(R.id.stockMailingCheckBox);
		stockMailingDescription = rootView.findViewById(R.id.stockMailingAgreeDescription);

		// Restricts the birth field to two digits, a dot, two digits, a dot and four digits. The
		// value callback is a no-op because the text is read straight from the field when needed.
		com.redmadrobot.inputmask.MaskedTextChangedListener.Companion.installOn(birthInput, BIRTH_DAY_MASK, ProfileEditFragment::ignoreMaskChange);
		// Clears the birth error on any edit, so a stale error from focus loss or Continue does
		// not linger while the user types.
		birthInput.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}
			@Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				birthInputLayout.setError(null);
			}
			@Override public void afterTextChanged(final Editable s) {
			}
		});

		confirmEmailButton.setOnClickListener(this::onConfirmEmailClick);
		electronicCheckBlock.setOnClickListener(this::onElectronicCheckClick);
		setupStockMailingDescription();
		stockMailingBlock.setOnClickListener(this::onStockMailingClick);

		// Every change to the email text, including the programmatic setText in initFields, is
		// reported to the presenter after the edit completes.
		emailInput.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override public void afterTextChanged(Editable editable) {
				presenter.onEmailChanged(editable.toString());
			}
		});
		birthInput.setOnFocusChangeListener(this::onBirthFocusChange);
		birthInput.setOnTouchListener(this::onBirthInputTouch);
		continueButton.setOnClickListener(this::onContinueClick);
		deleteProfileButton.setOnClickListener(this::onDeleteProfileClick);
		choose_city_section.setOnClickListener(this::onChooseCityClick);
		authButton.setOnClickListener(this::onAuthClick);

		// Formats the phone display with decoro's predefined Russian phone slots; the terminated
		// mask accepts no characters beyond its last slot.
		final MaskImpl maskImpl = MaskImpl.createTerminated(ru.tinkoff.decoro.slots.PredefinedSlots.RUS_PHONE_NUMBER);
		new ru.tinkoff.decoro.watchers.MaskFormatWatcher(maskImpl).installOn(phoneText);
	}

	private void setupStockMailingDescription() {
		String baseText = getString(R.string.profile_enable_stock_mailing_description);
		int subTextIndex = baseText.indexOf(getString(R.string.profile_enable_stock_mailing_description_part));
		int subTextLength = getString(R.string.profile_enable_stock_mailing_description_part).length();
		int subTextIndexEnd = subTextIndex + subTextLength;
		SpannableString ss = new SpannableString(baseText);

		// The link is drawn without underline in the link colour. When getActivity() is null, the colour
		// from super is kept.
		URLSpan urlSpan = new URLSpan("https://docs.pharmacy.example/newsletter-agreement.pdf") {
			@Override public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				if (getActivity() != null) {
					ds.setColor(ContextCompat.getColor(getActivity(), R.color.blue_link_default_500));
				}
			}
		};
		// Drawn in the secondary text colour without underline, so this span looks like plain text
		// while still reacting to taps.
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				if (getActivity() != null) {
					ds.setColor(ContextCompat.getColor(getActivity(), R.color.secondary_text_color));
				}
			}
			@Override public void onClick(View view) {
				// Sends the inverse of the current checked state; the checkbox itself is not
				// toggled here.
				presenter.updateStockMailingAgree(!stockMailingCheckBox.isChecked());
			}
		};

		ss.setSpan(urlSpan, subTextIndex, subTextIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Covers everything from the start of the text up to the linked phrase.
		ss.setSpan(clickableSpan, 0, subTextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		stockMailingDescription.setText(ss);
		// Without LinkMovementMethod, neither span would receive clicks.
		stockMailingDescription.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Each [0] is a required digit in the inputmask syntax, so the field accepts text such as
	 * 05.03.1990.
	 */
	private static final String BIRTH_DAY_MASK = "[00].[00].[0000]";
	/**
	 * No-op value listener required by installOn.
	 */
	private static void ignoreMaskChange(boolean isChanged, String formattedValue, String extractedValue) {}
	/**
	 * On losing focus, hides the format hint and validates: empty text shows field_is_empty, a
	 * malformed date shows date_error, and otherwise the error is cleared. On gaining focus, shows
	 * the hint, and if the picker is already open drops focus again at once.
	 */
	private void onBirthFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			birthFormat.setVisibility(View.GONE);
			if (TextUtils.isEmpty(ViewUtils.getText(birthInput))) {
				birthInputLayout.setError(getString(R.string.field_is_empty));
			} else {
				if (InputValidator.isDateInvalid(ViewUtils.getText(birthInput))) {
					birthInputLayout.setError(getString(R.string.date_error));
				} else {
					birthInputLayout.setError(null);
				}
			}
		} else {
			birthFormat.setVisibility(View.VISIBLE);
			if (datePickerOpened) {
				birthInput.clearFocus();
			}
		}
	}
	// Opens the date picker when the drawable at the end of the birth date field is tapped.
	private boolean onBirthInputTouch(View view, MotionEvent motionEvent) {
		// The flag stops repeated taps from opening a second dialog before the first is dismissed.
		if (!datePickerOpened) {
			if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_POINTER_UP) {
				// Index 2 of getCompoundDrawables is the end drawable; only taps within its width
				// from the right edge count.
				if (motionEvent.getRawX() >= (birthInput.getRight() - birthInput.getCompoundDrawables()[2].getBounds().width())) {
					datePickerOpened = true;
					// The picker starts at 1 January 1990 when the field is empty, holds the
					// not_indicated text, or fails to parse. Calendar months are zero-based, so
					// month 0 is January.
					int year = 1990;
					int month = 0;
					int day = 1;
					Date date;
					String selectedDate = ViewUtils.getText(birthInput);
					// The assignment inside the condition keeps the parsed date when every check
					// passes. Short-circuiting leaves date unassigned on the other paths, which is
					// why it is then set to null explicitly.
					if (TextUtils.isEmpty(selectedDate) || selectedDate.equals(getString(R.string.not_indicated))
							|| (date = DateUtils.parseDotDate(selectedDate, LocaleUtils.getLocale(getResources()))) == null) {
						date = null;
					}
					if (date != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTime(date);
						year = cal.get(Calendar.YEAR);
						month = cal.get(Calendar.MONTH);
						day = cal.get(Calendar.DAY_OF_MONTH);
					}
					DatePickerDialog datePickerDialog = new DatePickerDialog(birthInputLayout.getContext(),
						this::onDateSet,
						year,
						month,
						day);
					// The upper limit is the current moment, so future birth dates cannot be
					// picked.
					datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
					datePickerDialog.show();
					// The dismiss listener resets datePickerOpened whether a date was chosen or
					// the dialog was cancelled.
					datePickerDialog.setOnDismissListener(this::onDatePickerDismiss);
					// Consuming the up event keeps it from the EditText's own touch handling.
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Validates the birth field the same way as focus loss, then parses the dotted text and passes
	 * only the ISO date string to the presenter. A date that passes validation but fails to parse
	 * is sent as an empty string.
	 */
	private void onContinueClick(View view) {
		ActivityUtils.hideKeyboard(getActivity());
		if (TextUtils.isEmpty(ViewUtils.getText(birthInput))) {
			birthInputLayout.setError(getString(R.string.field_is_empty));
		} else if (InputValidator.isDateInvalid(ViewUtils.getText(birthInput))) {
			birthInputLayout.setError(getString(R.string.date_error));
		} else {
			Date date = DateUtils.parseDotDate(ViewUtils.getText(birthInput), LocaleUtils.getLocale(getResources()));
			final String isoDate = (date != null) ? DateUtils.formatIsoDate(date, LocaleUtils.getLocale(getResources())) : "";
			presenter.updateProfile(isoDate);
		}
	}
	/**
	 * Builds dd.mm.yyyy with zero padding and a one-based month: year 1990, month 2, day 5 becomes
	 * 05.03.1990. Setting the text fires the birth TextWatcher, which clears any error.
	 */
	private void onDateSet(final DatePicker view, final int year, final int month, final int dayOfMonth) {
		int month_int = month + 1;
		final String day = (dayOfMonth > 9) ? String.valueOf(dayOfMonth) : "0" + dayOfMonth;
		final String month_str = (month_int > 9) ? String.valueOf(month_int) : "0" + month_int;
		String date_str = day + "." + month_str + "." + year;
		birthInput.setText(date_str);
	}
	private void onDatePickerDismiss(DialogInterface dialogInterface) {
		datePickerOpened = false;
	}
	/**
	 * Delegates to the activity's back handling instead of popping anything here.
	 */
	private void onNavigationClick(View view) {
		if (getActivity() != null) {
			getActivity().onBackPressed();
		}
	}

	@Override public void onEmailInputError() {
		emailInputLayout.setErrorEnabled(true);
		emailInputLayout.setError(getString(R.string.email_incorrect));
	}

	/**
	 * Always shows the empty-field message, whatever the presenter found wrong.
	 */
	@Override public void onBirthInputError() {
		birthInputLayout.setErrorEnabled(true);
		birthInputLayout.setError(getString(R.string.field_is_empty));
	}

	/**
	 * Shown when deletion is refused; the positive button asks the presenter to open the orders
	 * screen, and the negative button only closes the dialog.
	 */
	@Override public void showDialogErrorDeleteProfile(String title, String message) {
		DialogHelper.showDialog(getContext(),
				title,
				message,
				getString(R.string.profile_delete_my_order),
				getString(R.string.profile_delete_close),
				this::onDeleteOrderConfirm,
				null);
	}

	/**
	 * message is a string resource id, resolved here; confirming calls the presenter's
	 * deleteProfile.
	 */
	@Override public void showDialogWarningDeleteProfile(int message) {
		DialogHelper.showDialog(getContext(),
				getString(R.string.profile_delete_title),
				getString(message),
				getString(R.string.profile_delete_yes),
				getString(R.string.profile_delete_cancel),
				this::onDeleteProfileConfirm,
				null);
	}

	private void onDeleteProfileClick(View view) {
		presenter.onDeleteProfileClick();
	}

	private void onChooseCityClick(View view) {
		presenter.onChooseCityClick();
	}

	private void onAuthClick(View view) {
		goToLogin();
	}

	/**
	 * The email is trimmed before it is sent to the presenter for confirmation.
	 */
	private void onConfirmEmailClick(View view) { presenter.sendConfirmEmail(ViewUtils.getText(emailInput).trim()); }

	/**
	 * Requests the opposite of the current checked state; the checkbox itself is not changed here.
	 */
	private void onElectronicCheckClick(View view) { presenter.updateElectronicCheckAgree(electronicCheckBox.isChecked() == false); }

	private void onStockMailingClick(View view) { presenter.updateStockMailingAgree(stockMailingCheckBox.isChecked() == false); }

	private boolean onLogoutMenuClick(MenuItem item) {
		showLogoutDialog();
		return true;
	}

	/**
	 * Runs again after each invalidateOptionsMenu, so the logout item's visibility follows
	 * profileLoaded.
	 */
	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.profile_menu, menu);
		MenuItem item = menu.findItem(R.id.logout);
		item.setVisible(profileLoaded);
		item.setOnMenuItemClickListener(this::onLogoutMenuClick);
	}

	private void showLogoutDialog() {
		DialogHelper.showDialog(getContext(),
				getString(R.string.attention),
				getString(R.string.logout_alert),
				getString(R.string.ok),
				getString(R.string.cancel),
				this::onLogoutConfirm, null);
	}

	/**
	 * ms is the remaining time, formatted by FormatUtils and placed into the timer string.
	 */
	@Override public void updateTimer(long ms) {
		timerForSendEmail.setText(getString(R.string.profile_confirm_email_timer, FormatUtils.formatDuration(getActivity(), ms)));
		ViewUtils.setVisible(timerForSendEmail);
	}

	/**
	 * When the timer ends, the current trimmed email is reported again through the same presenter
	 * call the email watcher uses, and the timer text is hidden.
	 */
	@Override public void timerOff() {
		presenter.onEmailChanged(ViewUtils.getText(emailInput).trim());
		ViewUtils.setGone(timerForSendEmail);
	}

	/**
	 * INVISIBLE rather than GONE keeps the space reserved, so the layout does not shift while the
	 * button and the spinner swap.
	 */
	@Override public void showLoadingConfirmEmail(boolean showLoading) {
		if (showLoading) {
			ViewUtils.setInvisible(confirmEmailButton);
			ViewUtils.setVisible(confirmEmailProgress);
		} else {
			ViewUtils.setInvisible(confirmEmailProgress);
			ViewUtils.setVisible(confirmEmailButton);
		}
	}

	@Override public void setConfirmButtonEnabled(boolean confirmButtonEnabled) {
		confirmEmailButton.setEnabled(confirmButtonEnabled);
	}

	/**
	 * Disables the block while the request runs, so taps are ignored, and swaps the checkbox for a
	 * spinner.
	 */
	@Override public void showLoadingUpdateElectronicCheckAgreement(boolean showLoading) {
		electronicCheckBlock.setEnabled(!showLoading);
		if (showLoading) {
			ViewUtils.setInvisible(electronicCheckBox);
			ViewUtils.setVisible(checkStateProgress);
		} else {
			ViewUtils.setInvisible(checkStateProgress);
			ViewUtils.setVisible(electronicCheckBox);
		}
	}

	/**
	 * Every view in the block is enabled only when the email is confirmed. An unconfirmed email
	 * forces the box unchecked whatever isCheckEnabled says and shows the needs-confirmation text.
	 * The email field's end icon becomes the green check or the error icon to match.
	 */
	@Override public void updateCheckAgreeBlock(Boolean isEmailConfirmed, Boolean isCheckEnabled) {
		electronicCheckAgreeDescription.setEnabled(isEmailConfirmed);
		electronicCheckBox.setEnabled(isEmailConfirmed);
		electronicCheckAgreeTitle.setEnabled(isEmailConfirmed);
		electronicCheckBlock.setEnabled(isEmailConfirmed);
		int drawable;
		if (isEmailConfirmed) {
			electronicCheckBox.setChecked(isCheckEnabled);
			electronicCheckAgreeDescription.setText(getString(R.string.profile_enable_electronic_check_description));
			drawable = R.drawable.ic_baseline_check_circle_green;
		} else {
			electronicCheckBox.setChecked(false);
			electronicCheckAgreeDescription.setText(getString(R.string.profile_enable_electronic_check_need_confirm_email));
			drawable = R.drawable.ic_baseline_error;
		}
		emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
	}

	@Override public void updateStockMailingAgreeBlock(Boolean isStockMailingAgree) {
		stockMailingCheckBox.setChecked(isStockMailingAgree);
	}

	/**
	 * Same swap as the electronic-check block: the block is disabled and the checkbox is replaced
	 * by a spinner while the request runs.
	 */
	@Override public void showLoadingUpdateStockMailingAgreement(boolean showLoading) {
		stockMailingBlock.setEnabled(!showLoading);
		if (showLoading) {
			ViewUtils.setInvisible(stockMailingCheckBox);
			ViewUtils.setVisible(stockMailingProgress);
		} else {
			ViewUtils.setInvisible(stockMailingProgress);
			ViewUtils.setVisible(stockMailingCheckBox);
		}
	}

	@Override public void showErrorUpdateCheckboxAgreeState() {
		DialogHelper.showSingleButtonDialog(getActivity(), null, getString(R.string.profile_error_update_electronic_agreement), getString(R.string.ok), null);
	}

	@Override public void showSuccess() {
		DialogHelper.showSingleButtonDialog(getActivity(),
											null,
											getString(R.string.profile_successfully_updated),
											getString(R.string.ok),
											null);
	}

	/**
	 * After the agreement update succeeds, the current trimmed email is reported to the presenter
	 * again.
	 */
	@Override public void successUpdateElectronicCheckAgreeState() {
		presenter.onEmailChanged(ViewUtils.getText(emailInput).trim());
	}

	/**
	 * Disables Continue and Delete while the main request runs, so neither can be sent twice.
	 */
	@Override public void showLoading(boolean showLoading) {
		progressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
		continueButton.setEnabled(!showLoading);
		deleteProfileButton.setEnabled(!showLoading);
	}

	/**
	 * Pressing OK posts the sticky refresh event.
	 */
	@Override public void showSuccessSendConfirmEmail() {
		DialogHelper.showSingleButtonDialog(getActivity(),
											getString(R.string.profile_success_send_email_title),
											getString(R.string.profile_success_send_email_description),
											getString(R.string.ok),
											ProfileEditFragment::postRefreshEvent);
	}

	@Override public void showErrorSendConfirmEmail() {
		DialogHelper.showSingleButtonDialog(getActivity(),
											null,
											getString(R.string.profile_error_send_email),
											getString(R.string.ok),
											null);
	}

	private void onDeleteOrderConfirm() {
		presenter.openMyOrders();
	}

	private void onDeleteProfileConfirm() {
		presenter.deleteProfile();
	}

	private void onLogoutConfirm() {
		presenter.logout();
	}

	/**
	 * A sticky post is kept by EventBus and also delivered to subscribers that register later.
	 */
	private static void postRefreshEvent() {
		org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MainScreenOpenEvent());
	}

	/**
	 * Back is always consumed here; the presenter decides what happens next.
	 */
	@Override public boolean handleBack() {
		presenter.onBackPressed();
		return true;
	}

	/**
	 * Screen open is tracked on resume and screen view on pause, so each visible period reports
	 * both.
	 */
	@Override public void onResume() {
		super.onResume();
		screenTracker.trackScreenOpen(AnalyticsScreen.PROFILE);
	}

	@Override public void onPause() {
		super.onPause();
		screenTracker.trackScreenView(AnalyticsScreen.PROFILE);
	}

}
