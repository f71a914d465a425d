package com.obledor.android.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import java.io.IOException;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Shared set-up of the core tests: a local server on 127.0.0.1 and a session pointing at it, set
 * the way the app's configuration sets it (endpoint, timeouts, language, device id, clear bodies).
 */
public final class CoreTestSession {

    public static final String DEVICE_ID = "core-test-device";

    private CoreTestSession() {
    }

    public static MockWebServer startServer() throws IOException {
        deliverCallbacksOnMainThread();
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        SessionInformation session = SessionInformation.getSingleton();
        session.initDatabaseHelper();
        session.setProjectEndpoint("http://127.0.0.1:" + server.getPort() + "/");
        session.setReadTimeout(5000);
        session.setConnectionTimeout(5000);
        session.setLanguageRegionDefinition(new LanguageRegionDefinition("English", "en", "CA"));
        session.setCustomInterceptor(null);
        session.setCustomExtraHeaders(null);
        session.setAvoidEncryptionUrls(null);
        session.setOauthEnable(false);
        ConfigData.setDeviceId(DEVICE_ID);
        ConfigData.setEncryptBodyEnabled(false);
        ConfigData.setCookiesList(null);
        return server;
    }

    /**
     * Retrofit hands its callbacks to the main thread only on Android, which it tells by the VM's
     * name ("Dalvik"); on the JVM that runs Robolectric it would call them on OkHttp's threads. Its
     * platform is chosen once, when its class is first used, so it is chosen here as on a device,
     * whichever tests come first.
     */
    public static void deliverCallbacksOnMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, CoreTestSession.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper (where Retrofit delivers its callbacks) until done, for 10 s at most. */
    public static void awaitOnMainLooper(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no callback within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
