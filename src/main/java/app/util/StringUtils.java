/*
 * String helpers. They include null-safe emptiness checks that count whitespace as text, wrappers
 * that return "" for null or empty input, joining, flooring, MD5 hex and app string lookups.
 */
package app.util;

import android.text.Editable;

import com.renrevia.sklad.AprilApp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class StringUtils {

    public static String floorToString(float a) {
        // Math.floor rounds toward negative infinity, so 2.7f gives "2" and -2.3f gives "-3". The
        // default locale decides which digits are shown.
        int i = (int) Math.floor(a);
        return String.format(Locale.getDefault(), "%d", i);
    }

    /**
     * Соединяет непустые строки через разделитель
     */
    public static String joinNonEmpty(String delimiter, List<String> data) {
        // Null and empty items are skipped, and the delimiter goes only between kept items. ", "
        // over ["a", "", null, "b"] gives "a, b", and input with no kept items gives "".
        Objects.requireNonNull(delimiter);
        Objects.requireNonNull(data);

        String result = "";

        for (String item : data) {
            if (StringUtils.hasText(item)) {
                if (result.isEmpty()) {
                    result = result.concat(item);
                } else {
                    result = result.concat(delimiter).concat(item);
                }
            }
        }
        return result;
    }

    public static String md5Hex(String string) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        // The bytes come from the platform default charset. Each digest byte becomes two lowercase
        // hex digits, with a leading 0 below 0x10, so 0x0a gives "0a" and the result has 32
        // characters. The method returns null if MD5 is unavailable.
        byte[] array = md.digest(string.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            int b = 0xFF & array[i];
            if (b < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(b));
        }
        return sb.toString();
    }

    public static String wrapInBraces(String s) {
        if (isNullOrEmpty(s)) {
            return "";
        } else {
            return String.format("{%s}", s);
        }
    }

    public static String wrapInParens(String s) {
        if (isNullOrEmpty(s)) {
            return "";
        } else {
            return String.format("(%s)", s);
        }
    }

    public static String wrapInQuotes(String s) {
        if (isNullOrEmpty(s)) {
            return "";
        } else {
            return String.format("\"%s\"", s);
        }
    }

    public static String wrapInBrackets(String s) {
        if (isNullOrEmpty(s)) {
            return "";
        } else {
            // The opening bracket is followed by a colon, so "x" gives "[:x]".
            return String.format("[:%s]", s);
        }
    }

    public static String getStringRes(int resId) {
        // The app instance must exist when this is called.
        return AprilApp.getInstance().getString(resId);
    }

    public static String orEmpty(String s) {
        return isNullOrEmpty(s) ? "" : s;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean hasEditableText(Editable editable) {
        return editable != null && hasText(editable.toString());
    }

    public static boolean hasText(String s) {
        // Whitespace-only strings count as text here.
        return s != null && !s.isEmpty();
    }
}
