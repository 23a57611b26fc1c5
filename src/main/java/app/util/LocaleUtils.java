/*
 * Picks the primary locale from a Resources configuration: the first entry of the locale list on
 * API level N and later, the single locale field before that, and Locale.US when resources is
 * null.
 */
package app.util;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleUtils {

    public static Locale getLocale(Resources resources) {

        Locale locale = null;
        if (resources != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = resources.getConfiguration().getLocales().get(0);
            } else {
                locale = resources.getConfiguration().locale;
            }
        } else {
            locale = Locale.US;
        }

        return locale;
    }
}
