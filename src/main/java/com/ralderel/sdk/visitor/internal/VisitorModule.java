/*
 * Builds the visitor's web view driver and the modules on top of it. It creates conversation and
 * UI modules, lets DriverUtils set up components and extensions from the factories, builds the
 * visitor API module from those results, and then loads the server URL with a callback that hands
 * the WebView to every component. release detaches everything in a fixed order. The components
 * list is shared by createDriver, the WebView callback and release, so every access locks on it.
 * The module getters return null before createDriver and after release.
 */
package com.ralderel.sdk.visitor.internal;

import android.app.Application;
import android.webkit.WebView;

import com.ralderel.sdk.core.BooleanCheck;
import com.ralderel.sdk.core.Credentials;
import com.ralderel.sdk.core.SdkConfig;
import com.ralderel.sdk.core.internal.DriverUtils;
import com.ralderel.sdk.core.internal.VisitorModuleContract;
import com.ralderel.sdk.core.internal.driver.Driver;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.webbridge.BaseModule;
import com.ralderel.sdk.core.internal.webbridge.BridgeFactory;
import com.ralderel.sdk.core.internal.webbridge.ModuleExtension;
import com.ralderel.sdk.core.internal.conversation.ConversationApi;
import com.ralderel.sdk.core.internal.conversation.ConversationModule;
import com.ralderel.sdk.core.internal.ui.UiApi;
import com.ralderel.sdk.core.internal.ui.UiModule;
import com.ralderel.sdk.visitor.internal.api.VisitorApi;
import com.ralderel.sdk.visitor.internal.api.VisitorApiModule;
import com.ralderel.sdk.visitor.internal.navigation.VisitorNavigationDriver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VisitorModule implements VisitorModuleContract
{
    /**
     * Created once with the module and passed to every driver this module builds;
     * getNavigationDriver returns the same object.
     */
    private final VisitorNavigationDriver navigationDriver = new VisitorNavigationDriver();
    private UiModule uiModule;
    private ConversationModule conversationModule;
    private VisitorApiModule visitorApiModule;
    /**
     * Guarded by its own monitor, not by this object.
     */
    private final List<BaseModule> components = new ArrayList<>();

    @Override
    public ConversationApi getConversationApi() {
        return conversationModule;
    }

    @Override
    public WebViewDriver createDriver(
        Application application, SdkConfig config,
        Credentials credentials,
        boolean clearCache, BooleanCheck booleanCheck,
        List<BridgeFactory> factories
    )
    {
        // Each call builds new conversation and UI modules and overwrites the fields that hold
        // them.
        WebViewDriver driver = new WebViewDriver(application, navigationDriver, config,
                credentials, booleanCheck);
        conversationModule = new ConversationModule(driver, application);
        uiModule = new UiModule(driver, application);

        List<ModuleExtension> extensions = new ArrayList<>();

        Set<String> capabilities;
        synchronized (components)
        {
            // Runs under the lock because dispatchToComponents and release iterate the same list.
            capabilities= DriverUtils.initComponents(components, extensions,
                    factories, driver, application);
        }

        // Built only after initComponents has filled extensions and returned the capabilities
        // it needs.
        visitorApiModule = new VisitorApiModule(driver, application, config.getStorage(), extensions.toArray(new ModuleExtension[0]),
                capabilities.toArray(new String[0]));

        // dispatchToComponents is passed to load as the callback that receives the WebView.
        driver.load(config.getServerUrl(), config.getCookies(), this::dispatchToComponents, clearCache);

        return driver;
    }

    private void dispatchToComponents(WebView webView) {
        synchronized (components)
        {
            for (BaseModule component : components)
            {
                // Each component receives the same WebView, in list order.
                component.onWebViewAttached(webView);
            }
        }
    }

    @Override
    public UiApi getUiApi() {
        return uiModule;
    }

    @Override
    public void release(ReleaseListener releaseListener, ReleaseCallback releaseCallback)
    {
        // Teardown order is visitor API, conversation, UI, then components, and finally the
        // release listener. Each field is nulled, so a repeated release skips it and the getters
        // return null afterwards.
        if (visitorApiModule != null) {
            visitorApiModule.detach();
            visitorApiModule = null;
        }
        if (conversationModule != null) {
            conversationModule.detach();
            conversationModule = null;
        }

        if (uiModule != null) {
            uiModule.detach();
            uiModule = null;
        }
        synchronized (components)
        {
            for (BaseModule component : components)
            {
                component.detach();
            }
            // Cleared so that a repeated release detaches nothing twice.
            components.clear();
        }
        // Called even when no driver was ever created, since all the earlier steps are skipped on
        // null.
        releaseListener.call();
    }

    @Override
    public Driver getNavigationDriver() {
        return navigationDriver;
    }

    @Override
    public VisitorApi getVisitorApi() {
        return visitorApiModule;
    }
}
