/*
 * Copies every attribute of an OkHttp Cookie into plain fields in the constructor, and toCookie
 * rebuilds an equivalent Cookie from them. getIdentifier gives the key that keeps one cookie per
 * name, domain and path.
 */
package com.renrevia.sklad.data.remote.cookie;

import okhttp3.Cookie;

/**
 * A cookie in a form Gson can store in the preferences; one cookie per name, domain and path.
 */
class CookieTemp {
    private String name;
    private String value;
    private long expiresAt;
    private String domain;
    private String path;
    private boolean secure;
    private boolean httpOnly;
    private boolean hostOnly;

    CookieTemp(Cookie cookie) {
        name = cookie.name();
        value = cookie.value();
        expiresAt = cookie.expiresAt();
        domain = cookie.domain();
        path = cookie.path();
        secure = cookie.secure();
        httpOnly = cookie.httpOnly();
        hostOnly = cookie.hostOnly();
    }

    String getIdentifier() {
        // Example: cookie "sid" for domain "example.com" and path "/" gives "sid|example.com|/";
        // cookies differing only in value or expiry share one identifier.
        return name + "|" + domain + "|" + path;
    }

    Cookie toCookie() {
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt)
                .path(path);
        // hostOnlyDomain keeps the host-only flag, so the rebuilt cookie matches only that exact
        // host and not the subdomains domain() would allow.
        if (hostOnly) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        if (secure) {
            builder.secure();
        }
        if (httpOnly) {
            builder.httpOnly();
        }
        return builder.build();
    }
}
