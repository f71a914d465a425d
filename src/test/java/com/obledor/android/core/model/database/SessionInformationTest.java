/*
 * Exercises how the network layer keeps the server's session cookie, and how LogoutModel clears
 * session state, against a mock server. The first test sends two logout calls through separately
 * created NetworkService instances. It checks that a Set-Cookie on the first reply becomes
 * ConfigData's interaction id and comes back as the Cookie header of the second request. The
 * second test builds a session the same way, marks the SessionInformation singleton as logged in,
 * runs LogoutModel and waits for its success callback. It then sends one more request to check
 * that no cookie goes out and that the login flags are false.
 */
package com.obledor.android.core.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obledor.android.core.CoreTestApplication;
import com.obledor.android.core.CoreTestSession;
import com.obledor.android.core.features.models.logout.LogoutModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Response;

/**
 * The server's session is kept between requests (its cookie stored in ConfigData and sent back,
 * its id kept as the interaction id), and a logout clears it along with the session's login flags.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class SessionInformationTest {

    /**
     * Only the name=value pair is expected back in later requests; the Path and HttpOnly
     * attributes are not sent by the client.
     */
    private static final String SESSION_COOKIE = "ITS_MTS_SESSION_ID=s3ss10n; Path=/; HttpOnly";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestSession.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Every queued reply shares this body; a test adds the cookie header only to the reply that
     * should set it.
     */
    private static MockResponse okReply() {
        return new MockResponse().setBody("{\"Status\":\"Ok\",\"Result\":true}");
    }

    @Test
    public void theServersSessionIsKeptAndSentWithTheNextRequest() throws Exception {
        server.enqueue(okReply().addHeader("Set-Cookie", SESSION_COOKIE));
        server.enqueue(okReply());

        // Retrofit's execute() is synchronous, so the cookie from the first reply is stored before
        // the second service is created.
        NetworkService.create(null, false).logout(new RequestEmpty()).execute();
        NetworkService.create(null, false).logout(new RequestEmpty()).execute();

        assertEquals("s3ss10n", ConfigData.getInteractionId());
        // The first recorded request is discarded to reach the second.
        server.takeRequest();
        assertEquals("ITS_MTS_SESSION_ID=s3ss10n", server.takeRequest().getHeader("Cookie"));
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        server.enqueue(okReply().addHeader("Set-Cookie", SESSION_COOKIE));
        server.enqueue(okReply());
        // Three replies: the cookie-setting call, LogoutModel's own call, and the check after
        // logout.
        server.enqueue(okReply());
        NetworkService.create(null, false).logout(new RequestEmpty()).execute();
        // The flags are set directly so the test can see LogoutModel reset them.
        SessionInformation.getSingleton().setIsUserLogged(true);
        SessionInformation.getSingleton().setHasPassedDashboardOnce(true);
        // A one-element array lets the anonymous listener hand its result out, since locals it
        // captures must be effectively final.
        final Response<?>[] loggedOut = {null};

        new LogoutModel(new LogoutModel.LogoutListener() {
            @Override
            public void onLogoutSuccess(Response<ResponseLogout> responseLogout) {
                loggedOut[0] = responseLogout;
            }

            @Override
            public void onLogoutFailed(String tag, ErrorObj e) {
                throw new AssertionError("logout failed: " + tag);
            }
        }).logout(null, new BaseInput());
        // The listener is called back on the main looper, so the wait idles it until
        // onLogoutSuccess has stored the response.
        CoreTestSession.awaitOnMainLooper(() -> loggedOut[0] != null);
        NetworkService.create(null, false).logout(new RequestEmpty()).execute();

        assertFalse(SessionInformation.getSingleton().isUserLogged());
        assertFalse(SessionInformation.getSingleton().isHasPassedDashboardOnce());
        // The requests arrive in order: the first is skipped, LogoutModel's request still carries
        // the cookie, and the one after logout carries none.
        server.takeRequest();
        assertNotNull(server.takeRequest().getHeader("Cookie"));
        assertNull(server.takeRequest().getHeader("Cookie"));
    }
}
