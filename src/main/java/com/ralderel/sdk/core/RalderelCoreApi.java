/*
 * Public entry point over the internal core. The constructor stores each new instance as the
 * process-wide singleton, getInstance hands that instance out or throws if there is none, and
 * resetInstance deinitializes and forgets it. Nearly every method delegates to the base class.
 * Several of them add synchronized, so those calls lock the same instance as the base class's own
 * synchronized methods. Static fields hold test, debug and log-level settings, and
 * getNotificationApi gives access to notification handling.
 */
package com.ralderel.sdk.core;

import android.annotation.SuppressLint;
import android.app.Application;

import com.ralderel.sdk.core.notification.RemoteNotificationHandler;
import com.ralderel.sdk.core.internal.InternalRalderelCoreApi;
import com.ralderel.sdk.core.internal.VisitorModuleContract;
import com.ralderel.sdk.core.internal.notification.RalderelNotificationApi;
import com.ralderel.sdk.core.ui.ViewProvider;

import java.util.Set;

public abstract class RalderelCoreApi<T extends VisitorModuleContract> extends InternalRalderelCoreApi<T> {

    public static boolean testMode;
    public static boolean debug;
    @SuppressLint("StaticFieldLeak")
    private static RalderelCoreApi instance;
    private static LogLevel logLevel = LogLevel.VERBOSE;

    protected RalderelCoreApi(T component) {
        super(component);
        // Registered as soon as the base is built, because the event receiver that configure
        // creates looks the API up through getInstance.
        instance = this;
    }

    /**
     * Deinitializes the current instance, which unregisters its receiver and starts a release, and
     * then drops the reference. getInstance throws from then on until a new instance is
     * constructed.
     */
    static synchronized void resetInstance() {
        if (RalderelCoreApi.instance != null) {
            RalderelCoreApi.instance.deInitialize();
        }
        RalderelCoreApi.instance = null;
    }

    public static LogLevel getLogLevel() {
        return logLevel;
    }

    public static RemoteNotificationHandler getNotificationApi() {
        return RalderelNotificationApi.getInstance();
    }

    /**
     * The type parameter is not checked, so the caller chooses the component type and a wrong
     * choice is not caught here.
     */
    public static synchronized <D extends VisitorModuleContract> RalderelCoreApi<D> getInstance() {
        if (RalderelCoreApi.instance == null) {
            throw new IllegalStateException("RalderelCoreApi was not initialized by RalderelVisitorApi or RalderelAgentApi!");
        }
        return RalderelCoreApi.instance;
    }

    @Override
    public synchronized void openConversation(String conversationId, VoidCallback callback, ErrorListener errorCallback) {
        super.openConversation(conversationId, callback, errorCallback);
    }

    @Override
    public synchronized void preloadUi(VoidCallback callback, NotInitializedListener errorCallback) {
        super.preloadUi(callback, errorCallback);
    }

    @Override
    public void setPersistent(boolean flagEnabled) {
        super.setPersistent(flagEnabled);
    }

    @Override
    public synchronized void setCookies(Set<CookieSpec> cookies) {
        super.setCookies(cookies);
    }

    @Override
    public void setOffsets(int topOffset, int bottomOffset) {
        super.setOffsets(topOffset, bottomOffset);
    }

    @Override
    public void showUi(boolean show, boolean animation, VoidCallback callback, NoActivityListener errorCallback) {
        super.showUi(show, animation, callback, errorCallback);
    }

    public void attachApplication(Application application) {
        // Must run before configure and initialize: the receiver created in configure and the
        // driver created in initialize both call getApplication, which throws while no application
        // is set.
        super.setApplication(application);
    }

    public void showUiAsync(boolean attachButton, VoidCallback callback, NoActivityListener errorCallback) {
        // Always animated: showUiAsync(b, cb, err) is the same as showUi(b, true, cb, err), with
        // attachButton acting as the show flag.
        showUi(attachButton, true, callback, errorCallback);
    }

    @Override
    public synchronized void configure(SdkConfig config) {
        super.configure(config);
    }

    @Override
    public synchronized void release(VoidCallback callback, Marker errorCallback) {
        super.release(callback, errorCallback);
    }

    @Override
    public Application getApplication() {
        return super.getApplication();
    }

    @Override
    public ViewProvider getUi() {
        return super.getUi();
    }

    @Override
    public int getBottomOffset() {
        return super.getBottomOffset();
    }

    @Override
    public int getTopOffset() {
        return super.getTopOffset();
    }

    @Override
    public synchronized void initialize(PreloadCallback callback, InitListener errorCallback) {
        super.initialize(callback, errorCallback);
    }

    @Override
    public synchronized void isCallUiOpen(Callback<Boolean> result, NotInitializedListener errorCallback) {
        super.isCallUiOpen(result, errorCallback);
    }

    @Override
    public synchronized boolean isInitialized() {
        return super.isInitialized();
    }

    @Override
    public synchronized boolean isUiOpen() {
        return super.isUiOpen();
    }

}
