/*
 * Links the native SDK with the web UI's core JavaScript module in both directions. Calls from the
 * web arrive either through dispatch, as a method name plus JSON or Integer parameters, or through
 * the JavascriptInterface methods of the inner JsInterface class, which answer through the base
 * class's resolve and reject. Orientation, lifecycle and push token changes go the other way, as
 * events through the callJs helpers. Shared state lives in the viewport size, the unread count and
 * the persisted Storage values; each extension is told about initialization and localized texts
 * and can amend the reported configuration. The constructor subscribes to the trackers and
 * onUnregister unsubscribes, so the module must be detached to stop receiving their callbacks.
 */
package com.ralderel.sdk.core.internal.webbridge;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ralderel.sdk.core.ErrorCode;
import com.ralderel.sdk.core.NotificationTag;
import com.ralderel.sdk.core.R;
import com.ralderel.sdk.core.Storage;
import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.internal.uievent.UiOpenConversationEvent;
import com.ralderel.sdk.core.internal.uievent.UiVisibilityRequestEvent;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.driver.exception.BridgeException;
import com.ralderel.sdk.core.internal.driver.exception.DeviceResponseException;
import com.ralderel.sdk.core.internal.driver.exception.InvalidArgumentException;
import com.ralderel.sdk.core.internal.driver.exception.InvalidParameterException;
import com.ralderel.sdk.core.internal.driver.exception.InvalidResponseException;
import com.ralderel.sdk.core.internal.driver.exception.UnsupportedMethodException;
import com.ralderel.sdk.core.internal.event.EventBroadcaster;
import com.ralderel.sdk.core.internal.event.NotificationEvent;
import com.ralderel.sdk.core.internal.event.PersonChangedEvent;
import com.ralderel.sdk.core.internal.event.UiPreloadedEvent;
import com.ralderel.sdk.core.internal.event.UiReadyEvent;
import com.ralderel.sdk.core.internal.event.UnreadMessagesCountChangedEvent;
import com.ralderel.sdk.core.internal.notification.NotificationHelper;
import com.ralderel.sdk.core.internal.state.ApiState;
import com.ralderel.sdk.core.internal.state.ApiUpdateEvent;
import com.ralderel.sdk.core.internal.api.ModuleEvent;
import com.ralderel.sdk.core.internal.state.Color2;
import com.ralderel.sdk.core.internal.state.Configuration;
import com.ralderel.sdk.core.internal.state.DeviceInformation;
import com.ralderel.sdk.core.internal.state.DeviceType;
import com.ralderel.sdk.core.internal.state.LifecycleState;
import com.ralderel.sdk.core.internal.ui.utils.LoadingView;
import com.ralderel.sdk.core.internal.utils.ActivityTracker;
import com.ralderel.sdk.core.internal.utils.ActivityTrackerProvider;
import com.ralderel.sdk.core.internal.utils.DeviceSettings;
import com.ralderel.sdk.core.internal.utils.DisplayUtils;
import com.ralderel.sdk.core.internal.utils.IntPair;
import com.ralderel.sdk.core.internal.utils.JsonUtils;
import com.ralderel.sdk.core.internal.utils.LifecycleListener;
import com.ralderel.sdk.core.internal.utils.Logger;
import com.ralderel.sdk.core.internal.utils.OrientationListener;
import com.ralderel.sdk.core.internal.utils.OrientationTracker;
import com.ralderel.sdk.core.person.PersonInfo;
import com.ralderel.sdk.core.ui.UiVisibilityReason;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main module of the Ralderel bridge. This provides most of the low-level features required for setting up
 * the API environment and informing the JS part of various things.
 */
public class CoreModule extends BaseModule implements PushTokenListener, OrientationListener, LifecycleListener {

    private static final String TAG = "b";

    /**
     * Called in array order on initialize, on localized texts and when building the configuration.
     */
    private final ModuleExtension[] extensions;
    private final Application application;
    /**
     * Built once from the constructor's strings and returned unchanged by getCapabilities, e.g.
     * {"a","b"} becomes ["a","b"].
     */
    private final JSONArray capabilities;
    private final Storage preferences;
    private final OrientationTracker orientationTracker;
    private final ActivityTracker appStateTracker;

    private PersonInfo currentUser;
    /**
     * Zero until initialize receives a viewport size that is set; getConfiguration reports these
     * values back.
     */
    private int viewportWidth = 0;
    private int viewportHeight = 0;
    /**
     * Last count broadcast; it starts at 0, so an initial count of 0 broadcasts nothing.
     */
    private int unreadCount = 0;

    public CoreModule(
            WebViewDriver driver,
            Application application,
            Storage preferences,
            ModuleExtension[] extensions,
            String[] capabilities) {
        // The base constructor registers this module with the driver before the fields below are
        // assigned.
        super(driver);

        this.application = application;
        this.preferences = preferences;
        this.extensions = extensions;
        this.capabilities = new JSONArray(Arrays.asList(capabilities));

        // Both trackers keep this module as a listener until onUnregister removes it.
        this.orientationTracker = OrientationTracker.getInstance();
        this.orientationTracker.addOrientationListener(this);
        this.appStateTracker = ActivityTrackerProvider.get();
        this.appStateTracker.addStateListener(this);
    }

    /**
     * A missing key makes getString throw, which is reported as an invalid parameter naming the
     * method and key with a null value.
     */
    private String requireString(JSONObject object, String key, String name) throws InvalidParameterException {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            throw new InvalidParameterException("RalderelCoreModule", name, key, null);
        }
    }

    public void sendApplicationState(LifecycleState state) {
        // Sends the enum constant's name, so JS receives the state's exact spelling.
        callJsWithString("applicationStateChanged", state.name());
    }

    public void sendOrientationChanged(ApiUpdateEvent orientation) {
        JSONArray params = new JSONArray();
        // Wrapped in a one-element array, e.g. ["LANDSCAPE"].
        params.put(orientation.name());

        callJsWithArray("orientationChanged", params);
    }

    protected Application getApplication() {
        return application;
    }

    /**
     * Maps the error type to ErrorCode, with INTERNAL for unknown names, then answers the pending
     * device request when one is named. Every code except EXECUTION moves the driver into the
     * ERROR state, and every error is reported. For example, "EXECUTION" is only reported, while
     * an unknown "FOO" becomes INTERNAL and sets ERROR.
     */
    public void handleError(String errorType, String errorMessage, String callbackId) {
        ErrorCode errorCode;
        try {
            errorCode = ErrorCode.valueOf(errorType);
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, "Unknown error type. Falling back to INTERNAL.", " ErrorType: ", errorType);
            errorCode = ErrorCode.INTERNAL;
        }

        if (callbackId != null) {
            try {
                // If the handler cannot answer this callback id, the same id is rejected back to
                // JS instead.
                driver.deviceEventHandler.handleErrorResponse(callbackId, errorCode, errorMessage);
            } catch (DeviceResponseException e) {
                this.reject(callbackId, e);
            }
        }

        if (errorCode != ErrorCode.EXECUTION) {
            driver.setState(ApiState.ERROR);
        }
        driver.reportError(errorCode, errorMessage);
    }

    /**
     * Reads the notification fields, each null when absent, and maps the tag to NotificationTag.
     * The system notification is shown only when an API instance exists and the UI is closed. A
     * CALL tag also opens the conversation and requests the UI for an incoming call. A
     * NotificationEvent is broadcast in every case.
     */
    public void showNotification(JSONObject notification) {
        String title = JsonUtils.optStringOrNull(notification, "title");
        String body = JsonUtils.optStringOrNull(notification, "body");
        String tag = JsonUtils.optStringOrNull(notification, "tag");
        String notificationCount = JsonUtils.optStringOrNull(notification, "notificationCount");
        String conversationId = JsonUtils.optStringOrNull(notification, "conversationId");
        String channelId = JsonUtils.optStringOrNull(notification, "channelId");
        String accountId = JsonUtils.optStringOrNull(notification, "accountId");
        // With no sound given, the system default notification sound URI is used.
        String sound = JsonUtils.optStringOrNull(notification, "sound") != null ?
                JsonUtils.optStringOrNull(notification, "sound") : Settings.System.DEFAULT_NOTIFICATION_URI.toString();
        boolean isPlayAudioOnly = notification.optBoolean("isPlayAudioOnly", false);

        NotificationTag notificationTag;

        try {
            notificationTag = NotificationTag.valueOf(tag);
        } catch (IllegalArgumentException | NullPointerException e) {
            Logger.warn(TAG, "Unknown notification tag!", " Value: ", tag);
            notificationTag = NotificationTag.UNKNOWN;
        }

        if (RalderelCoreApi.getInstance() != null && !RalderelCoreApi.getInstance().isUiOpen()) {
            NotificationHelper.showNotification(application, title, body, sound,
                    NotificationHelper.getCategory(notificationTag), conversationId, channelId, notificationCount, accountId);
        }

        if (RalderelCoreApi.getInstance() != null &&
                notificationTag == NotificationTag.CALL) {

            // The open-conversation event is sent before the visibility request, so the
            // conversation is chosen when the UI appears.
            EventBroadcaster.broadcastQuietly(application, new UiOpenConversationEvent(conversationId));
            EventBroadcaster.broadcast(application, new UiVisibilityRequestEvent(UiVisibilityReason.INCOMING_CALL, accountId));
        }

        EventBroadcaster.broadcast(application, new NotificationEvent(title, body, notificationTag, isPlayAudioOnly));
    }

    public void setCurrentUser(PersonInfo person) {
        currentUser = person;

        EventBroadcaster.broadcast(application, new PersonChangedEvent(person));
    }

    public void onUiPreloaded() {
        EventBroadcaster.broadcast(application, new UiPreloadedEvent());
    }

    public void onUiReady() {
        EventBroadcaster.broadcast(application, new UiReadyEvent());
    }

    public void setUnreadCount(int unreadCount) {
        // Repeated counts are dropped, so listeners see only real changes.
        if (this.unreadCount == unreadCount) return;

        this.unreadCount = unreadCount;
        EventBroadcaster.broadcast(application, new UnreadMessagesCountChangedEvent(unreadCount));
    }

    @Override
    protected void onAttachWebView(WebView webView) {
        throw new AbstractMethodError();
    }

    @Override
    public void onOrientationChanged(ApiUpdateEvent orientation) {
        sendOrientationChanged(orientation);
    }

    @Override
    public void onPushTokenChanged(String token) {
        callJsWithString("pushNotificationTokenChanged", token);
    }

    @Override
    public void onStateChanged(LifecycleState state) {
        sendApplicationState(state);
    }

    @Override
    public String[] getMethodNames() {
        return new String[0];
    }

    @Override
    public String getModuleName() {
        return "RalderelCoreModule";
    }

    @Override
    public <T> void dispatch(String methodName, T parameters) throws InvalidParameterException, InvalidArgumentException, UnsupportedMethodException {
        // Each case checks the runtime type of the parameters and throws InvalidArgumentException
        // when it does not match; an unknown method name throws UnsupportedMethodException.
        switch (methodName) {
            case "Error": {
                if (parameters instanceof JSONArray) {
                    JSONArray errorParams = (JSONArray) parameters;

                    // At least two non-null entries are needed, error type and message; index 2
                    // holds an optional callback id, e.g. ["NETWORK","timeout"] has no callback
                    // id.
                    if (errorParams.length() >= 2 &&
                            !errorParams.isNull(0) &&
                            !errorParams.isNull(1)) {
                        String callbackId = JsonUtils.getStringOrNull(errorParams, 2);
                        try {
                            String errorType = ((JSONArray) parameters).getString(0);
                            String errorMessage = JsonUtils.getStringOrNull((JSONArray) parameters, 1);

                            handleError(errorType, errorMessage, callbackId);
                        } catch (JSONException e) {
                            throw new InvalidArgumentException("RalderelCoreModule", methodName, parameters);
                        }
                        // Leaving the switch here is the only way past the throw below.
                        break;
                    }
                }

                throw new InvalidArgumentException("RalderelCoreModule", methodName, parameters);
            }
            case "personChanged": {
                if (parameters instanceof JSONObject) {
                    JSONObject person = (JSONObject) parameters;
                    // Both id and displayName must be present, or the call fails before the
                    // current user changes.
                    String id = requireString(person, "id", methodName);
                    String displayName = requireString(person, "displayName", methodName);

                    setCurrentUser(new PersonInfo(id, displayName));
                    break;
                }

                throw new InvalidArgumentException("RalderelCoreModule", methodName, parameters);
            }
            case "NotificationEvent": {
                if (parameters instanceof JSONObject) {
                    showNotification((JSONObject) parameters);
                    break;
                }

                throw new InvalidArgumentException("RalderelCoreModule", methodName, parameters);
            }
            case "unreadMessagesCountChanged": {
                // Only an Integer is accepted; a Long or Double from JSON is rejected.
                if (parameters instanceof Integer) {
                    setUnreadCount((Integer) parameters);
                    break;
                }

                throw new InvalidArgumentException("RalderelCoreModule", methodName, parameters);
            }
            // Parameters are ignored for UIReady and UiPreloaded.
            case "UIReady": {
                onUiReady();
                break;
            }
            case "UiPreloaded": {
                onUiPreloaded();
                break;
            }
            default: {
                throw new UnsupportedMethodException("RalderelCoreModule", methodName);
            }
        }
    }

    @Override
    public void onUnregister() {
        orientationTracker.removeOrientationListener(this);
        appStateTracker.removeStateListener(this);
    }

    /**
     * Non-static, so its methods read and update the outer module's fields. WebView calls
     * JavascriptInterface methods on its own thread, not the main thread.
     */
    public class JsInterface {

        protected JsInterface() {
        }

        @JavascriptInterface
        public void initialize(String callbackId, String jsonData) {
            Configuration config = null;

            try {
                config = Configuration.fromJson(jsonData);
            } catch (JSONException e) {
                reject(callbackId, new BridgeException(e));
                return;
            }

            if (config.viewportSize.isSet()) {
                viewportWidth = config.viewportSize.width;
                viewportHeight = config.viewportSize.height;
            }

            if (config.cookieNamePrefix != null) {
                DeviceSettings.setCookieNamePrefix(preferences, config.cookieNamePrefix);
            }

            if (config.deviceIdentifier != null) {
                if (!Objects.equals(DeviceSettings.getDeviceIdentifier(preferences), config.deviceIdentifier)) {
                    // The stored identifier differs; it is replaced below.
                }

                // Stored whenever one is supplied, whether it differs from the stored one or not.
                DeviceSettings.setDeviceIdentifier(preferences, config.deviceIdentifier);
            }

            if (config.backgroundColor.isSet()) {
                LoadingView.setBackgroundColor(config.backgroundColor.getValue());
            }

            if (config.accentColor.isSet()) {
                LoadingView.setAccentColor(config.accentColor.getValue());
            }

            driver.setFileDownloadEnabled(config.fileDownloadEnabled);

            for (ModuleExtension extension : extensions) {
                extension.onInitialize(config);
            }

            resolve(callbackId);
        }

        @JavascriptInterface
        public void sendEvent(String callbackId, String jsonString) {
            ModuleEvent<?> eventInfo;

            try {
                eventInfo = ModuleEvent.fromJson(new JSONObject(jsonString));
            } catch (JSONException e) {
                reject(callbackId, new BridgeException("Invalid event received. Details: " + e.getMessage(), e));
                return;
            }

            driver.deviceEventHandler.handleEvent(callbackId, eventInfo);
        }

        @JavascriptInterface
        public void callResponse(String functionId, String callbackId) {
            // Delegates with null parameters, so the handler receives no array.
            callResponse(functionId, callbackId, null);
        }

        @JavascriptInterface
        public void callResponse(String functionId, String callbackId, String parameters) {
            if (functionId == null) {
                reject(null, new InvalidResponseException(parameters));
                return;
            }

            JSONArray params = null;

            try {
                if (parameters != null) {
                    params = new JSONArray(parameters);
                }
            } catch (JSONException e) {
                reject(functionId, new BridgeException("Could not parse arguments for callback. Callback will not be responded!", e));
                return;
            }

            try {
                driver.deviceEventHandler.handleResponse(callbackId, params);
            } catch (DeviceResponseException e) {
                reject(functionId, e);
                return;
            }

            resolve(functionId);
        }

        @JavascriptInterface
        public String getCapabilities(String ignored) {
            // The argument is ignored; the same JSON array text is returned every time.
            return capabilities.toString();
        }

        @JavascriptInterface
        public String getConfiguration(String ignored) {
            Color2 backgroundColor = Color2.of(LoadingView.getBackgroundColor());
            Color2 accentColor = Color2.of(LoadingView.getAccentColor());

            Configuration.Builder builder = new Configuration.Builder()
                    .setViewportSize(new Configuration.ViewportSize(viewportWidth, viewportHeight))
                    .setCookieNamePrefix(DeviceSettings.getCookieNamePrefix(preferences))
                    .setDeviceIdentifier(DeviceSettings.getDeviceIdentifier(preferences))
                    .setBackgroundColor(backgroundColor)
                    .setAccentColor(accentColor);

            for (ModuleExtension extension : extensions) {
                builder = extension.configure(builder);
            }

            return builder
                    .build()
                    .toJson()
                    .toString();
        }


        @JavascriptInterface
        public String getDeviceInformation(String ignored) {
            // Prefers the user-visible device name from global settings and falls back to the
            // model name.
            String model = Settings.Global.getString(application.getContentResolver(), Settings.Global.DEVICE_NAME);
            if (model == null) {
                model = Build.MODEL;
            }

            // Tablet or phone comes from a bundled boolean resource, so the chosen resource
            // qualifiers decide the device type.
            DeviceType deviceType = application.getResources().getBoolean(R.bool.ralderel_is_tablet) ? DeviceType.TABLET : DeviceType.PHONE;

            ApplicationInfo applicationInfo = application.getApplicationInfo();

            int stringId = applicationInfo.labelRes;
            // A labelRes of 0 means the app label is a plain string and not a resource.
            String appName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : application.getString(stringId);

            String versionName;
            // A failed package lookup is logged, and version name and code then become empty
            // strings.
            try {
                versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.warnWithThrowable(TAG, "Could not get version name!", e);
                versionName = "";
            }

            String versionCode;
            try {
                versionCode = String.valueOf(application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.warnWithThrowable(TAG, "Could not get version name!", e);
                versionCode = "";
            }

            // Generated on the first request and persisted, so later calls return the same id
            // while the storage keeps it.
            String uuid = DeviceSettings.getDeviceUuid(preferences);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                DeviceSettings.setDeviceUuid(preferences, uuid);
            }

            return new DeviceInformation.Builder()
                    .setDeviceName(model)
                    .setModel(Build.MODEL)
                    .setOsName("Android")
                    .setOsVersion(Build.VERSION.RELEASE)
                    .setDeviceId(uuid)
                    .setDeviceType(deviceType)
                    .setPackageName(application.getPackageName())
                    .setAppName(appName)
                    .setVersionName(versionName)
                    .setVersionCode(versionCode)
                    .setSdkVersion("3.5.1")
                    .build()
                    .toJson()
                    .toString();
        }

        @JavascriptInterface
        public String getDeviceResolution(String ignored) {
            // Portrait-ordered real size taken from the process-wide cache, sent as a one-element
            // array holding the resolution's JSON.
            IntPair size = DisplayUtils.getCachedSize();
            Configuration.Resolution realSize = new Configuration.Resolution(size.getFirst(), size.getSecond());

            JSONArray result = new JSONArray();
            result.put(realSize.toJson());

            return result.toString();
        }

        @JavascriptInterface
        public String getDeviceOrientation(String ignored) {
            // Returned as a one-element array, e.g. ["PORTRAIT"].
            String orientation = orientationTracker
                    .getOrientation()
                    .name();

            JSONArray array = new JSONArray();
            array.put(orientation);

            return array.toString();
        }

        @JavascriptInterface
        public String getDebugProperties(String ignored) {
            // Always the empty object "{}".
            return new JSONObject().toString();
        }

        @JavascriptInterface
        public void setLocalizedTexts(String callbackId, String jsonData) {
            JSONObject texts;

            try {
                texts = new JSONObject(jsonData);
            } catch (JSONException e) {
                reject(callbackId, new BridgeException(e));
                return;
            }

            // A missing key passes null to the loading view.
            LoadingView.setLoadingText(JsonUtils.optStringOrNull(texts, "deviceLoadingUiTitle"));
            LoadingView.setLoadingMessage(JsonUtils.optStringOrNull(texts, "deviceLoadingUiMessage"));

            for (ModuleExtension extension : extensions) {
                extension.onLocalizedTexts(texts);
            }

            resolve(callbackId);
        }

        @JavascriptInterface
        public void updateRalderelApiState(String callbackId, String stateName) {
            try {
                ApiState state = ApiState.valueOf(stateName);
                driver.setState(state);
                resolve(callbackId);
            } catch (IllegalArgumentException e) {
                InvalidParameterException error = new InvalidParameterException(
                        "RalderelCoreModule",
                        "updateRalderelApiState",
                        "state",
                        stateName);

                reject(callbackId, error);
            }
        }
    }
}
