/*
 * String and version helpers: word capitalization, app version name and version code from the
 * package manager, a fixed core version, the word after a marker, and comparison of dotted version
 * strings.
 */
package com.obledor.android.core.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

public class StringUtils {
    /**
     * Uppercases the first letter at the start and after each whitespace and leaves every other
     * character as is. Non-letters don't consume the pending capital, so "hello wORLD 2x" becomes
     * "Hello WORLD 2X".
     */
    public static String capitalize(final String line) {
        if (TextUtils.isEmpty(line)) {
            return line;
        }

        char[] arr = line.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    /**
     * Returns "" when the package lookup fails.
     */
    public static String getAppVersion() {
        String appVersion = "";
        PackageInfo pInfo = null;
        try {
            pInfo = CoreApplicationClass.getInstance().getContext().getPackageManager()
                    .getPackageInfo(CoreApplicationClass.getInstance().getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        if (pInfo != null)
            appVersion = pInfo.versionName;
        return appVersion;
    }

    public static String getAppVersionCode() {
        String appVersionCode = "";
        PackageInfo pInfo = null;
        try {
            pInfo = CoreApplicationClass.getInstance().getContext().getPackageManager()
                    .getPackageInfo(CoreApplicationClass.getInstance().getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        if (pInfo != null) {
            // API 28 and up read the long version code; older versions use the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                appVersionCode = String.valueOf(pInfo.getLongVersionCode());
            else
                appVersionCode = String.valueOf(pInfo.versionCode);
        }
        return appVersionCode;
    }

    public static String getCoreVersion() {
        return "5.3.23";
    }

    public static String getNextWordAfterSubstring(String text, String substring) {
        // Skips one character after the substring and reads up to the next space. For "code: 1234
        // ok" and "code:", the start is 0+5+1=6, the next space is at 10, and the result is
        // "1234". An absent substring makes the start substring.length().
        int fromIndex = Math.min(text.indexOf(substring) + substring.length() + 1, text.length());
        int nextSpace = text.indexOf(" ", fromIndex);
        return text.substring(fromIndex, nextSpace == -1 ? text.length() : nextSpace);
    }

    /**
     * Compares two dot-separated version strings.
     *
     * @return -1 if either is empty or a < b, 0 if a == b, 1 if a > b
     */
    public static int versionCompare(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return -1;
        } else {
            String[] _a = a.split("\\.");
            String[] _b = b.split("\\.");
            int i = 0;

            // Advances i past the leading parts that are equal as strings.
            for (; i < _a.length && i < _b.length && _a[i].equals(_b[i]); i++) {
            }

            // Compares the first differing part as an integer, so "1.10" against "1.9" gives 1.
            // When one string is a prefix of the other, the longer one wins, so "1.2" against
            // "1.2.0" gives -1. A non-numeric differing part throws NumberFormatException.
            return Integer.signum(i < _a.length && i < _b.length ? Integer.valueOf(_a[i]).compareTo(Integer.valueOf(_b[i])) : _a.length - _b.length);
        }
    }
}
