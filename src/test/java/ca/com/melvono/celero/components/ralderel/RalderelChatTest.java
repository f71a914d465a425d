/*
 * Robolectric tests of the chat reached from the contacts page before sign-in. They run against a
 * local bank server and an engagement server built on the bank's data. setUp starts both servers
 * and leaves the login screen on the contacts page. openChat then taps the chat entry and waits,
 * in turn, for the page, the SDK, its UI and the page's view. The page is held in the static
 * EngagementPage.current, which the shadow config wires in; tests play the page's side through
 * send, call and answer and read the app's replies from its received list. Helpers draw frames so
 * slide animations finish, and drive the permission and chooser screens the SDK starts.
 */
package ca.com.melvono.celero.components.ralderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import androidx.test.platform.app.InstrumentationRegistry;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.SplashScreenActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.ralderel.sdk.core.RalderelEventReceiver;
import com.ralderel.sdk.core.RalderelSdk;
import com.ralderel.sdk.core.notification.RemoteNotification;
import com.ralderel.sdk.core.internal.driver.exception.FileUploadService;
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultLauncherActivity;
import com.ralderel.sdk.core.internal.ui.utils.PermissionRequestActivity;
import com.ralderel.sdk.core.person.PersonInfo;
import com.ralderel.sdk.visitor.VisitorSdk;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bankserver.BankServer;
import bankserver.EngagementServer;

/** Job 17 and the chat SDK's jobs S1-S11: the contacts page's chat, on the stand-in engagement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp", shadows = {EngagementPage.class, EngagementPage.ChooserResult.class})
public class RalderelChatTest {

    private BankServer bank;
    private EngagementServer engagement;
    private LoginActivity login;
    // Root view of the chat page's window, set by openChat; drawFrames draws it, so openChat must
    // run first.
    private View chatWindow;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        // The engagement server is built on the bank's data, so the bank has to be started before
        // it.
        engagement = new EngagementServer(bank.getData());
        engagement.start();
        login = BankTestSession.launchToLogin();
        // Waits until the toolbar's options entry is shown before clicking it, then taps the
        // contacts entry by its title, so every test begins on the contacts page.
        BankTestSession.await("the options link", () -> login.findViewById(R.id.toolbar_other_options_ll).isShown());
        login.findViewById(R.id.toolbar_other_options_ll).performClick();
        BankTestSession.tap(login, login.getString(R.string.contacts_menu_entry_title));
    }

    @After
    public void tearDown() throws Exception {
        // the app's release, then the SDK's end with the process (a released SDK asks for no
        // activity tracker after it)
        if (VisitorSdk.getInstance().isInitialized()) {
            RalderelManager.deinitApi();
            BankTestSession.await("the SDK released", () -> !VisitorSdk.getInstance().isInitialized());
        }
        RalderelSdk.shutdown();
        // Cleared so the next test's openChat waits for its own page instead of finding this
        // test's page still set.
        EngagementPage.current = null;
        engagement.stop();
        BankTestSession.end(bank);
    }

    /** Taps the contacts page's chat and waits for the engagement page shown over the app. */
    private EngagementPage openChat() throws Exception {
        BankTestSession.tap(login, login.getString(R.string.contacts_type_ralderel));
        // The four waits run in this order: the page object exists, the SDK reports initialised,
        // its UI reports open, and finally the page's view is on screen.
        BankTestSession.await("the page loaded", () -> EngagementPage.current != null);
        BankTestSession.await("the SDK ready", () -> VisitorSdk.getInstance().isInitialized());
        BankTestSession.await("the chat shown", () -> VisitorSdk.getInstance().isUiOpen());
        BankTestSession.await("the page shown", () -> EngagementPage.current.view().isShown());
        // The page's root view is the window the chat slides in on; drawing it right after makes
        // the slide-in run to its end before the test goes on.
        chatWindow = EngagementPage.current.view().getRootView();
        drawFrames();
        return EngagementPage.current;
    }

    /**
     * Draws the chat's window frame by frame at the frame's time, as the screen does (Robolectric
     * draws none), so that its slide in or out runs.
     */
    private void drawFrames() throws Exception {
        // A 10 by 10 bitmap is only a target for draw; nothing reads its pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // mAttachInfo and its mDrawingTime are private fields reached by reflection. Each frame
        // stamps the current uptime into the drawing time, so an animation computes its progress
        // against a clock that moves between frames.
        Field info = View.class.getDeclaredField("mAttachInfo");
        info.setAccessible(true);
        Object attachInfo = info.get(chatWindow);
        Field frameTime = attachInfo.getClass().getDeclaredField("mDrawingTime");
        frameTime.setAccessible(true);
        // Thirty draws, each followed by settle(25), give the slide time to run; a test that needs
        // the chat closed calls this again after the close request.
        for (int i = 0; i < 30; i++) {
            frameTime.setLong(attachInfo, SystemClock.uptimeMillis());
            chatWindow.draw(canvas);
            BankTestSession.settle(25);
        }
    }

    @Test
    public void job17_sdkS1toS3_chatBeforeSignInLoadsTheEngagementPageAndPreloads() throws Exception {
        EngagementPage page = openChat();
        // Exactly one visit shows the page was loaded once. It was loaded on the mobile visitor
        // page with the app's API key in its query.
        assertEquals(1, engagement.visits().size());
        assertEquals("visitor-mobile", engagement.visits().get(0).page);
        assertEquals("celero-mobile-key", engagement.visits().get(0).query.get("apiKey"));
        // The page must have received the UI module's preloadUi call; the last loaded URL is the
        // failure message, to show what the page was on.
        assertTrue(page.getLastLoadedUrl(), page.received.stream().anyMatch(js -> js.contains("'RalderelUiModule', 'preloadUi'")));
    }

    @Test
    public void sdkS4_thePageClosesTheChatAndTheAppReleasesTheSdk() throws Exception {
        EngagementPage page = openChat();
        // a reason the SDK does not know is taken as OTHER; the chat closes all the same
        page.send("RalderelUiModule", "requestHideUI", new JSONArray().put("SOMETHING_ELSE"));
        drawFrames();
        // Both conditions hold here because no conversation was made open. Compare the S5/S6 test,
        // where an open conversation keeps the SDK initialised after the close.
        BankTestSession.await("the chat closed and released", () -> !VisitorSdk.getInstance().isUiOpen()
                && !VisitorSdk.getInstance().isInitialized());
        assertFalse(page.view().isShown());
        // The release also destroys the page, not just hides it.
        assertTrue(page.wasDestroyCalled());
    }

    @Test
    public void sdkS12_aMoveToAnotherScreenOfTheAppIsNoBackgroundForThePageButLeavingTheAppIs() throws Exception {
        EngagementPage page = openChat();
        // the login screen opens another screen of the app, as on a device: it pauses, the other shows, then it stops
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login);
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(login);
        BankTestSession.settle(300);
        // After the settle no application state message reached the page: a move inside the app is
        // not a trip to the background.
        assertFalse(page.received.stream().anyMatch(js -> js.contains("applicationStateChanged")));
        // the person leaves the app from that screen
        other.pause().stop();
        BankTestSession.await("the page told", () -> page.received.stream().anyMatch(js -> js.contains("applicationStateChanged")));
        BankTestSession.settle(300);
        // Exactly one BACKGROUND message, so the one state change is not reported twice.
        assertEquals(1, page.received.stream().filter(js -> js.contains("applicationStateChanged") && js.contains("BACKGROUND")).count());
    }

    @Test
    public void sdkS5S6_thePagesEventsReachTheAppAndAnOpenConversationKeepsTheChat() throws Exception {
        EngagementPage page = openChat();
        List<String> events = new ArrayList<>();
        new RalderelEventReceiver(login) {
            @Override
            protected void onUnreadCountChanged(int count) {
                events.add("unread " + count);
            }

            @Override
            protected void onPersonChanged(PersonInfo person) {
                events.add("agent " + person.displayName);
            }
        };
        page.send("RalderelCoreModule", "personChanged", new JSONObject().put("id", "a-1").put("displayName", "Sam Rivera"));
        page.send("RalderelCoreModule", "unreadMessagesCountChanged", 2);
        page.send("RalderelCoreModule", "unreadMessagesCountChanged", 2);
        // a count sent as text is refused back to the page
        page.send("RalderelCoreModule", "unreadMessagesCountChanged", "3");
        page.send("RalderelConversationModule", "openConversationChanged", "conv-7");
        page.answer("RalderelConversationModule", "openConversation", "[]");
        boolean[] opened = new boolean[1];
        VisitorSdk.getInstance().openConversation("conv-7", v -> opened[0] = true, null);
        BankTestSession.await("the conversation opened in the page", () -> opened[0]);
        // The Java literal holds backslash-quote, so this matches the JS text openConversation',
        // '[\"conv-7\"]': the conversation id sent as an escaped JSON array inside a quoted JS
        // string.
        assertTrue(page.received.stream().anyMatch(js -> js.contains("'RalderelConversationModule', 'openConversation', '[\\\"conv-7\\\"]'")));
        assertTrue(page.received.stream().anyMatch(js -> js.contains("deviceResponseException") && js.contains("unreadMessagesCountChanged")));
        // The agent change arrives before the count, and only one unread entry is present: the
        // repeated 2 gave no second event, and the text "3" gave none at all.
        assertEquals(Arrays.asList("agent Sam Rivera", "unread 2"), events);

        // the page hides the chat: it closes, and the SDK stays on for the open conversation
        page.send("RalderelUiModule", "requestHideUI", new JSONArray().put("USER_INTERACTION"));
        drawFrames();
        BankTestSession.await("the chat closed", () -> !VisitorSdk.getInstance().isUiOpen());
        // The settle gives the SDK time to release before the check, so a late release would still
        // fail the assertion.
        BankTestSession.settle(300);
        assertTrue(VisitorSdk.getInstance().isInitialized());
    }

    @Test
    public void sdkS7_aPushOfTheSdkPostsItsNotificationAndItsTapOpensTheConversation() throws Exception {
        EngagementPage page = openChat();
        // Making conv-9 the open conversation before hiding keeps the SDK initialised after the
        // chat closes, as the S5/S6 test shows. The push below then has a live SDK to open it in.
        page.send("RalderelConversationModule", "openConversationChanged", "conv-9");
        page.send("RalderelUiModule", "requestHideUI", new JSONArray().put("USER_INTERACTION"));
        drawFrames();
        BankTestSession.await("the chat closed", () -> !VisitorSdk.getInstance().isUiOpen());

        Map<String, String> data = new HashMap<>();
        data.put("ralderel-token", "ralderel");
        data.put("version", "2.0.0");
        data.put("notificationType", "NEW_MESSAGE");
        data.put("notificationCount", "2");
        data.put("conversationId", "conv-9");
        data.put("threadId", "thread-9");
        // a push of a version the SDK does not read is ignored
        assertFalse(VisitorSdk.getNotificationApi().showNotification(
                new RemoteNotification("Sam Rivera", "Your card is on its way", 0, null, null, data), login));
        data.put("version", "1.0.0");
        assertTrue(VisitorSdk.getNotificationApi().showNotification(
                new RemoteNotification("Sam Rivera", "Your card is on its way", 0, null, null, data), login));
        NotificationManager manager = (NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Sam Rivera", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Your card is on its way", shadowOf(shown.get(0)).getContentText().toString());
        // The notification's number comes from notificationCount, the text "2" in the push data.
        assertEquals(2, shown.get(0).number);

        // tapped: the app starts with it, and the SDK opens its conversation in the page
        BankTestSession.show(SplashScreenActivity.class, shadowOf(shown.get(0).contentIntent).getSavedIntent());
        BankTestSession.await("the conversation opened in the page", () -> page.received.stream()
                .anyMatch(js -> js.contains("'RalderelConversationModule', 'openConversation', '[\\\"conv-9\\\"]'")));

        // a call push of the older format: shown while it rings, taken back when its state says it is over
        Map<String, String> call = new HashMap<>();
        // The older format is recognised by a ralderel key and an eventType rather than the token
        // and version keys used above.
        call.put("ralderel", "");
        call.put("eventType", "push_notification.incoming_call");
        call.put("conversationId", "conv-4");
        call.put("callState", "RINGING");
        assertTrue(VisitorSdk.getNotificationApi().showNotification(new RemoteNotification("Sam Rivera", "Calling you", 0, null, null, call), login));
        // The ringing call adds a second notification beside the message's one.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        call.put("callState", "IDLE");
        assertTrue(VisitorSdk.getNotificationApi().showNotification(new RemoteNotification("Sam Rivera", "Call ended", 0, null, null, call), login));
        // IDLE still returns true, yet it takes the call's notification away, leaving only the
        // message's.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void sdkS8S9S11_thePageCoBrowsesTheAppsWindowInTilesShowsAMarkerAndStops() throws Exception {
        EngagementPage page = openChat();
        page.call("RalderelCapturingModule", "captureScreen", "cap-1");
        // Replies are matched by the request id at the start of the deviceResponse call.
        BankTestSession.await("the first tiles", () -> page.received.stream().anyMatch(js -> js.startsWith("javascript:ralderelDeviceResponse.deviceResponse('cap-1'")));
        String response = page.received.stream().filter(js -> js.contains("'cap-1'")).findFirst().get();
        // The JSON array sits between the first "', '" and the last "')" of the reply, with its
        // quotes escaped. For example, deviceResponse('cap-1', '[{\"id\":\"tile-1\"}]') yields
        // [{"id":"tile-1"}] once \" is turned back into ".
        JSONArray tiles = new JSONArray(response.substring(response.indexOf("', '") + 4, response.lastIndexOf("')")).replace("\\\"", "\""));
        // one tile (the page asked for no tiling): the window's picture, as a JPEG
        assertEquals(1, tiles.length());
        JSONObject tile = tiles.getJSONObject(0);
        assertEquals("tile-1", tile.getString("id"));
        // Height above width follows from the portrait w411dp-h1200dp screen set in the config.
        assertTrue(tile.getInt("width") > 0 && tile.getInt("height") > tile.getInt("width"));
        byte[] jpeg = Base64.decode(tile.getString("data"), Base64.DEFAULT);
        // FF D8 is the JPEG start-of-image marker, so the tile data is a JPEG.
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
        // the screen is kept on while the page looks at it
        BankTestSession.settle(100);
        // The keep-screen-on flag is set on the login screen's own window while the capture runs.
        assertTrue((login.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // a marker without its position is dropped; the agent's marker is drawn over the app
        page.send("RalderelCapturingModule", "MarkerEvent", new JSONObject().put("isPoint", true));
        page.send("RalderelCapturingModule", "MarkerEvent", new JSONObject().put("isPoint", true).put("posX", 200)
                .put("posY", 300).put("width", 40).put("height", 40).put("markerId", "m-1")
                .put("color", new JSONObject().put("r", 255).put("g", 0).put("b", 0)));
        // Counts the app's windows whose last child view is a MarkerView; exactly one means the
        // dropped marker drew nothing and the full one drew once.
        assertEquals(1, WindowManagerGlobal.getInstance().getWindowViews().stream().filter(v -> v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0
                && ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1).getClass().getSimpleName().equals("MarkerView")).count());

        // the app paused and resumed while the page looks at it: the flag stays the capture's own
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
        page.call("RalderelCapturingModule", "stopCapturing", "cap-2");
        BankTestSession.await("the capture stopped", () -> page.received.stream().anyMatch(js -> js.startsWith("javascript:ralderelDeviceResponse.deviceResponse('cap-2'")));
        BankTestSession.settle(100);
        assertEquals(0, login.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * S9: the agent's capture holds a dialog shown over the app: its window, and the dimming
     * behind it, are in the picture.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void sdkS09_aCaptureHoldsTheDialogShownOverTheApp() throws Exception {
        EngagementPage page = openChat();
        android.graphics.Bitmap before = capture(page, "cap-1");
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(login).setMessage("Your session ends in one minute.")
                .setPositiveButton("Stay signed in", null).show();
        BankTestSession.settle(100);
        BankTestSession.assertOnScreen(dialog.getWindow().getDecorView());
        android.graphics.Bitmap after = capture(page, "cap-2");
        // Both captures are of the same window, so their widths match.
        assertEquals(before.getWidth(), after.getWidth());
        // the app's page is dimmed behind the dialog (drawn as the dialog's window is)
        View app = login.getWindow().getDecorView();
        // The login screen's decor view drawn alone, with no dialog or dimming, is the baseline.
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(app.getWidth(), app.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        app.draw(new Canvas(shown));
        // The capture must be darker than 80 percent of the plain screen: for a plain mean of 200,
        // it must fall below 160. That holds only if the dimming behind the dialog is in the
        // capture.
        assertTrue(brightness(after) < 0.8 * brightness(shown));
        dialog.dismiss();
    }

    /** The page's screen capture under that id: its one tile, decoded. */
    private static android.graphics.Bitmap capture(EngagementPage page, String id) throws Exception {
        page.call("RalderelCapturingModule", "captureScreen", id);
        // Matching by prefix with the id ties the reply to this request, so a reply to an earlier
        // id is not taken.
        String start = "javascript:ralderelDeviceResponse.deviceResponse('" + id + "'";
        BankTestSession.await("the tiles of " + id, () -> page.received.stream().anyMatch(js -> js.startsWith(start)));
        String response = page.received.stream().filter(js -> js.startsWith(start)).findFirst().get();
        JSONArray tiles = new JSONArray(response.substring(response.indexOf("', '") + 4, response.lastIndexOf("')")).replace("\\\"", "\""));
        byte[] jpeg = Base64.decode(tiles.getJSONObject(0).getString("data"), Base64.DEFAULT);
        // Only the first tile is decoded; with no tiling asked for, it holds the whole window.
        return android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** The mean of the red, green and blue of every fourth pixel. */
    private static double brightness(android.graphics.Bitmap bitmap) {
        long sum = 0, n = 0;
        // Steps of 4 on both axes sample one pixel in 16. An 8 by 8 bitmap samples (0,0), (4,0),
        // (0,4) and (4,4), giving n = 4.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int c = bitmap.getPixel(x, y);
                sum += android.graphics.Color.red(c) + android.graphics.Color.green(c) + android.graphics.Color.blue(c);
                n++;
            }
        }
        // Dividing by 3n gives a mean channel value from 0 to 255. An empty bitmap leaves n at 0,
        // and the double division gives NaN.
        return sum / (3.0 * n);
    }

    @Test
    public void sdkS10_aCallOfThePageConnectsPublishesAndSubscribesAndItsEndReleasesThem() throws Exception {
        EngagementPage page = openChat();
        // the agent's side of the call: a session of the same id that publishes the agent's camera
        List<String> agentSaw = new ArrayList<>();
        // The agent's session uses the same ids the page passes to initSession below, so both
        // sides join one session; the listener logs each stream's arrival and loss by id.
        Session agent = new Session.Builder(login, "47100", "call-2k9").build();
        agent.setSessionListener(new Session.SessionListener() {
            public void onConnected(Session session) {}
            public void onDisconnected(Session session) {}
            public void onStreamReceived(Session session, Stream stream) { agentSaw.add("received " + stream.getStreamId()); }
            public void onStreamDropped(Session session, Stream stream) { agentSaw.add("dropped " + stream.getStreamId()); }
            public void onError(Session session, OpentokError error) {}
        });
        agent.connect("agent-token");
        Publisher agentCamera = new Publisher.Builder(login).name("Sam Rivera").build();
        agent.publish(agentCamera);
        // The agent's stream id exists only once its publisher has a stream, and is needed below
        // for subscribing.
        BankTestSession.await("the agent's camera published", () -> agentCamera.getStream() != null);
        String agentStream = agentCamera.getStream().getStreamId();

        // before the page gives the session's details, its calls are refused
        page.call("RalderelCallModule", "connectToSession", "call-0", "visitor-token");
        // an ICE setting that names only its routing is taken, with no servers of its own
        page.call("RalderelCallModule", "initSession", "call-1a", "47100", "call-2k9", "{\"transportPolicy\":\"relay\"}", "null");
        page.call("RalderelCallModule", "initSession", "call-1", "47100", "call-2k9", "null", "null");
        page.call("RalderelCallModule", "requestPublishingPermissions", "call-2");
        // The publishing permissions are asked as audio then camera; allowPermissions grants them
        // and answers with this request code.
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), allowPermissions(1042));
        page.call("RalderelCallModule", "initPublisher", "call-3", "Alex Visitor", true, true, "LOW");
        page.call("RalderelCallModule", "connectToSession", "call-4", "visitor-token");
        page.call("RalderelCallModule", "publishLocalStreamToSession", "call-5");
        // The first entry the agent sees is the visitor's published stream, recorded as "received
        // <id>".
        BankTestSession.await("the visitor's stream at the agent", () -> agentSaw.size() == 1);
        // a stream the session never received is refused; the agent's is subscribed to
        page.call("RalderelCallModule", "subscribeToStream", "call-6", "no-such-stream");
        page.call("RalderelCallModule", "subscribeToStream", "call-7", agentStream);
        page.call("RalderelCallModule", "adjustPublisherContainerPosition", "call-8", 260f, 20f, 120f, 160f);
        page.call("RalderelCallModule", "adjustSubscriberContainerPosition", "call-9", 0f, 0f, 400f, 300f);
        // Two children of the page's view: the subscriber's video at index 0 and the visitor's
        // publisher view at index 1.
        BankTestSession.await("the call's views laid out", () -> page.view().getChildCount() == 2 && page.view().getChildAt(0).getWidth() > 0);
        page.call("RalderelCallModule", "getSubscriberSnapshots", "call-10");
        BankTestSession.await("the snapshot", () -> page.answerTo("call-10") != null);
        assertTrue(page.answerTo("call-0").contains("deviceResponseException"));
        assertTrue(page.answerTo("call-6").contains("deviceResponseException"));
        // Every other request, the ICE setting with only a transport policy included, got a normal
        // deviceResponse.
        for (String id : new String[] {"call-1a", "call-1", "call-2", "call-3", "call-4", "call-5", "call-7", "call-8", "call-9"}) {
            assertTrue(id, page.answerTo(id).startsWith("javascript:ralderelDeviceResponse.deviceResponse("));
        }
        String snapshot = page.answerTo("call-10");
        // The snapshot reply names the agent's stream. Once its ECMAScript escaping is undone it
        // holds image\/png, the JSON-escaped slash of a PNG data type. The first 200 characters
        // are the failure message.
        assertTrue(snapshot.substring(0, 200), snapshot.contains(agentStream) && StringEscapeUtils.unescapeEcmaScript(snapshot).contains("image\\/png"));
        // the agent's video in the page, the visitor's own one over it
        assertTrue(page.view().getChildAt(0).isShown() && page.view().getChildAt(1).isShown());
        // The subscriber's width of 400 is in dp and is scaled to pixels: at density 2.0 that is
        // 800, with the cast dropping any fraction.
        assertEquals((int) (400 * login.getResources().getDisplayMetrics().density), page.view().getChildAt(0).getWidth());

        page.call("RalderelCallModule", "disconnectFromSession", "call-11");
        // Strips the "received " prefix from the first logged entry to get the visitor's stream
        // id.
        String visitorStream = agentSaw.get(0).substring("received ".length());
        BankTestSession.await("the visitor's stream ended at the agent", () -> agentSaw.contains("dropped " + visitorStream));
        // After disconnecting, publishing is refused with an exception; the wait is on the answer
        // because it comes back asynchronously.
        page.call("RalderelCallModule", "publishLocalStreamToSession", "call-12");
        BankTestSession.await("the call's end", () -> page.answerTo("call-12") != null);
        assertTrue(page.answerTo("call-12").contains("deviceResponseException"));
        agent.disconnect();
    }

    /** The SDK's permission request shown, and the person allows all that it asks: the asked permissions. */
    private List<String> allowPermissions(int requestCode) throws Exception {
        // Waits for the SDK to start its permission screen, then builds that screen from the very
        // intent it was started with.
        Intent ask = BankTestSession.awaitStarted(login, "the permission request",
                i -> i.getComponent() != null && i.getComponent().getClassName().equals(PermissionRequestActivity.class.getName()));
        ActivityController<PermissionRequestActivity> asking = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup();
        // Reads the permissions the screen actually requested, so the returned list reflects the
        // SDK's request and not the test's guess.
        String[] asked = shadowOf(asking.get()).getLastRequestedPermission().requestedPermissions;
        shadowOf(login.getApplication()).grantPermissions(asked);
        // A fresh int array is all zeros, and 0 is PERMISSION_GRANTED, so every asked permission
        // is answered as allowed.
        asking.get().onRequestPermissionsResult(requestCode, asked, new int[asked.length]);
        backToLogin(asking);
        return Arrays.asList(asked);
    }

    /** The SDK's screen done, the login screen is back in front (resumed before that screen stops, as on a device). */
    private void backToLogin(ActivityController<?> sdkScreen) {
        // The login screen is resumed before the SDK's screen stops. The app never has zero
        // started activities, which the S12 test shows would count as going to the background.
        sdkScreen.pause();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
        sdkScreen.stop();
    }

    /** The screen that the SDK starts to wait for the file chooser's result, shown. */
    private ActivityController<ActivityResultLauncherActivity> chooserShown() throws Exception {
        Intent launch = BankTestSession.awaitStarted(login, "the file chooser",
                i -> i.getComponent() != null && i.getComponent().getClassName().equals(ActivityResultLauncherActivity.class.getName()));
        return Robolectric.buildActivity(ActivityResultLauncherActivity.class, launch).setup();
    }

    /** The person's pick in the chooser that the SDK's screen waits for. */
    private void pick(ActivityController<ActivityResultLauncherActivity> waiting, Intent chooser, int resultCode, Intent picked) {
        // Delivers the chooser's result to the waiting screen as if the chooser it started for a
        // result had finished.
        shadowOf(waiting.get()).receiveResult(chooser, resultCode, picked);
        backToLogin(waiting);
    }

    @Test
    public void sdkS11_thePagesDownloadAndFileInputRunThroughTheSdksPermissionsResultsFileProviderAndUpload() throws Exception {
        EngagementPage page = openChat();
        // a file the agent shares: its link is downloaded by the DownloadManager, under the name the server gives
        String url = engagement.share("statement-nov.pdf", "application/pdf", "%PDF-1.4 November");
        page.download(url, "application/pdf");
        // Storing the download first asks for write access to external storage.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), allowPermissions(1044));
        DownloadManager downloads = (DownloadManager) login.getSystemService(Context.DOWNLOAD_SERVICE);
        BankTestSession.await("the download enqueued", () -> shadowOf(downloads).getRequestCount() == 1);
        // the first download of a test is number 0
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        assertEquals(url, request.getUri().toString());
        assertEquals("statement-nov.pdf", request.getTitle().toString());
        // The file lands in the Download directory under the server's name, not a name taken from
        // the URL.
        assertTrue(request.getDestination().getPath().endsWith("/Download/statement-nov.pdf"));
        assertEquals(1, engagement.fileRequests().size());
        // The SDK's only request to the file's URL is a HEAD, used for its name; the body is left
        // to the DownloadManager.
        assertEquals("HEAD", engagement.fileRequests().get(0).method);

        // the page's file input: the chooser offers the camera, which writes its picture through the SDK's file provider
        List<Uri[]> chosen = new ArrayList<>();
        page.chooseFile(chosen::add);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE), allowPermissions(1045));
        ActivityController<ActivityResultLauncherActivity> waiting = chooserShown();
        Intent chooser = shadowOf(waiting.get()).getNextStartedActivityForResult().intent;
        // The camera is the first of the chooser's initial intents, and its output URI comes from
        // the SDK's file provider.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("ca.com.melvono.celero.ralderel.fileprovider", photo.getAuthority());
        // the camera app writes its picture to the file that the provider names (the JVM cannot hand on its descriptor)
        String name;
        // The provider's display name tells which file the camera app would write, so the test
        // writes it itself in the app's external pictures directory.
        try (Cursor file = login.getContentResolver().query(photo, null, null, null, null)) {
            file.moveToFirst();
            name = file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        }
        Files.write(new File(login.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name).toPath(),
                "JPEG of a cheque".getBytes(StandardCharsets.UTF_8));
        // A camera result carries no data intent; the SDK must read the file it named itself.
        pick(waiting, chooser, Activity.RESULT_OK, null);
        BankTestSession.await("the picture handed to the page", () -> chosen.size() == 1);
        // The path of the URI handed to the page reads back the bytes written, so the page got the
        // camera's file.
        assertEquals("JPEG of a cheque", new String(Files.readAllBytes(new File(chosen.get(0)[0].getPath()).toPath()), StandardCharsets.UTF_8));

        // the person backs out of the chooser: the page gets no file; then a document picked is uploaded
        page.chooseFile(chosen::add);
        waiting = chooserShown();
        chooser = shadowOf(waiting.get()).getNextStartedActivityForResult().intent;
        pick(waiting, chooser, Activity.RESULT_CANCELED, null);
        BankTestSession.await("no file for the page", () -> chosen.size() == 2);
        // A cancelled chooser hands the page an empty array, not null.
        assertEquals(0, chosen.get(1).length);
        page.chooseFile(chosen::add);
        waiting = chooserShown();
        chooser = shadowOf(waiting.get()).getNextStartedActivityForResult().intent;
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/42");
        pick(waiting, chooser, Activity.RESULT_OK, new Intent().setData(document));
        BankTestSession.await("the document handed to the page", () -> chosen.size() == 3);
        assertEquals(Arrays.asList(document), Arrays.asList(chosen.get(2)));
        Intent upload = shadowOf(login.getApplication()).getNextStartedService();
        assertEquals(FileUploadService.class.getName(), upload.getComponent().getClassName());
        assertEquals(document, upload.getData());
        assertNull(shadowOf(login.getApplication()).getNextStartedService());
    }
}
