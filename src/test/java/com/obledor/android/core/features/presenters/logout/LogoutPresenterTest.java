/*
 * Runs LogoutPresenter under Robolectric against a local mock HTTP server and records each
 * callback the presenter makes on an attached view. This lets a server "Ok" reply and an "Error"
 * reply be checked as the success or failure call the view receives. setUp starts the server
 * through CoreTestSession, then builds the presenter and attaches the recording view; tearDown
 * detaches the view and shuts the server down. Each test queues one reply, calls doLogout, then
 * waits on the main looper until the view flags that it was answered.
 */
package com.obledor.android.core.features.presenters.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.CoreTestApplication;
import com.obledor.android.core.CoreTestSession;
import com.obledor.android.core.R;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * LogoutPresenter reports the server's answer to its view through LogoutView$$State, the view
 * being attached the way Moxy attaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class LogoutPresenterTest {

    private MockWebServer server;
    private final RecordingView view = new RecordingView();
    private LogoutPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = CoreTestSession.startServer();
        presenter = new LogoutPresenter();
        presenter.attachView(view);
    }

    @After
    public void tearDown() throws Exception {
        presenter.detachView(view);
        server.shutdown();
    }

    @Test
    public void aLogoutTheServerAcceptsReachesTheViewAsSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"Status\":\"Ok\",\"Result\":true}"));

        presenter.doLogout(new BaseInput());
        // doLogout answers asynchronously, so the wait spins the main looper until either callback
        // sets answered; only then can the fields be asserted.
        CoreTestSession.awaitOnMainLooper(() -> view.answered);

        // getResult() reflects the "Result":true of the queued body.
        assertTrue(view.success.getResult());
        assertNull(view.errorMessage);
    }

    @Test
    public void aLogoutTheServerRefusesReachesTheViewAsFailureWithTheGenericText() throws Exception {
        // VisibleToHuman is false, so the view is expected to get the app's generic server-error
        // text rather than "internal detail", while the ErrorObj still carries the server's code.
        server.enqueue(new MockResponse().setBody("{\"Status\":\"Error\",\"Error\":{\"Code\":\"LGT:0001\",\"Message\":\"internal detail\",\"VisibleToHuman\":false}}"));

        presenter.doLogout(new BaseInput());
        CoreTestSession.awaitOnMainLooper(() -> view.answered);

        assertEquals(CoreApplicationClass.getInstance().getString(R.string.error_generic_server_error_message), view.errorMessage);
        assertEquals("LGT:0001", view.error.getCode());
        // success stays null because only the failure callback ran.
        assertNull(view.success);
    }

    /**
     * Keeps the arguments of whichever outcome callback ran and sets answered on either one; the
     * loading callbacks do nothing, and the fields of the outcome not taken stay null.
     */
    private static class RecordingView implements LogoutView {
        boolean answered;
        ResponseLogout success;
        String errorMessage;
        ErrorObj error;

        @Override
        public void onLogoutFailed(String errorMessage, ErrorObj errorObj) {
            this.errorMessage = errorMessage;
            this.error = errorObj;
            answered = true;
        }

        @Override
        public void onLogoutSuccess(ResponseLogout response) {
            success = response;
            answered = true;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }
}
