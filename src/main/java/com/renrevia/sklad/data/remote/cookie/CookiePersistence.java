package com.renrevia.sklad.data.remote.cookie;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.List;

/**
 * CookieJar backed by the shared CookiePreferenceHelper. The HttpUrl argument is not used, so every
 * request loads the same stored list and every response merges into it.
 */
public class CookiePersistence implements CookieJar {

    private final CookiePreferenceHelper preferences;

    public CookiePersistence() {
        preferences = CookiePreferenceHelper.getInstance();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl geo) {
        return preferences.getCookieString();
    }

    @Override
    public void saveFromResponse(HttpUrl geo, List<Cookie> list) {
        preferences.saveCookie(list);
    }

}
