/*
 * Keeps the native side's view of the current conversation in step with the web bridge. dispatch
 * receives actions by name, checks and parses their payloads, and hands them to
 * setOpenConversation, updateLayers or postRequestHideUi, each of which broadcasts an event
 * through the Application. The last open conversation id and the last layer list are kept as
 * module state between dispatches. In the other direction, openConversation registers a bridge
 * callback for the openConversation method and maps bridge error codes to ErrorKind values for the
 * caller.
 */
package com.ralderel.sdk.core.internal.conversation;

import android.app.Application;
import android.webkit.WebView;

import com.ralderel.sdk.core.ErrorCode;
import com.ralderel.sdk.core.ErrorKind;
import com.ralderel.sdk.core.VoidCallback;
import com.ralderel.sdk.core.internal.conversation.layer.Layer;
import com.ralderel.sdk.core.internal.conversation.layer.LayerState;
import com.ralderel.sdk.core.internal.conversation.layer.LayerType;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.driver.exception.InvalidArgumentException;
import com.ralderel.sdk.core.internal.driver.exception.UnsupportedMethodException;
import com.ralderel.sdk.core.internal.event.EventBroadcaster;
import com.ralderel.sdk.core.internal.event.RalderelLayersChangedEvent;
import com.ralderel.sdk.core.internal.utils.JsonUtils;
import com.ralderel.sdk.core.internal.utils.Logger;
import com.ralderel.sdk.core.internal.webbridge.BaseModule;
import com.ralderel.sdk.core.internal.uievent.OpenConversationChangedEvent;
import com.ralderel.sdk.core.internal.uievent.UiHideRequestEvent;
import com.ralderel.sdk.core.ui.UiHideReason;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversation module is used for operations with a concrete Ralderel conversation.
 */
public class ConversationModule extends BaseModule implements ConversationApi {
    private static final String logTag = "c";

    /**
     * Null until a conversation is reported, and set back to null when openConversationChanged
     * arrives with null data; setOpenConversation compares against it to suppress repeated events.
     */
    private String openConversationId;
    /**
     * Replaced as a whole on each accepted layersChanged dispatch, never edited in place.
     */
    private List<Layer> layers = new ArrayList<>();
    private Application application;

    public ConversationModule(WebViewDriver driver, Application application) {
        super(driver);
        this.application = application;
    }

    /**
     * Converts every array element into a Layer. id, myLayer, displayed and switchAllowed are
     * required, so a missing or mistyped one throws JSONException and the whole array is rejected;
     * layerOwnerPersonId is optional. Unrecognised type or state values do not fail the parse:
     * type "FOO" becomes UNKNOWN and a missing state becomes INITIAL, each with a warning.
     */
    private static List<Layer> parseLayers(JSONArray jsonArray) throws JSONException {
        List<Layer> layers = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            String id = json.getString("id");

            LayerType type;
            try {
                type = LayerType.valueOf(json.getString("type"));
            } catch (JSONException | IllegalArgumentException exception) {
                type = LayerType.UNKNOWN;
                Logger.warn(logTag, "Unknown layer type received.", " Fallback to: ", type.name(), "; Received: ", json);
            }

            LayerState state;
            try {
                state = LayerState.valueOf(json.getString("state"));
            } catch (JSONException | IllegalArgumentException exception) {
                state = LayerState.INITIAL;
                Logger.warn(logTag, "Unknown layer state received.", " Fallback to: ", state.name(), "; Received: ", json);
            }

            String ownerPersonId = JsonUtils.optStringOrNull(json, "layerOwnerPersonId");
            boolean myLayer = json.getBoolean("myLayer");
            boolean displayed = json.getBoolean("displayed");
            boolean switchAllowed = json.getBoolean("switchAllowed");

            Layer layer = new Layer(id, type, state, ownerPersonId, myLayer, displayed, switchAllowed);
            layers.add(layer);
        }

        return layers;
    }

    /**
     * Broadcasts on every call, even when the new list matches the old one, passing the layers to
     * the event as a new array.
     */
    public void updateLayers(List<Layer> layers) {
        this.layers = layers;
        EventBroadcaster.broadcastQuietly(application, new RalderelLayersChangedEvent(layers.toArray(new Layer[0])));
    }

    /**
     * Only a real change is broadcast: calling with "a" twice sends one event, and null after null
     * sends none, because Objects.equals treats two nulls as equal.
     */
    public void setOpenConversation(String conversationId) {
        if (Objects.equals(this.openConversationId, conversationId)) {
            return;
        }

        this.openConversationId = conversationId;
        EventBroadcaster.broadcast(application, new OpenConversationChangedEvent(conversationId));
    }

    public void postRequestHideUi(UiHideReason reason, String rawReason) {
        EventBroadcaster.broadcast(application, new UiHideRequestEvent(reason, rawReason));
    }

    @Override
    public void openConversation(String id, VoidCallback callback, ErrorCallback<ErrorKind> errorCallback) {
        // The id is sent as the only argument, and the success lambda ignores the returned json.
        // ErrorCode.EXECUTION becomes UNEXPECTED_EXECUTION_ERROR; every other code becomes
        // FATAL_ERROR.
        registerCallbackWithArgs("openConversation", new String[]{id}, json -> callback.onSuccess(null), (errorCode, reason) -> {
            ErrorKind kind = errorCode == ErrorCode.EXECUTION
                    ? ErrorKind.UNEXPECTED_EXECUTION_ERROR
                    : ErrorKind.FATAL_ERROR;
            errorCallback.onError(kind, reason);
        });
    }

    @Override
    protected void onAttachWebView(WebView view) {

    }

    @Override
    protected void onUnregister() {

    }

    @Override
    public String[] getMethodNames() {
        return new String[0];
    }

    @Override
    public String getModuleName() {
        return "RalderelConversationModule";
    }

    @Override
    public <T> void dispatch(String action, T data) throws InvalidArgumentException, UnsupportedMethodException {
        // Null data is accepted here and clears the open conversation; any payload that is not a
        // String is rejected.
        if ("openConversationChanged".equals(action)) {
            if (data != null && !(data instanceof String)) {
                throw new InvalidArgumentException(getModuleName(), action, data);
            }
            setOpenConversation((String) data);
        } else if ("layersChanged".equals(action)) {
            if (!(data instanceof JSONArray)) {
                throw new InvalidArgumentException(getModuleName(), action, data);
            }
            List<Layer> layers;
            try {
                layers = parseLayers((JSONArray) data);
            } catch (JSONException exception) {
                throw new InvalidArgumentException(getModuleName(), action, data);
            }
            updateLayers(layers);
        } else if ("requestHideUI".equals(action)) {
            if (!(data instanceof JSONArray)) {
                throw new InvalidArgumentException(getModuleName(), action, data);
            }
            UiHideReason reason;
            try {
                // The payload is [reasonName, rawReason]. An unknown or missing name falls back to
                // OTHER, while the text at index 1 is still forwarded, so listeners can see what
                // was sent.
                reason = UiHideReason.valueOf(((JSONArray) data).getString(0));
            } catch (JSONException | IllegalArgumentException exception) {
                reason = UiHideReason.OTHER;
                Logger.warn(logTag, String.format("Unknown %s. Falling back to %s;",
                        UiHideReason.class.getSimpleName(), reason.name()), " Got: ", data);
            }
            String rawReason = JsonUtils.getStringOrNull((JSONArray) data, 1);
            postRequestHideUi(reason, rawReason);
        } else {
            // Any other action name is reported as unsupported instead of being ignored.
            throw new UnsupportedMethodException(getModuleName(), action);
        }
    }
}
