/*
 * Logs a screen-view analytics event carrying the page title and a logged-in label. The label
 * comes from a static flag that setIsLogged updates and sendEvent reads, so events reflect
 * whatever state was set last, "not logged in" until then.
 */
package ca.com.melvono.celero.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalitics {
    private static final String APP_SCREEN_VIEW = "app_screen_view";
    private static final String LABEL_PAGE_TITLE = "page_title";
    private static final String LABEL_LOGGED_STATUS = "loggedInStatus";
    private static final String VALUE_LOGGED_IN = "logged in";
    private static final String VALUE_LOGGED_OUT = "not logged in";

    private static boolean isLoggedIn = false;

    public static void setIsLogged(boolean isLogged){
        isLoggedIn = isLogged;
    }

    public static void sendEvent(FirebaseAnalytics firebaseAnalytics, String pageTitle){
        Bundle bundle = new Bundle();
        bundle.putString(LABEL_PAGE_TITLE, pageTitle);
        bundle.putString(LABEL_LOGGED_STATUS, isLoggedIn ? VALUE_LOGGED_IN : VALUE_LOGGED_OUT);
        // The event name literal is the same text as APP_SCREEN_VIEW.
        firebaseAnalytics.logEvent("app_screen_view", bundle);
    }
}
