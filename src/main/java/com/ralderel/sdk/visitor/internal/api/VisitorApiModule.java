package com.ralderel.sdk.visitor.internal.api;

import android.app.Application;
import android.webkit.WebView;

import com.ralderel.sdk.core.Storage;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.webbridge.CoreModule;
import com.ralderel.sdk.core.internal.webbridge.ModuleExtension;

/**
 * The core bridge module of a visitor session; it exposes the core JavaScript interface to the
 * page under the module's name.
 */
public class VisitorApiModule extends CoreModule implements VisitorApi {

    public VisitorApiModule(WebViewDriver driver, Application application, Storage preferences,
                            ModuleExtension[] extensions, String[] capabilities) {
        super(driver, application, preferences, extensions, capabilities);
    }

    @Override
    protected void onAttachWebView(WebView webView) {
        webView.addJavascriptInterface(new JsInterface() {
        }, getModuleName());
    }
}
