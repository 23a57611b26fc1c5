/*
 * Collects the user's birth date on the first profile screen and shows their phone, acting as the
 * view for a ProfileAction presenter. The birth field is masked to dd.MM.yyyy and checked when it
 * loses focus. It can also be filled from a date picker opened by tapping the field's end
 * drawable. Continue goes through LocationPermissionHelper, which calls back into
 * refreshProfileData or retryBirthSubmit. Both end in submitBirthDate, which hands an ISO date to
 * presenter.saveBirthDate, and the presenter then drives showProfile, setLoading and the
 * birth-error methods.
 */
package app.profileinit;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.basket2.UserPrefs;
import app.util.ActivityUtils;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.FragmentUtils;
import app.util.InputValidator;
import app.util.LocaleUtils;
import app.util.LocationHelper;
import app.util.ViewUtils;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.google.android.material.textfield.TextInputLayout;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import maskwatcher.MaskWatcher;

import permission.PermissionRationaleCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import profile.ProfileAction;
import profile.ProfileView;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;

import moxy.MvpAppCompatFragment;

public class ProfileInitFragment extends MvpAppCompatFragment implements ProfileView {

    /**
     * Used by submitBirthDate and the skip menu item; onCreate runs the app component's inject on
     * this fragment before either can fire.
     */
    ProfileAction presenter;

    private TextView phoneView;
    private TextInputLayout birthInputLayout;
    private AppCompatEditText birthInput;
    private TextView birthFormat;
    private ProgressBar progressBar;
    private Button continueButton;

    /**
     * True while the date picker dialog is showing. It blocks a second dialog from another tap and
     * makes the field drop any focus it gains. Only the dismiss listener sets it back to false.
     */
    private boolean datePickerOpen = false;

    public ProfileInitFragment() {
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews(View view) {
        phoneView = view.findViewById(R.id.phone);
        birthInputLayout = view.findViewById(R.id.birth_input_layout);
        birthInput = view.findViewById(R.id.birth_input);
        birthFormat = view.findViewById(R.id.birth_format);
        continueButton = view.findViewById(R.id.continue_button);
        progressBar = view.findViewById(R.id.progress_bar);

        // Only digits are accepted and the dots are inserted automatically, so typing 01021990
        // shows 01.02.1990; the completion callback does nothing.
        MaskedTextChangedListener.Companion.installOn(birthInput,
                "[00].[00].[0000]",
                ProfileInitFragment::onBirthTextChanged);

        // Any edit clears an error left by the focus check or by submit, so an old message does
        // not stay on screen while the user retypes.
        birthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                birthInputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        birthInput.setOnFocusChangeListener(this::onFocusChanged);
        birthInput.setOnTouchListener(this::onBirthTouch);
        continueButton.setOnClickListener(this::onContinueClicked);

        // Formats the phone view with a terminated Russian phone-number mask, so input stops once
        // the mask is full.
        MaskImpl phoneMask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        new MaskWatcher(phoneMask).attachTo(phoneView);
    }

    private static void onBirthTextChanged(boolean filled, String text, String formattedText) {

    }

    private void onFocusChanged(View v, boolean hasFocus) {
        // On losing focus the hint is hidden and the field is checked: first for emptiness, then
        // for date validity, in the same order submitBirthDate uses.
        if (!hasFocus) {
            birthFormat.setVisibility(View.GONE);
            if (TextUtils.isEmpty(ViewUtils.getText(birthInput))) {
                birthInputLayout.setError(getString(R.string.field_is_empty));
            } else if (InputValidator.isDateInvalid(ViewUtils.getText(birthInput))) {
                birthInputLayout.setError(getString(R.string.date_error));
            } else {
                birthInputLayout.setError(null);
            }
        } else {
            birthFormat.setVisibility(View.VISIBLE);
            // Gaining focus while the picker is open gives it straight back, so the keyboard does
            // not come up behind the dialog.
            if (datePickerOpen) {
                birthInput.clearFocus();
            }
        }
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based. Day and month are zero-padded, so year 1990, month 0,
        // day 5 becomes "05.01.1990", which fits the mask.
        month++;
        String date = (dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth) +
                "." +
                (month > 9 ? month : "0" + month) + "." +
                year;
        birthInput.setText(date);
    }

    // Opens the date picker when the drawable at the end of the birth field is tapped
    private boolean onBirthTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable; its width sets the size of
        // the tap area.
        Drawable drawable = birthInput.getCompoundDrawables()[2];
        if (datePickerOpen) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            // A release counts only within the last drawable-width pixels before the field's right
            // edge. For example, with a right edge of 1000 and a 48-pixel drawable, raw X values
            // of 952 or more open the picker.
            if (event.getRawX() >= birthInput.getRight() - drawable.getBounds().width()) {
                datePickerOpen = true;
                String birthString = ViewUtils.getText(birthInput);
                // The picker starts at 1 January 1990 when the field is empty, holds the
                // not_indicated text, or does not parse; otherwise it opens at the date typed.
                int year = 1990;
                int month = 0;
                int day = 1;
                if (!TextUtils.isEmpty(birthString) && !birthString.equals(getString(R.string.not_indicated))) {
                    Date birthDate = DateUtils.parseDotDate(
                            birthString,
                            LocaleUtils.getLocale(getResources()));
                    if (birthDate != null) {
                        Calendar c = Calendar.getInstance();
                        c.setTime(birthDate);
                        year = c.get(Calendar.YEAR);
                        month = c.get(Calendar.MONTH);
                        day = c.get(Calendar.DAY_OF_MONTH);
                    }
                }

                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        birthInputLayout.getContext(),
                        this::onDateSet,
                        year,
                        month,
                        day
                );
                // Capping the picker at the current moment rules out future birth dates.
                datePickerDialog.getDatePicker()
                        .setMaxDate(Calendar.getInstance().getTimeInMillis());
                datePickerDialog.show();
                // Fires on any dismissal, whether a date was set or the dialog was cancelled, so
                // the flag cannot stay set.
                datePickerDialog.setOnDismissListener(this::onDatePickerDismissed);
                // Consumes the touch, so the field does not also handle the tap that opened the
                // dialog.
                return true;
            }
        }
        return false;
    }

    private void onDatePickerDismissed(DialogInterface dialog) {
        datePickerOpen = false;
    }

    private void onContinueClicked(View v) {
        LocationPermissionHelper.requestLocationPermission(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_init, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        FragmentUtils.attachToolbar(this, toolbar);
        setHasOptionsMenu(true);
    }

    /**
     * Called when location access is granted or already held: it stores the location first, then
     * submits the birth date.
     */
    public void refreshProfileData() {
        requestLocation();
        submitBirthDate();
    }

    /**
     * Called when location access is refused or the rationale is cancelled; it submits the birth
     * date without reading a location.
     */
    void retryBirthSubmit() {
        submitBirthDate();
    }

    private void requestLocation() {
        if (getContext() == null) {
            return;
        }

        // Either permission is enough. The last known location may be null, and in that case
        // nothing is saved.
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            Location location = LocationHelper.getInstance().getLastLocation(getContext());
            if (location != null) {
                UserPrefs.getInstance().saveLocation(location);
            }
        }
    }

    private void submitBirthDate() {
        // Result callbacks can arrive after the fragment is detached; stop then, because getString
        // and hideKeyboard need an attached activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        String dateOfBirthday = ViewUtils.getText(birthInput).trim();
        // The text is parsed before it is validated, but the parsed date is used only in the valid
        // branch.
        Date date = DateUtils.parseDotDate(dateOfBirthday, Locale.ENGLISH);
        if (TextUtils.isEmpty(ViewUtils.getText(birthInput))) {
            birthInputLayout.setError(getString(R.string.field_is_empty));
        } else if (InputValidator.isDateInvalid(ViewUtils.getText(birthInput))) {
            birthInputLayout.setError(getString(R.string.date_error));
        } else {
            // Converts the validated dd.MM.yyyy text to the ISO form that the presenter forwards
            // to the profile update.
            String isoDate = DateUtils.formatIsoDate(date, Locale.ENGLISH);
            presenter.saveBirthDate(isoDate);
            ActivityUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void showProfile(ProfileInfo profile) {
        phoneView.setText(profile.getPhone());
        // The birthday is filled only when the profile has one, formatted in the dotted form so
        // that it matches the mask.
        if (profile.getBirthday() != null) {
            birthInput.setText(DateUtils.formatDotDateIn(profile.getBirthday().getTime(), Locale.ENGLISH));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every result to the helper, which acts only on request code 3.
        LocationPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the presenter field is set before the rest of
        // the lifecycle begins.
        AprilApp.getInstance().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ?
                View.VISIBLE :
                View.GONE);
        // The continue button is disabled while a request is running, which stops a second submit
        // from starting alongside it.
        continueButton.setEnabled(!isLoading);
    }

    public ProfileAction createPresenter() {
        return AprilApp.getInstance().getRepository().getProfileInitPresenter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater menuInflater = inflater;
        menuInflater.inflate(R.menu.profile_init_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Skip hands control to the presenter, but the method still returns the superclass result.
        if (item.getItemId() == R.id.menu_skip) {
            presenter.skip();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBirthError() {
        // Turns error display on before setting the message; clearBirthError turns it off again.
        birthInputLayout.setErrorEnabled(true);
        birthInputLayout.setError(getString(R.string.field_is_empty));
    }

    @Override
    public void clearBirthError() {
        birthInputLayout.setErrorEnabled(false);
        birthInputLayout.setError(null);
    }

    /**
     * Accepting the rationale asks the system for permission again; cancelling submits the birth
     * date without a location.
     */
    void showLocationPermissionRationale(PermissionRationaleCallback rationale) {
        DialogHelper.showDialog(
                getContext(),
                getString(R.string.location_alert_title),
                getString(R.string.loaction_alert_message),
                getString(R.string.give_permission),
                 getString(R.string.cancel),
                rationale::onAccept,
                ()-> rationale.cancel()
        );
    }
}
