/*
 * Helpers that build Set-Cookie headers from CookieSpec values, add a device cookie from stored
 * settings, and turn an HttpCookie max-age into an absolute expiry Date formatted as an HTTP date.
 */
package com.ralderel.sdk.core.internal.utils;

import com.ralderel.sdk.core.CookieSpec;
import com.ralderel.sdk.core.Storage;

import java.net.HttpCookie;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class CookieUtils {

    private static final String TAG = "o";

    /**
     * Example: name a, value b, secure true and no expiry gives a=b;path=/;HttpOnly;Secure, and an
     * expiry appends ;Expires= in GMT HTTP date form.
     */
    public static String toSetCookieHeader(CookieSpec cookie, boolean includeSecureOption) {
        return cookie.getName() + "=" + cookie.getValue() + ";path=/" +
                ";HttpOnly" + (includeSecureOption ? ";Secure" : "") +
                (cookie.getExpires() != null ? ";Expires=" + formatHttpDate(cookie.getExpires()) : "");
    }

    public static boolean isHttps(String url) {
        return url.startsWith("https://");
    }

    public static Set<CookieSpec> addDeviceCookie(Storage storage, Set<CookieSpec> cookies) {
        var prefix = DeviceSettings.getCookieNamePrefix(storage);
        var device = DeviceSettings.getDeviceIdentifier(storage);
        // If either stored value is missing, the caller's own set is returned, not a copy.
        if (prefix == null || device == null) {
            return cookies;
        }
        // Copies rather than changing the given set; the device cookie has no expiry, so its
        // header carries no Expires.
        HashSet<CookieSpec> newCookies = new HashSet<>(cookies);
        newCookies.add(new CookieSpec(prefix + "-device", device, null));
        return newCookies;
    }

    public static Date getExpiryDate(HttpCookie cookie) {
        try {
            if (cookie.getMaxAge() == -1L) { //this means expires at session end
                return null;
            }
            // Max-age is in seconds: 3600 gives now plus 3,600,000 ms, and 0 gives now.
            return new Date(System.currentTimeMillis() + (cookie.getMaxAge() * 1000L));
        } catch (Exception e) {
            Logger.error(TAG, "Failed to obtain date from HttpCookie: ", e.getMessage());
            throw new IllegalStateException("Failed to obtain date from HttpCookie");
        }
    }

    public static String formatHttpDate(Date date) {
        // A new formatter for each call, since SimpleDateFormat is not thread-safe; the English
        // locale and GMT fix the names and zone that an HTTP date needs.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(date);
    }
}
