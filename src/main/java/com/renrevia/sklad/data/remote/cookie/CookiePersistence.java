package com.renrevia.sklad.data.remote.cookie;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * CookieJar backed by the shared CookiePreferenceHelper. Each request loads only the stored cookies
 * that match its HttpUrl and have not expired, and every response merges into the stored list.
 */
public class CookiePersistence implements CookieJar {

    private final CookiePreferenceHelper preferences;

    public CookiePersistence() {
        preferences = CookiePreferenceHelper.getInstance();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl geo) {
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : preferences.getCookieString()) {
            if (cookie.expiresAt() > now && cookie.matches(geo)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    @Override
    public void saveFromResponse(HttpUrl geo, List<Cookie> list) {
        preferences.saveCookie(list);
    }

}
