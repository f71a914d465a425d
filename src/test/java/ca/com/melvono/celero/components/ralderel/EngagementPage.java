package ca.com.melvono.celero.components.ralderel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralderel.sdk.core.internal.webbridge.CoreModule;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the engagement page's script, which the WebView runs on a device and does not run
 * under Robolectric: as the WebView's shadow, it loads the page from the engagement server
 * (bankserver.EngagementServer), tells the SDK's WebViewClient that the page started and finished,
 * then calls the SDK's bridge as the script does (initialize, then the READY state). It keeps each
 * call the SDK makes into the page (javascript:ralderelDeviceResponse...) and answers the SDK's
 * calls that wait for a response (preloadUi, and any the test sets with answer()). A link to a file
 * and a file input tapped in the page reach the SDK's download listener and file chooser as the
 * WebView hands them on.
 */
@Implements(WebView.class)
public class EngagementPage extends ShadowWebView {

    private static final Pattern ARG = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'");

    /** The last WebView that loaded an engagement page. */
    static EngagementPage current;

    @RealObject
    private WebView view;
    final List<String> received = new ArrayList<>();
    private final Map<String, String> answers = new HashMap<>();
    private int ids;

    public EngagementPage() {
        answers.put("RalderelUiModule.preloadUi", "[]");
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("javascript:ralderelDeviceResponse.")) {
            received.add(url);
            if (url.startsWith("javascript:ralderelDeviceResponse.callWithResponse(")) respond(args(url));
            if (url.startsWith("javascript:ralderelDeviceResponse.emitEvent(")) onEvent(args(url).get(0));
        } else if (url.startsWith("http")) {
            current = this;
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                int status;
                try {
                    status = ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
                } catch (Exception e) {
                    status = -1;
                }
                int code = status;
                main.post(() -> {
                    if (code == 200) ready(url);
                });
            }).start();
        }
    }

    private void ready(String url) {
        getWebViewClient().onPageStarted(view, url, null);
        getWebViewClient().onPageFinished(view, url);
        core().initialize(nextId(), "{}");
        core().updateRalderelApiState(nextId(), "READY");
    }

    /** The script's UI reports ready each time the SDK shows it. */
    private void onEvent(String json) {
        try {
            JSONObject event = new JSONObject(json);
            if ("visibilityChanged".equals(event.getString("name")) && event.optBoolean("data")) {
                send("RalderelCoreModule", "UIReady", null);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> args(String js) {
        List<String> args = new ArrayList<>();
        Matcher m = ARG.matcher(js);
        while (m.find()) args.add(m.group(1).replaceAll("\\\\(.)", "$1"));
        return args;
    }

    private void respond(List<String> args) {
        String answer = answers.get(args.get(1) + "." + args.get(2));
        if (answer != null) core().callResponse(nextId(), args.get(0), answer);
    }

    /** What the page answers when the SDK calls that module's method (a JSON array). */
    void answer(String module, String method, String json) {
        answers.put(module + "." + method, json);
    }

    /** An event of the page's script to a module of the SDK, as RalderelCoreModule.sendEvent carries it. */
    void send(String module, String name, Object data) throws Exception {
        core().sendEvent(nextId(), new JSONObject().put("module", module).put("name", name)
                .put("data", data == null ? JSONObject.NULL : data).toString());
    }

    /** A call of the script to a module's own bridge (its JavaScript interface), by the method's name. */
    void call(String module, String method, Object... args) throws Exception {
        Object bridge = getJavascriptInterface(module);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new NoSuchMethodException(module + "." + method);
    }

    /** The SDK's answer to the script's call of that id (its response, or its exception), or null. */
    String answerTo(String callbackId) {
        for (String js : received) {
            if (js.startsWith("javascript:ralderelDeviceResponse.deviceResponse('" + callbackId + "'")
                    || js.startsWith("javascript:ralderelDeviceResponse.deviceResponseException('" + callbackId + "'")) return js;
        }
        return null;
    }

    /** A link to a shared file tapped in the page (the WebView hands such links on to its download listener). */
    void download(String url, String mimeType) {
        getDownloadListener().onDownloadStart(url, "Mozilla/5.0 (Linux; Android) Chat", "", mimeType, 0);
    }

    /** The page's file input tapped: the WebView asks its chrome client for files of any type. */
    void chooseFile(ValueCallback<Uri[]> chosen) {
        getWebChromeClient().onShowFileChooser(view, chosen, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            }
        });
    }

    /**
     * The WebView engine's reading of a file chooser's result (the engine is not here under
     * Robolectric): a file picked with RESULT_OK, else none.
     */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ChooserResult {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return null;
            return new Uri[] {data.getData()};
        }
    }

    CoreModule.JsInterface core() {
        return (CoreModule.JsInterface) getJavascriptInterface("RalderelCoreModule");
    }

    WebView view() {
        return view;
    }

    private String nextId() {
        return "page-" + (++ids);
    }
}
