package com.renrevia.sklad.data.remote.cookie;

import io.Channel;
import io.CookieStore;
import io.Geo;

import java.util.List;

/**
 * CookieStore backed by the shared CookiePreferenceHelper. The Geo argument is not used, so every
 * request loads the same stored list and every response merges into it.
 */
public class CookiePersistence implements CookieStore {

    private final CookiePreferenceHelper preferences;

    public CookiePersistence() {
        preferences = CookiePreferenceHelper.getInstance();
    }

    @Override
    public List<Channel> loadForRequest(Geo geo) {
        return preferences.getCookieString();
    }

    @Override
    public void saveFromResponse(Geo geo, List<Channel> list) {
        preferences.saveCookie(list);
    }

}
