/*
 * Null-tolerant number helpers. A null Number converts to zero, and string parsing returns null or
 * -1 for blank or malformed text, printing the parse error.
 */
package app.util;

import androidx.annotation.Nullable;

public class ParseUtils {

    public static int toIntOrZero(@Nullable Number number) {
        return number == null ? 0 : number.intValue();
    }

    public static double toDoubleOrZero(@Nullable Number number) {
        return number == null ? 0 : number.doubleValue();
    }

    /**
     * Overflowing text such as "3000000000" throws inside parseInt and also yields null.
     */
    public static Integer parseIntOrNull(String countString) {
        try {
            if (StringUtils.hasText(countString)) {
                return Integer.parseInt(countString);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The text "-1" also returns -1, so callers can't tell it apart from a blank or malformed
     * string.
     */
    public static long parseLongOrDefault(String countString) {
        try {
            if (StringUtils.hasText(countString)) {
                return Long.parseLong(countString);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    @Nullable
    public static Long parseLongOrNull(String string) {
        try {
            if (StringUtils.hasText(string)) {
                return Long.parseLong(string);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

}
