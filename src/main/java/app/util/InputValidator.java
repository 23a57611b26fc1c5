/*
 * Validates form input and returns Pair results whose first value says whether the input passed
 * and whose second is a string resource id for the error, or null on success. validateEmail and
 * validatePhone first run validateNotEmpty, so blank input always yields field_is_empty before any
 * format check; isDateInvalid instead returns a plain boolean, relying on DateUtils for parsing
 * and for the lower bound.
 */
package app.util;

import android.util.Pair;
import android.util.Patterns;

import com.renrevia.sklad.R;

import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class InputValidator {

    private static final Pattern emailPattern = Patterns.EMAIL_ADDRESS;

    /**
     * Возвращает true, если дату не удалось разобрать, если она не раньше текущего момента
     * или не позже минимально допустимой даты
     */
    public static boolean isDateInvalid(String dateStr) {

        Date date = DateUtils.parseStrictDotDate(dateStr, Locale.ENGLISH);
        if (date == null) {
            return true;
        }

        if (date.getTime() >= System.currentTimeMillis()) {
            return true;
        }
        if (date.getTime() <= DateUtils.minDateMillis()) {
            return true;
        }
        return false;
    }

    private static boolean isEmailValid(String email){
        return emailPattern.matcher(email).matches();
    }

    public static Pair<Boolean, Integer> validateEmail(String email, Integer emptyErrorId) {

        Pair<Boolean, Integer> pair = validateNotEmpty(email);
        if (!pair.first) {
            return pair;
        }

        boolean isValue = isEmailValid(email);
        Integer errorId = isValue ? null : emptyErrorId != null ? emptyErrorId : R.string.email_incorrect;
        return new Pair<>(isValue, errorId);

    }

    public static Pair<Boolean, Integer> validateNotEmpty(String value) {
        boolean isValue = StringUtils.hasText(value);
        Integer errorId = isValue ? null : R.string.field_is_empty;
        return new Pair<>(isValue, errorId);
    }

    public static Pair<Boolean, Integer> validatePhone(String phone, Integer emptyErrorId) {

        Pair<Boolean, Integer> pair = validateNotEmpty(phone);
        if (!pair.first) {
            return pair;
        }

        boolean isValue = true;
        Integer errorId = null;
        try {
            // Any unsigned value that fits in a long passes; eleven digits always fit, because a long
            // holds up to nineteen.
            Long.parseLong(phone); // to check numeric or not
            // Long.parseLong accepts a leading sign, so "+79001234567" parses; this check rejects
            // it by its first character.
            if (!Character.isDigit(phone.charAt(0))) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e){
            isValue = false;
            errorId = R.string.phone_incorrect;
        }

        // Runs after the numeric check and overrides its error id: "123" ends with emptyErrorId or
        // phone_incorrect, while an eleven-character non-number such as "8900123456a" keeps
        // phone_incorrect.
        if (phone.length() != 11){
            isValue = false;

            errorId = emptyErrorId != null ? emptyErrorId : R.string.phone_incorrect;
        }

        return new Pair<>(isValue, errorId);
    }

}
