package com.ralderel.sdk.core.internal;

import android.app.Application;

import com.ralderel.sdk.core.BooleanCheck;
import com.ralderel.sdk.core.Credentials;
import com.ralderel.sdk.core.SdkConfig;
import com.ralderel.sdk.core.internal.conversation.ConversationApi;
import com.ralderel.sdk.core.internal.driver.Driver;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.ui.UiApi;
import com.ralderel.sdk.core.internal.webbridge.BridgeFactory;
import com.ralderel.sdk.visitor.internal.api.VisitorApi;

import java.util.List;

/**
 * The component an SDK flavour plugs into the core API: it builds the driver with its modules and
 * offers the APIs the core calls.
 */
public interface VisitorModuleContract {

    ConversationApi getConversationApi();

    UiApi getUiApi();

    WebViewDriver createDriver(Application application, SdkConfig config, Credentials credentials,
                               boolean clearCache, BooleanCheck booleanCheck, List<BridgeFactory> factories);

    /**
     * Destroys every module; releaseListener runs once all are gone.
     */
    void release(ReleaseListener releaseListener, ReleaseCallback releaseCallback);

    Driver getNavigationDriver();

    VisitorApi getVisitorApi();

    /**
     * Runs after a release has finished.
     */
    interface ReleaseListener {
        void call();
    }

    /**
     * Carries the caller's error marker through a release.
     */
    interface ReleaseCallback {
    }
}
