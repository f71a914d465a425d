/*
 * Wires a VisitorApiModule and a ConversationModule to a WebViewDriver subclass whose JS bridge
 * records calls instead of evaluating them. It then takes the object registered on a WebView as
 * "RalderelCoreModule" and calls sendEvent on it as the page would. A handled event is checked by
 * its local broadcast and by one recorded deviceResponse for its callback id; an unhandled event
 * name is checked by one recorded deviceResponseException. setUp gives the SDK the application
 * first, builds the driver from the config, creates both modules with the driver, and only then
 * attaches the web view and reads the interface back.
 */
package com.ralderel.sdk.core.internal.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralderel.sdk.core.BooleanCheck;
import com.ralderel.sdk.core.Credentials;
import com.ralderel.sdk.core.SdkConfig;
import com.ralderel.sdk.core.Storage;
import com.ralderel.sdk.core.TrackerFactory;
import com.ralderel.sdk.core.internal.conversation.ConversationModule;
import com.ralderel.sdk.core.internal.webbridge.CoreModule;
import com.ralderel.sdk.core.internal.webbridge.ModuleExtension;
import com.ralderel.sdk.visitor.VisitorSdk;
import com.ralderel.sdk.visitor.internal.api.VisitorApiModule;
import com.ralderel.sdk.visitor.internal.navigation.VisitorNavigationDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An event the page sends over the core module's JS interface reaches the addressed module, and
 * the call is answered with a success or, when the module refuses it, with an exception.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewDriverBridgeTest {

    /**
     * Records what the driver would run in the page instead of running it.
     */
    static class RecordingDriver extends WebViewDriver {
        /**
         * All arguments pass straight through; setUp gives null for the check.
         */
        RecordingDriver(Application application, Driver urlConfig, SdkConfig config, Credentials credentials, BooleanCheck check) {
            super(application, urlConfig, config, credentials, check);
        }

        @Override
        protected JsBridge createJsBridge() {
            return new RecordingBridge();
        }

        class RecordingBridge extends JsBridge {
            final List<String> calls = new ArrayList<>();

            @Override
            protected void evaluateJs(JsMethod method, String[] args) {
                // Each call is recorded as the function name followed by Arrays.toString of its
                // arguments, e.g. deviceResponse with "cb-1" and "" becomes "deviceResponse[cb-1,
                // ]".
                calls.add(method.getFunctionName() + Arrays.toString(args));
            }
        }
    }

    private Application application;
    private RecordingDriver driver;
    private CoreModule.JsInterface page;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        VisitorSdk.getInstance().attachApplication(application);
        // In-memory Storage backed by a map; getValue returns null for a key never set.
        Storage storage = new Storage() {
            private final Map<String, String> values = new HashMap<>();

            @Override
            public void setValue(String key, String value) {
                values.put(key, value);
            }

            @Override
            public String getValue(String key) {
                return values.get(key);
            }
        };
        // The same tracker object is given both to the config builder and to the driver.
        Credentials downloads = TrackerFactory.createTracker(application);
        SdkConfig config = new SdkConfig.SdkConfigBuilder("https://chat.example.com", "api-key", storage, downloads).build();
        driver = new RecordingDriver(application, new VisitorNavigationDriver(), config, downloads, null);

        // Empty arrays: no module extensions and no extra strings.
        VisitorApiModule core = new VisitorApiModule(driver, application, storage, new ModuleExtension[0], new String[0]);
        // The ConversationModule is built with the driver and not kept; the dispatch test depends
        // on the module built here handling the conversation event.
        new ConversationModule(driver, application);
        WebView webView = new WebView(application);
        core.attachWebView(webView);
        // The Robolectric shadow keeps what was registered through addJavascriptInterface, so the
        // test gets the same object the page would call.
        page = (CoreModule.JsInterface) shadowOf(webView).getJavascriptInterface("RalderelCoreModule");
    }

    private List<String> sent() {
        return ((RecordingDriver.RecordingBridge) driver.jsBridge).calls;
    }

    @Test
    public void dispatchesAnEventToItsModuleAndResolvesTheCall() {
        List<String> opened = new ArrayList<>();
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                opened.add(intent.getStringExtra("conversationId"));
            }
        }, new IntentFilter("com.ralderel.event.ui.OpenConversationChanged"));

        page.sendEvent("cb-1", "{\"module\":\"RalderelConversationModule\",\"name\":\"openConversationChanged\",\"data\":\"conv-7\"}");
        // LocalBroadcastManager delivers on the main looper, so idling it runs the receiver before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("conv-7"), opened);
        // The success answer carries the callback id and an empty string as its second argument.
        assertEquals(Arrays.asList("deviceResponse[cb-1, ]"), sent());
    }

    @Test
    public void rejectsAnEventTheModuleDoesNotHandle() {
        // The main looper is not idled here, so the rejection must be recorded during sendEvent
        // itself.
        page.sendEvent("cb-2", "{\"module\":\"RalderelConversationModule\",\"name\":\"deleteEverything\",\"data\":null}");

        assertEquals(1, sent().size());
        // Only the prefix is checked; the whole recorded call is passed as the assertion text.
        assertTrue(sent().get(0), sent().get(0).startsWith("deviceResponseException[cb-2, Unsupported method."));
    }
}
