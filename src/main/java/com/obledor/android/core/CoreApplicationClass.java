package com.obledor.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.view.View;

import com.github.ajalt.reprint.core.Reprint;

import java.lang.ref.WeakReference;

/**
 * Application base class of the core. The app's application class extends it and supplies the
 * texts the core's security code needs (database/keystore text, body encryption key, pinned public
 * key, signature). The core reaches the running application, its context and the activity on top
 * through getInstance().
 */
public abstract class CoreApplicationClass extends Application {

    /** Device type reported for tablets (smallest screen width of 600dp or more). */
    public static final int DEVICE_TYPE_TABLET = 600;
    /** Device type reported for phones (smallest screen width under 600dp). */
    public static final int DEVICE_TYPE_PHONE = 320;

    private static CoreApplicationClass instance;

    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static CoreApplicationClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The fingerprint checks of the login and the biometric settings read Reprint, which
        // reports no hardware until it is initialised.
        Reprint.initialize(this);
    }

    /**
     * The activity on top when there is one (so that dialogs and activity starts have a window),
     * else the application context.
     */
    public Context getContext() {
        Activity activity = getTopActivity();
        return activity != null ? activity : getApplicationContext();
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }

    /** Called by the app's activities when they come to the front. */
    public void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    /** The application's label, as shown in the launcher (used in the User-Agent). */
    public String getAppName() {
        ApplicationInfo applicationInfo = getApplicationInfo();
        return applicationInfo.loadLabel(getPackageManager()).toString();
    }

    /** Secret text of the app: database password, keystore alias and local encryption password. */
    public abstract String getAppText();

    /** Password from which the key of encrypted request/response bodies is derived. */
    public abstract String getAppEncryptKeyText();

    /** Hex of the server certificate's public key, checked when certificate pinning is on. */
    public abstract String getRsaPublicKey();

    /** Expected signing certificate of the app; null turns the signature check off. */
    public abstract String getSignatureKey();

    public static boolean isRtl() {
        Configuration configuration = instance.getResources().getConfiguration();
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static int getDeviceType() {
        Configuration configuration = instance.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= DEVICE_TYPE_TABLET ? DEVICE_TYPE_TABLET : DEVICE_TYPE_PHONE;
    }

    public static boolean isDeviceTypePhone() {
        return getDeviceType() == DEVICE_TYPE_PHONE;
    }
}
