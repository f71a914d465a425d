/*
 * Sends one logout request through NetworkService.create to a mock server and inspects what
 * arrives there. setUp queues a single Ok reply, and each test makes one call. The first test sets
 * extra headers on the SessionInformation singleton and in the call's own map, and installs a
 * session interceptor that adds a header. It then checks the method, path, fixed app headers and
 * all three additions on the recorded request. The second test stores a path mapping through
 * DatabaseCache and checks that the logout call goes to the mapped path.
 */
package com.obledor.android.core.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.CoreTestApplication;
import com.obledor.android.core.CoreTestSession;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * NetworkService.create builds the ApiService against the session's endpoint: the app's headers,
 * the extra headers of the call and of the session, the session's own interceptor, and the
 * service paths that the configuration remaps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class NetworkServiceTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestSession.startServer();
        // One reply per test, matching the single call each test makes.
        server.enqueue(new MockResponse().setBody("{\"Status\":\"Ok\",\"Result\":true}"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void requestsGoToTheEndpointWithTheAppHeadersAndInterceptor() throws Exception {
        HashMap<String, String> sessionHeaders = new HashMap<>();
        sessionHeaders.put("X-Session-Header", "from-session");
        SessionInformation.getSingleton().setCustomExtraHeaders(sessionHeaders);
        // The interceptor rewrites the request with one extra header before proceeding; seeing
        // that header on the server shows the session's interceptor ran in the client's chain.
        SessionInformation.getSingleton().setCustomInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().header("X-Custom-Interceptor", "ran").build()));
        HashMap<String, String> callHeaders = new HashMap<>();
        callHeaders.put("X-Call-Header", "from-call");

        // Here the per-call header map is non-null, while the other test passes null.
        NetworkService.create(callHeaders, false).logout(new RequestEmpty()).execute();

        // The call has already returned, so takeRequest finds the request recorded.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/private/customer/logout", request.getPath());
        assertEquals("ANDROIDPHONE", request.getHeader("ITSAPP-DEVICE"));
        assertEquals(CoreTestSession.DEVICE_ID, request.getHeader("ITSAPP-DEVICEID"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), request.getHeader("ITSAPP-SO"));
        assertEquals("en-CA", request.getHeader("ITSAPP-LANG"));
        // Only the prefix is checked, the app name followed by " /"; the rest of the User-Agent is
        // not asserted.
        assertTrue(request.getHeader("User-Agent").startsWith(CoreApplicationClass.getInstance().getAppName() + " /"));
        assertEquals("from-call", request.getHeader("X-Call-Header"));
        assertEquals("from-session", request.getHeader("X-Session-Header"));
        assertEquals("ran", request.getHeader("X-Custom-Interceptor"));
    }

    @Test
    public void aRemappedServicePathIsCalledUnderItsNewPath() throws Exception {
        HashMap<String, String> customEndpoints = new HashMap<>();
        // The keys and values are written without a leading slash, while the recorded path starts
        // with one, hence "/private/custom/..." in the assertion.
        customEndpoints.put("private/customer/logout", "private/custom/customer/logout");
        DatabaseCache.saveServiceCustomEndpoints(customEndpoints);

        NetworkService.create(null, false).logout(new RequestEmpty()).execute();

        assertEquals("/private/custom/customer/logout", server.takeRequest().getPath());
    }
}
