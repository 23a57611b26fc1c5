package app.util;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlValidator {

    /**
     * A URL passes only if java.net.URL accepts it and both URLUtil.isValidUrl and
     * Patterns.WEB_URL agree. A parse failure prints a stack trace and returns false.
     */
    public static boolean isValidUrl(String url) {
        try {
            new URL(url);
            return URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
