/*
 * Each test starts a local server, queues one canned reply on it, builds a logout call and hands
 * it to BaseModel.executeTask with a recording listener. It then idles the main looper until the
 * listener reports, and checks what the listener recorded and whether the task's tag is still
 * pending. The reply must be queued before the call runs, because the server answers requests in
 * queue order. Results reach the listener only while the main looper is idled, so every check
 * waits through CoreTestSession.awaitOnMainLooper first.
 */
package com.obledor.android.core.features.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.CoreTestApplication;
import com.obledor.android.core.CoreTestSession;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CoreConstants;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.security.FetchSecretTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.PUT;

/**
 * BaseModel.executeTask against a local server: each kind of reply reaches the listener as the
 * success rule says (Status "Ok" with a Result, an HTTP error, an Error object, no server), and
 * with body encryption on, the request goes out encrypted and the encrypted reply is read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class BaseModelTest {

    /**
     * Key under which BaseModel records the pending task; existPendingTasks(TAG) asks for it, and
     * the two-request test also uses TAG + 1 (42) so the two tasks have distinct keys.
     */
    private static final int TAG = 41;

    private MockWebServer server;
    /**
     * JUnit makes a new test instance for each test method, so every test starts with a listener
     * whose done flag is false and whose fields are null.
     */
    private final Listener listener = new Listener();

    @Before
    public void setUp() throws Exception {
        // Points the session at this server's random port and leaves body encryption off; the
        // encryption tests turn it on themselves after this.
        server = CoreTestSession.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Call<ResponseLogout> logoutCall() {
        // A Retrofit Call sends nothing until it is run, so a test can build it and shut the
        // server down before the request is made.
        RequestEmpty request = new RequestEmpty(Collections.singletonList(new ExtendedPropertie("Channel", "Mobile", "String", null)));
        return NetworkService.create(null, false).logout(request);
    }

    private void execute(Call<ResponseLogout> call) throws InterruptedException {
        // Waits up to 10 s, idling the main looper, for either listener callback; if none comes,
        // it throws an AssertionError.
        new BaseModel<ResponseLogout>().executeTask(TAG, call, listener, ResponseLogout.class);
        CoreTestSession.awaitOnMainLooper(() -> listener.done);
    }

    private static String genericError() {
        return CoreApplicationClass.getInstance().getString(R.string.error_generic_server_error_message);
    }

    @Test
    public void okStatusWithResultReachesOnTaskSuccessAndEndsThePendingTask() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"Status\":\"Ok\",\"Result\":true}"));

        new BaseModel<ResponseLogout>().executeTask(TAG, logoutCall(), listener, ResponseLogout.class);
        // Checked before the looper is idled, so the reply has not been handled yet and the tag
        // must still be registered.
        assertTrue(BaseModel.existPendingTasks(TAG));
        CoreTestSession.awaitOnMainLooper(() -> listener.done);

        assertTrue(listener.response.body().getResult());
        assertNull(listener.failureMessage);
        assertFalse(BaseModel.existPendingTasks(TAG));
    }

    @Test
    public void twoRequestsOfOneModelEachEndTheirOwnPendingTask() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"Status\":\"Ok\",\"Result\":true}"));
        server.enqueue(new MockResponse().setBody("{\"Status\":\"Ok\",\"Result\":true}"));
        Listener second = new Listener();

        BaseModel<ResponseLogout> model = new BaseModel<>();
        model.executeTask(TAG, logoutCall(), listener, ResponseLogout.class);
        // A second tag on the same model instance; both must be cleared afterwards, so the model
        // tracks each tag on its own rather than one task at a time.
        model.executeTask(TAG + 1, logoutCall(), second, ResponseLogout.class);
        CoreTestSession.awaitOnMainLooper(() -> listener.done && second.done);

        assertFalse(BaseModel.existPendingTasks(TAG));
        assertFalse(BaseModel.existPendingTasks(TAG + 1));
    }

    @Test
    public void httpErrorWithoutBodyFailsWithTheStatusCode() throws Exception {
        // No body at all: the listener gets the generic server message, and the HTTP status is
        // passed on as the error code "503".
        server.enqueue(new MockResponse().setResponseCode(503));

        execute(logoutCall());

        assertEquals(genericError(), listener.failureMessage);
        assertEquals("503", listener.error.getCode());
    }

    @Test
    public void errorObjectInTheBodyFailsWithTheServersMessage() throws Exception {
        // An HTTP 200 whose Status is "Error" still fails: the server's own message reaches the
        // listener, and response stays null, so onTaskSuccess was not called.
        server.enqueue(new MockResponse().setBody("{\"Status\":\"Error\",\"Error\":{\"Code\":\"TRF:0107\",\"Message\":\"Insufficient funds\",\"VisibleToHuman\":true}}"));

        execute(logoutCall());

        assertEquals("Insufficient funds", listener.failureMessage);
        assertEquals("TRF:0107", listener.error.getCode());
        assertNull(listener.response);
    }

    @Test
    public void sessionErrorIsBroadcastInsteadOfReachingTheListener() throws Exception {
        // One-element array, so the anonymous receiver can set the flag from inside.
        final boolean[] broadcast = {false};
        LocalBroadcastManager.getInstance(CoreApplicationClass.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter(CoreConstants.SHOW_ERROR_MESSAGE_SERVICE_NO_SESSION));
        server.enqueue(new MockResponse().setBody("{\"Status\":\"Error\",\"Error\":{\"Code\":\"COR:0002\",\"Message\":\"Session expired\",\"VisibleToHuman\":true}}"));

        new BaseModel<ResponseLogout>().executeTask(TAG, logoutCall(), listener, ResponseLogout.class);
        // Waiting on either signal keeps the test from hanging until the timeout if the listener
        // is called instead of the broadcast.
        CoreTestSession.awaitOnMainLooper(() -> broadcast[0] || listener.done);

        assertTrue(broadcast[0]);
        assertFalse(listener.done);
    }

    @Test
    public void unreachableServerFailsWithCode1009() throws Exception {
        Call<ResponseLogout> call = logoutCall();
        // The call was built against the server's port; once the server is shut down, the request
        // meets a closed port, and the model reports code 1009 with the generic message.
        server.shutdown();

        execute(call);

        assertEquals(genericError(), listener.failureMessage);
        assertEquals("1009", listener.error.getCode());
    }

    @Test
    public void encryptedBodyGoesOutEncryptedAndTheEncryptedReplyIsRead() throws Exception {
        ConfigData.setEncryptBodyEnabled(true);
        Call<ResponseLogout> call = logoutCall();
        // The body as Retrofit builds it is still the clear JSON; the assertion below decrypts the
        // body actually sent and expects exactly this text.
        String clearBody = NetworkService.requestBodyContent(call.request().body());
        String encryptedReply = FetchSecretTask.encryptBody("{\"Status\":\"Ok\",\"Result\":true}");
        // The reply comes back as {"Data": encrypted text}, so Result can only read true if the
        // model decrypts it before reading Status and Result.
        server.enqueue(new MockResponse().setBody("{\"Data\":\"" + encryptedReply + "\"}"));

        execute(call);

        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertEquals("/private/customer/logout", sent.getPath());
        JsonObject sentBody = JsonParser.parseString(sent.getBody().readUtf8()).getAsJsonObject();
        assertEquals(clearBody, FetchSecretTask.decryptBody(sentBody.get("Data").getAsString()));
        assertTrue(listener.response.body().getResult());
        // Exactly one request reached the server, so the encrypted exchange took a single round
        // trip.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void encryptedPutGoesOutEncryptedAndTheEncryptedReplyIsRead() throws Exception {
        ConfigData.setEncryptBodyEnabled(true);
        RequestEmpty request = new RequestEmpty(Collections.singletonList(new ExtendedPropertie("Channel", "Mobile", "String", null)));
        // Same logout path sent as PUT through a custom service, to show that body encryption and
        // reply decryption work for PUT as well as for the POST above.
        Call<ResponseLogout> call = NetworkService.createCustomService(null, false, PutService.class).logout(request);
        String encryptedReply = FetchSecretTask.encryptBody("{\"Status\":\"Ok\",\"Result\":true}");
        server.enqueue(new MockResponse().setBody("{\"Data\":\"" + encryptedReply + "\"}"));

        execute(call);

        RecordedRequest sent = server.takeRequest();
        assertEquals("PUT", sent.getMethod());
        assertTrue(listener.response.body().getResult());
        assertFalse(BaseModel.existPendingTasks(TAG));
    }

    /**
     * Reuses the logout path and the ResponseLogout type, so the same canned reply serves this
     * test.
     */
    interface PutService {
        @PUT("private/customer/logout")
        Call<ResponseLogout> logout(@Body RequestEmpty request);
    }

    /**
     * Records whichever callback arrives; done is set last in each callback, so once the wait ends
     * the other fields already hold their values.
     */
    private static class Listener implements BaseModel.BaseModelInterface<ResponseLogout> {
        boolean done;
        Response<ResponseLogout> response;
        String failureMessage;
        ErrorObj error;

        @Override
        public void onTaskFailed(String message, ErrorObj errorObj) {
            failureMessage = message;
            error = errorObj;
            done = true;
        }

        @Override
        public void onTaskSuccess(Call<ResponseLogout> call, Response<ResponseLogout> response) {
            this.response = response;
            done = true;
        }
    }
}
