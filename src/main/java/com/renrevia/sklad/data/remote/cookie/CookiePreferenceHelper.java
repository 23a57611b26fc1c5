/*
 * Stores OkHttp cookies in the app's SharedPreferences as a string set under a single key, with
 * one JSON-serialized CookieTemp per entry. The CookieJar in CookiePersistence reads stored
 * cookies through getCookieString and writes new ones through saveCookie. Saving merges by
 * CookieTemp identifier: a cookie from the new list replaces a stored one with the same
 * identifier, and other stored cookies are kept. Stored entries that fail JSON parsing are skipped
 * when read.
 */
package com.renrevia.sklad.data.remote.cookie;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.basket2.PreferencesHelper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.Cookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.CollectionUtils;

public class CookiePreferenceHelper {

    /**
     * One preferences key holds the whole cookie set, so every save rewrites all stored cookies
     * together.
     */
    private static final String COOKIE_KEY = "cookie_key";

    /**
     * Created lazily on the first getInstance call and reused afterwards, so all callers share one
     * SharedPreferences handle.
     */
    private static CookiePreferenceHelper instance;
    private final SharedPreferences preferences;

    private CookiePreferenceHelper() {
        preferences = PreferencesHelper.getPreferences();
    }

    public static CookiePreferenceHelper getInstance() {
        if (instance == null) {
            instance = new CookiePreferenceHelper();
        }

        return instance;
    }

    /**
     * Builds a map keyed by CookieTemp.getIdentifier. It skips null cookies and cookies with an
     * empty name. When two cookies share an identifier, the later one in the list wins. The list
     * itself must not be null, because isEmpty is called on it.
     */
    private Map<String, CookieTemp> getMapTempCookie(List<Cookie> list) {
        final Map<String, CookieTemp> map = new HashMap<>();
        if (!list.isEmpty()) {
            for (Cookie c : list) {
                if (c != null && !TextUtils.isEmpty(c.name())) {
                    CookieTemp cookieTemp = new CookieTemp(c);
                    map.put(cookieTemp.getIdentifier(), cookieTemp);
                }
            }
        }
        return map;
    }

    /**
     * Turns the stored string set back into CookieTemp objects. A missing or empty set gives an
     * empty list. An entry that throws JsonParseException or parses to null is dropped, and the
     * rest are still returned.
     */
    private List<CookieTemp> getTempCookie() {
        final List<CookieTemp> cookieTemps = new ArrayList<>();
        Set<String> set = preferences.getStringSet(COOKIE_KEY, null);
        if (set != null && !set.isEmpty()) {
            for (String s : set) {
                try {
                    CookieTemp cookieTemp = new Gson().fromJson(s, CookieTemp.class);
                    if (cookieTemp != null) {
                        cookieTemps.add(cookieTemp);
                    }
                } catch (JsonParseException ignored) {
                }
            }
        }
        return cookieTemps;
    }

    /**
     * Converts every readable stored CookieTemp into an okhttp3 Cookie without filtering;
     * CookiePersistence.loadForRequest applies the expiry and URL checks afterwards.
     */
    List<Cookie> getCookieString() {
        final List<Cookie> channels = new ArrayList<>();
        List<CookieTemp> list = getTempCookie();
        if (CollectionUtils.isNotEmpty(list)) {
            for (CookieTemp c : list) {
                if (c != null) {
                    channels.add(c.toCookie());
                }
            }
        }
        return channels;
    }

    /**
     * Reports only whether the key holds a non-empty set; entries that are unparsable or expired
     * still count.
     */
    public boolean hasCookie() {
        Set<String> set = preferences.getStringSet(COOKIE_KEY, null);
        return set != null && !set.isEmpty();
    }

    /**
     * Synchronized so that two saves cannot both read the old set and overwrite each other's
     * additions. Example: stored {A, B} plus incoming {B', C}, where B' has B's identifier, gives
     * the saved set {A, B', C}. If the incoming list has no usable cookie, nothing is written and
     * the stored set stays as it was.
     */
    synchronized void saveCookie(List<Cookie> channels) {
        final Set<String> set = new HashSet<>();
        Map<String, CookieTemp> sourceMap = getMapTempCookie(channels);
        if (CollectionUtils.isMapNotEmpty(sourceMap)) {
            List<CookieTemp> tempCookie = getTempCookie();
            if (CollectionUtils.isNotEmpty(tempCookie)) {
                for (CookieTemp c : tempCookie) {
                    // Stored cookies are added only when their identifier is absent, so the
                    // incoming cookie always takes precedence over the stored one.
                    if (c != null && !sourceMap.containsKey(c.getIdentifier())) {
                        sourceMap.put(c.getIdentifier(), c);
                    }
                }
            }
            for (CookieTemp c : sourceMap.values()) {
                if (c != null) {
                    set.add(new Gson().toJson(c));
                }
            }
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a following getCookieString already sees the new set.
            preferences.edit()
                    .putStringSet(COOKIE_KEY, set)
                    .apply();
        }
    }

    /**
     * Putting a null value through SharedPreferences.Editor removes the key, after which hasCookie
     * returns false and getCookieString returns an empty list.
     */
    public void clearCookie() {
        preferences.edit()
                .putString(COOKIE_KEY, null)
                .apply();
    }
}
