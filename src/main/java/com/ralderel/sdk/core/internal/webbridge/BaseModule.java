package com.ralderel.sdk.core.internal.webbridge;

import android.webkit.WebView;

import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.driver.exception.DriverException;
import com.ralderel.sdk.core.internal.driver.exception.InvalidArgumentException;
import com.ralderel.sdk.core.internal.driver.exception.InvalidParameterException;
import com.ralderel.sdk.core.internal.driver.exception.UnsupportedMethodException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class represents a base class for any native module exposed to the web. A module provides all JS
 * methods available to a web session concerning a specific, narrow topic.
 * <p>
 * The lifecycle of a module is as follows:
 * <ol>
 * <li>A module is created by a {@link BridgeFactory} and registers itself with the {@link WebViewDriver}.</li>
 * <li>A module is attached to a webview by calling {@link #attachWebView(WebView)}. This method calls
 * {@link #onAttachWebView(WebView)} for further initializations.</li>
 * <li>Calls from the web reach the module through {@link #dispatch(String, Object)}.</li>
 * <li>{@link #detach()} unregisters the module and removes its JavaScript interface.</li>
 * </ol>
 * <p>
 * A module also provides methods for calling into JS if needed for it's specific purpose.
 */
public abstract class BaseModule {

    /**
     * The driver this module is registered with.
     */
    protected final WebViewDriver driver;

    /**
     * Assigned only by attachWebView. detach dereferences it, so a module must be attached before
     * it is detached.
     */
    private WebView webView;

    /**
     * Registers during the base constructor, so the driver sees the module before any subclass
     * field is assigned.
     */
    protected BaseModule(WebViewDriver driver) {
        this.driver = driver;
        this.driver.registerModule(this);
    }

    /**
     * The method names this module reports. dispatch may accept names that are not listed here.
     */
    public abstract String[] getMethodNames();

    public void onWebViewAttached(WebView webView) {
        // Do nothing.
    }

    /**
     * Returns the name of this module in JavaScript. The JavaScript interface of this module is registered
     * under this name.
     *
     * @return the module name.
     */
    public abstract String getModuleName();

    /**
     * Calls the module's functionality with a specified method name and parameters.
     *
     * @param methodName the name of the method to call.
     * @param parameters the parameters for calling the method.
     */
    public abstract <T> void dispatch(String methodName, T parameters) throws InvalidParameterException, InvalidArgumentException, UnsupportedMethodException;

    /**
     * Final so that the web view is always stored before the subclass hook runs.
     */
    public final void attachWebView(WebView webView) {
        this.webView = webView;
        this.onAttachWebView(webView);
    }

    /**
     * Initialization to run after the webview has been attached to the environment.
     *
     * @param webView the webview that this module has now access to.
     */
    protected abstract void onAttachWebView(WebView webView);

    /**
     * All replies and JS calls go through driver.jsBridge. Calls that address this module
     * pass getModuleName(), while replies are identified by callback id alone.
     */
    protected void reject(String callbackId, DriverException error) {
        driver.jsBridge.sendException(callbackId, error);
    }

    /**
     * Calls a function of this module on the JS side.
     *
     * @param jsFunction the JS function to call.
     */
    protected void callJs(String jsFunction) {
        this.driver.jsBridge.emitEventWithString(this.getModuleName(), jsFunction);
    }

    protected void callJsWithString(String script, String param) {
        this.driver.jsBridge.emitEventWithStrings(this.getModuleName(), script, param);
    }

    protected void callJsWithArray(String script, JSONArray array) {
        this.driver.jsBridge.emitEventWithArray(this.getModuleName(), script, array);
    }

    protected void callJsWithObject(String script, JSONObject object) {
        this.driver.jsBridge.emitEventWithObject(this.getModuleName(), script, object);
    }

    protected void callJsWithBoolean(String method, boolean param) {
        driver.jsBridge.emitEventWithBoolean(getModuleName(), method, param);
    }

    protected void resolve(String callbackId) {
        this.driver.jsBridge.sendSuccess(callbackId);
    }

    protected void resolveWithString(String callbackId, String stringParam) {
        this.driver.jsBridge.sendStringResponse(callbackId, stringParam);
    }

    protected void resolveWithArray(String callbackId, JSONArray arrayParam) {
        this.driver.jsBridge.sendArrayResponse(callbackId, arrayParam);
    }

    /**
     * Registers a callback calling into this module in a JS environment.
     *
     * @param callback    the method name of the new callback.
     * @param onFulfilled this callback is called when the execution is succcessfully done.
     * @param onRejected  this callback is called when the execution fails.
     */
    protected void registerCallback(String callback, WebViewDriver.ResultCallback onFulfilled, WebViewDriver.ErrorCallback onRejected) {
        this.driver.jsBridge.callWithCallback(this.getModuleName(), callback, onFulfilled, onRejected);
    }

    /**
     * Registers a callback with parameters.
     *
     * @see #registerCallback(String, WebViewDriver.ResultCallback, WebViewDriver.ErrorCallback)
     */
    protected void registerCallbackWithArgs(String callback, String[] parameters, WebViewDriver.ResultCallback onFulfilled, WebViewDriver.ErrorCallback onRejected) {
        this.driver.jsBridge.callWithResponse(this.getModuleName(), callback, parameters, onFulfilled, onRejected);
    }

    /**
     * This method unregisters this module and removes the relevant JavaScript interface.
     */
    public final void detach() {
        // Order matters: subclass cleanup runs first, then the JS interface is removed from the
        // web view, and only then is the module unregistered from the driver.
        this.onUnregister();
        this.webView.removeJavascriptInterface(this.getModuleName());
        driver.unregisterModule(this);
    }

    /**
     * Cleanup to run when this module is removed from the system.
     */
    protected abstract void onUnregister();
}
