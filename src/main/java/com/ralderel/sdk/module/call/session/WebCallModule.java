/*
 * Bridges a web page to an OpenTok video call. JavaScript calls the JsBridge methods with a
 * callback id, and each call ends by resolving or rejecting that id. A SessionController wraps the
 * session, the remote streams it knows of, audio routing and a proximity wake lock. A
 * PublisherView and a SubscriberView place the local video and one remote video as native views
 * inside the WebView, positioned with absolute layout. The expected order is initSession, then
 * permissions and initPublisher, then connect, publish and subscribeToStream. Every bridge call
 * except initSession, initPublisher, disconnectFromSession and requestPublishingPermissions
 * rejects while no session exists.
 */
package com.ralderel.sdk.module.call.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Base64;
import android.util.Pair;
import android.view.TextureView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.opentok.android.AudioDeviceManager;
import com.opentok.android.BaseAudioDevice;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;
import com.ralderel.sdk.core.internal.state.Configuration;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.driver.exception.InvalidParameterException;
import com.ralderel.sdk.core.internal.driver.exception.PermissionDeniedException;
import com.ralderel.sdk.core.internal.event.EventBroadcaster;
import com.ralderel.sdk.core.internal.webbridge.BaseModule;
import com.ralderel.sdk.core.internal.webbridge.ModuleExtension;
import com.ralderel.sdk.core.internal.ui.utils.PermissionRequester;
import com.ralderel.sdk.core.internal.utils.DisplayUtils;
import com.ralderel.sdk.core.internal.utils.JsonUtils;
import com.ralderel.sdk.core.internal.utils.Logger;
import com.ralderel.sdk.core.internal.utils.ScreenAwakeLock;
import com.ralderel.sdk.module.call.config.IceConfig;
import com.ralderel.sdk.module.call.session.event.CallActiveChangedEvent;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebCallModule extends BaseModule implements ModuleExtension {
  private static final String TAG = "i";
  /**
   * While true, releaseIfActive releases the shared screen wake lock and announces the disconnect.
   * The flag is cleared first, so both steps run once.
   */
  private boolean mediaActive = false;
  /**
   * Toast text shown when media permissions are refused; replaced by localized text when the page
   * provides it.
   */
  private String deniedMessage = "Permission denied. Cannot share content.";
  private Context context;
  /**
   * Current call session, or null before initSession and after a reset; rejectIfNoSession gates
   * most bridge calls on it.
   */
  private SessionController session;
  /**
   * The single local preview; each initPublisher replaces it instead of reusing it.
   */
  private PublisherView publisher;
  /**
   * The single remote video; each subscribeToStream destroys the previous one.
   */
  private SubscriberView subscriber;
  /**
   * Set in onAttachWebView. Publisher and subscriber views are added to it and post their UI work
   * through it, so it must be attached before either view is created.
   */
  private WebView webView;

  public WebCallModule(WebViewDriver webViewDriver, Context context) {
    super(webViewDriver);
    this.context = context;
  }

  /**
   * The flag is cleared before the event is sent, so the broadcast CallActiveChangedEvent reports
   * false, and a second call returns early.
   */
  private void releaseIfActive() {
    if (!this.mediaActive) {
      return;
    }
    this.mediaActive = false;
    ScreenAwakeLock.getInstance().release();
    sendDisconnectedEvent();
  }

  @Override
  public Configuration.Builder configure(Configuration.Builder configBuilder) {
    return configBuilder;
  }

  @Override
  public void onInitialize(Configuration config) {}

  @Override
  public void onLocalizedTexts(JSONObject texts) {
    // A missing key gives null, which falls back to the default message below.
    this.deniedMessage = JsonUtils.optStringOrNull(texts, "deviceMediaPermissionDenied");
    if (this.deniedMessage == null) {
      this.deniedMessage = "Permission denied. Cannot share content.";
    }
  }

  public void onAudioOutputChanged(AudioOutput audioOutput) {
    callJsWithString("AudioOutputChangedEvent", audioOutput.name());
  }

  /**
   * Notifies native listeners through a broadcast that carries the current mediaActive value, and
   * notifies the page through a JS event.
   */
  public void sendDisconnectedEvent() {
    EventBroadcaster.broadcast(this.context, new CallActiveChangedEvent(this.mediaActive));
    callJs("SessionDisconnectedEvent");
  }

  @Override
  protected void onAttachWebView(WebView webView) {
    this.webView = webView;
    // JS reaches only the @JavascriptInterface methods, under the name "RalderelCallModule". These
    // calls arrive off the UI thread, so all view work is posted.
    webView.addJavascriptInterface(new JsBridge(), getModuleName());
  }

  @Override
  public String[] getMethodNames() {
    return new String[] {"Call"};
  }

  @Override
  public String getModuleName() {
    return "RalderelCallModule";
  }

  @Override
  public <T> void dispatch(String eventName, T data) {}

  @Override
  protected void onUnregister() {
    // Unregistering ends any session the page left open.
    resetSession();
  }

  /**
   * Works with or without a session: it disconnects and drops any controller, then releases media
   * state. initSession, disconnectFromSession and unregistering all start from this same clean
   * state.
   */
  private void resetSession() {
    if (WebCallModule.this.session != null) {
      WebCallModule.this.session.disconnect();
      WebCallModule.this.session = null;
    }
    WebCallModule.this.releaseIfActive();
  }

  /**
   * Owns one OpenTok session for the span between initSession and a reset. It tracks remote
   * streams by id so that subscribeToStream can find them, and it switches audio between speaker
   * and handset.
   */
  private class SessionController implements Session.SessionListener, Session.StreamPropertiesListener {
    private Publisher publishedPublisher;
    private AudioOutput audioOutput = AudioOutput.SPEAKER;
    /**
     * Created with each controller and held only while output is Handset; disconnect releases it.
     */
    private final PowerManager.WakeLock proximityLock =
        ((PowerManager) WebCallModule.this.context.getSystemService("power"))
            .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "SampleCallApiModule:ProximityWakeLock");
    /**
     * Maps a stream id to a pair of the stream and its session. A stream reported again with the
     * same id replaces the earlier entry.
     */
    private Map<String, Pair<Stream, ?>> streams;
    private Session session;

    /**
     * A null ICE config or proxy url leaves the SDK defaults in place, and an ICE config for which
     * IceConfig.parse returns null is skipped in the same way.
     */
    SessionController(
        String apiKey, String sessionId, String iceConfigJson, String proxyUrl) {
      this.streams = new HashMap<>();
      Session.Builder builder =
          new Session.Builder(WebCallModule.this.context, apiKey, sessionId)
              .sessionOptions(new Session.SessionOptions() {});
      if (iceConfigJson != null) {
        IceConfig iceConfig = IceConfig.parse(iceConfigJson);
        if (iceConfig != null) {
          builder.setCustomIceServers(iceConfig.getIceServers(), iceConfig.getIncludeServers());
          builder.setIceRouting(iceConfig.getTransportPolicy());
        }
      }
      // The SDK's only place for a proxy is the API url its session connects through.
      if (proxyUrl != null) {
        try {
          builder.setApiUrl(new URL(proxyUrl));
        } catch (MalformedURLException e) {
          Logger.warn(TAG, "Ignoring invalid proxy url.", " Url: ", proxyUrl);
        }
      }
      this.session = builder.build();
      // Both listeners are this controller, which is how onStreamReceived and onStreamDropped keep
      // the streams map current.
      this.session.setSessionListener(this);
      this.session.setStreamPropertiesListener(this);
    }

    /**
     * Only SPEAKER maps to SpeakerPhone; EARPIECE and BLUETOOTH both map to Handset.
     */
    private BaseAudioDevice.OutputMode toOutputMode(AudioOutput audioOutput) {
      if (audioOutput != AudioOutput.SPEAKER) {
        return BaseAudioDevice.OutputMode.Handset;
      }
      return BaseAudioDevice.OutputMode.SpeakerPhone;
    }

    @SuppressLint({"WakelockTimeout"})
    private void setAudioOutput(AudioOutput audioOutput) {
      // Repeating the current output is a no-op, with no device change, lock change or JS event.
      // audioOutput starts at SPEAKER, so setting SPEAKER first does nothing.
      if (this.audioOutput == audioOutput) {
        return;
      }
      this.audioOutput = audioOutput;
      BaseAudioDevice.OutputMode outputMode = toOutputMode(audioOutput);
      outputMode.name();
      AudioDeviceManager.getAudioDevice();
      AudioDeviceManager.getAudioDevice().setOutputMode(outputMode);
      // The proximity lock turns the screen off while the call runs over the earpiece.
      if (outputMode == BaseAudioDevice.OutputMode.SpeakerPhone && this.proximityLock.isHeld()) {
        this.proximityLock.release();
      } else if (outputMode == BaseAudioDevice.OutputMode.Handset && !this.proximityLock.isHeld()) {
        this.proximityLock.acquire();
      }
      // The page receives the logical output name, e.g. "EARPIECE", not the device mode.
      WebCallModule.this.onAudioOutputChanged(audioOutput);
    }

    void connect(String token) {
      this.session.connect(token);
    }

    /**
     * Restores speakerphone and frees the proximity lock before leaving the session, so the audio
     * route and screen are not left in handset state.
     */
    void disconnect() {
      AudioDeviceManager.getAudioDevice()
          .setOutputMode(BaseAudioDevice.OutputMode.SpeakerPhone);
      if (this.proximityLock.isHeld()) {
        this.proximityLock.release();
      }
      this.session.disconnect();
    }

    public void onConnected(Session session) {}

    public void onDisconnected(Session session) {}

    public void onError(Session session, OpentokError opentokError) {}

    public void onStreamReceived(Session session, Stream stream) {
      // Only streams reported here can be subscribed to; the key is the id that JS passes to
      // subscribeToStream.
      this.streams.put(stream.getStreamId(), new Pair<>(stream, this.session));
    }

    public void onStreamDropped(Session session, Stream stream) {
      this.streams.remove(stream.getStreamId());
    }

    public void onStreamHasAudioChanged(Session session, Stream stream, boolean hasAudio) {}

    public void onStreamHasVideoChanged(Session session, Stream stream, boolean hasVideo) {}

    public void onStreamVideoDimensionsChanged(Session session, Stream stream, int width, int height) {}

    public void onStreamVideoTypeChanged(Session session, Stream stream, Stream.StreamVideoType videoType) {}

    AudioOutput getAudioOutput() {
      return this.audioOutput;
    }

    void publish(Publisher publisher) {
      this.publishedPublisher = publisher;
      this.session.publish(publisher);
    }

    void subscribe(Subscriber subscriber) {
      this.session.subscribe(subscriber);
    }

    void unpublish(Publisher publisher) {
      this.publishedPublisher = null;
      this.session.unpublish(publisher);
    }
  }

  /**
   * Owns the local camera Publisher and its native view inside the WebView, and applies pixel
   * rectangles sent by the page on the view's thread.
   */
  private class PublisherView implements PublisherKit.PublisherListener {
    private final Publisher publisher;
    private boolean paused = false;

    /**
     * The audio and video flags are applied before the listener is set, and the view is attached
     * later on the WebView's thread.
     */
    PublisherView(String publisherName, boolean enableAudio, boolean enableVideo, Resolution cameraResolution) {
      this.publisher =
          new Publisher.Builder(WebCallModule.this.context)
              .name(publisherName)
              .resolution(cameraResolution.toCameraResolution())
              .build();
      setAudio(enableAudio);
      setVideo(enableVideo);
      this.publisher.setPublisherListener(this);
      // A GLSurfaceView draws in its own surface; putting it on top keeps the preview drawn above
      // the WebView content.
      if (this.publisher.getView() instanceof GLSurfaceView) {
        ((GLSurfaceView) this.publisher.getView()).setZOrderOnTop(true);
      }
      WebCallModule.this.webView.post(() -> attach());
    }

    /**
     * Runs on the view's thread through scheduleLayout. Floats are truncated to whole pixels, e.g.
     * a width of 120.9 becomes 120. A zero width or height, including anything under one pixel,
     * hides the view with GONE, so a 0x0 rectangle hides the preview.
     */
    private void applyLayout(float left, float top, float width, float height) {
      // Locks on this view so the paused flag is read and written consistently by applyLayout and
      // the delayed resume.
      synchronized (this) {
        // A TextureView renderer is paused while it is resized and resumed shortly after.
        if ((this.publisher.getView() instanceof TextureView) && !this.paused) {
          this.paused = true;
          this.publisher.getRenderer().onPause();
        }
        AbsoluteLayout.LayoutParams layoutParams =
            (AbsoluteLayout.LayoutParams) this.publisher.getView().getLayoutParams();
        layoutParams.x = (int) left;
        layoutParams.y = (int) top;
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        this.publisher.getView().setLayoutParams(layoutParams);
        this.publisher.getView().setVisibility(layoutParams.width != 0 && layoutParams.height != 0 ? View.VISIBLE : View.GONE);
      }
      if (this.publisher.getView() instanceof TextureView) {
        // The Handler uses the calling thread's looper, which here is the view's thread. A second
        // layout before the pending resume does not pause again, and the extra resume finds paused
        // false and does nothing.
        new Handler().postDelayed(() -> resume(), 50L);
      }
    }

    private void attach() {
      // The view starts as 1x1 pixel at the origin until the page sends a real rectangle.
      AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(1, 1, 0, 0);
      // addView throws for a view that already has a parent, so any earlier attachment is removed
      // first.
      if (this.publisher.getView().getParent() != null) {
        WebCallModule.this.webView.removeView(this.publisher.getView());
      }
      WebCallModule.this.webView.addView(this.publisher.getView(), layoutParams);
      // Keeps the preview above the other WebView children, such as the subscriber view.
      this.publisher.getView().bringToFront();
      WebCallModule.this.webView.invalidate();
    }

    /**
     * Only resumes a renderer that applyLayout paused, so extra delayed calls change nothing.
     */
    private void resume() {
      synchronized (this) {
        if (this.paused) {
          this.paused = false;
          this.publisher.getRenderer().onResume();
        }
      }
    }

    /**
     * Called from the JS thread; the layout is posted to the view's own thread.
     */
    void scheduleLayout(float x, float y, float width, float height) {
      this.publisher.getView().post(() -> applyLayout(x, y, width, height));
    }

    /**
     * A view that was never attached is left alone entirely, without even a destroy. Otherwise the
     * view is detached, the listener is dropped and, if asked, the Publisher is destroyed.
     */
    void remove(boolean destroy) {
      if (this.publisher.getView().getParent() != null) {
        WebCallModule.this.webView.removeView(this.publisher.getView());
        this.publisher.setPublisherListener(null);
        if (destroy) {
          this.publisher.destroy();
        }
      }
    }

    public void onError(PublisherKit publisherKit, OpentokError opentokError) {}

    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {}

    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {}

    /**
     * Switching cameras is skipped while video is not being published.
     */
    void cycleCamera() {
      this.publisher.getPublishVideo();
      if (this.publisher.getPublishVideo()) {
        this.publisher.cycleCamera();
      }
    }

    /**
     * Turns audio publishing on or off directly on the Publisher.
     */
    void setAudio(boolean isAudio) {
      this.publisher.setPublishAudio(isAudio);
      Stream stream = this.publisher.getStream();
      if (stream != null) {
        try {
          Boolean.toString(stream.hasAudio());
        } catch (NullPointerException e) {
        }
      }
    }

    void setVideo(boolean isVideo) {
      Stream stream = this.publisher.getStream();
      if (stream != null) {
        try {
          Boolean.toString(stream.hasVideo());
        } catch (NullPointerException e) {
        }
      }
      this.publisher.setPublishVideo(isVideo);
    }
  }

  /**
   * Owns the Subscriber for one remote stream and its native view inside the WebView. Layout and
   * visibility changes are posted to the view's thread.
   */
  private class SubscriberView implements SubscriberKit.SubscriberListener {
    private boolean paused = false;
    final Subscriber subscriber;

    @Override // com.opentok.android.SubscriberKit.SubscriberListener
    public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {}

    @Override
    public void onConnected(SubscriberKit subscriberKit) {}

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {}

    SubscriberView(Stream stream) {
      stream.getStreamId();
      stream.hasAudio();
      stream.hasVideo();
      this.subscriber = new Subscriber.Builder(WebCallModule.this.context, stream).build();
      // Scales the remote video to fit the view's rectangle.
      this.subscriber.getRenderer().setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FIT");
      this.subscriber.setSubscriberListener(this);
      // The view is added on the WebView's thread, after the constructor returns.
      WebCallModule.this.webView.post(() -> attach(stream));
    }

    private void scheduleLayout(float x, float y, float width, float height) {
      this.subscriber.getView().post(() -> applyLayout(x, y, width, height));
    }

    private void scheduleVisibility(boolean visible) {
      this.subscriber.getView().post(() -> applyVisibility(visible));
    }

    /**
     * Follows the same rules as PublisherView.remove, so a view that was never attached is left
     * alone.
     */
    private void remove(boolean destroy) {
      if (this.subscriber.getView().getParent() != null) {
        WebCallModule.this.webView.removeView(this.subscriber.getView());
        this.subscriber.setSubscriberListener(null);
        if (destroy) {
          this.subscriber.destroy();
        }
      }
    }

    /**
     * Uses the same truncation and TextureView pause as the publisher, but size does not change
     * visibility here; visibility follows the stream's video flag, set in attach.
     */
    private void applyLayout(float x, float y, float width, float height) {
      synchronized (this) {
        // A TextureView renderer is paused while it is resized and resumed shortly after.
        if ((this.subscriber.getView() instanceof TextureView) && !this.paused) {
          this.paused = true;
          this.subscriber.getRenderer().onPause();
        }
        AbsoluteLayout.LayoutParams layoutParams =
            (AbsoluteLayout.LayoutParams) this.subscriber.getView().getLayoutParams();
        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        this.subscriber.getView().setLayoutParams(layoutParams);
      }
      if (this.subscriber.getView() instanceof TextureView) {
        new Handler().postDelayed(() -> resume(), 50L);
      }
    }

    private void applyVisibility(boolean visible) {
      this.subscriber.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A stream without video starts as GONE. If a publisher view exists, it is raised again so the
     * local preview stays above the newly added remote view.
     */
    private void attach(Stream stream) {
      WebCallModule.this.webView.addView(
          this.subscriber.getView(), new AbsoluteLayout.LayoutParams(1, 1, 0, 0));
      scheduleVisibility(stream.hasVideo());
      if (WebCallModule.this.publisher != null) {
        WebCallModule.this.publisher.publisher.getView().bringToFront();
        WebCallModule.this.webView.invalidate();
      }
    }

    private void resume() {
      synchronized (this) {
        if (this.paused) {
          this.paused = false;
          this.subscriber.getRenderer().onResume();
        }
      }
    }
  }

  /**
   * The object exposed to JavaScript. Each method finishes by calling resolve or reject with the
   * callback id it received. Most resolve once the work is issued or posted, not when it takes
   * effect.
   */
  private class JsBridge {

    /**
     * Rejects with SessionNotInitializedException and returns true when no session exists; callers
     * return at once on true.
     */
    private boolean rejectIfNoSession(String callbackId) {
      if (WebCallModule.this.session == null) {
        WebCallModule.this.reject(callbackId, new SessionNotInitializedException());
        return true;
      }
      return false;
    }

    /**
     * Ignores the grant results and rechecks both permissions, so the call resolves only if audio
     * and camera are both granted at this point. Otherwise it rejects and shows the denied message
     * as a long toast.
     */
    private void onPermissionResult(String callbackId, int requestCode, String[] permissions, int[] grantResults) {
      boolean hasAudio = ContextCompat.checkSelfPermission(WebCallModule.this.context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
      boolean hasVideo = ContextCompat.checkSelfPermission(WebCallModule.this.context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
      if (!hasAudio || !hasVideo) {
        WebCallModule.this.reject(callbackId, new PermissionDeniedException("Audio and Video permission not granted"));
        Toast.makeText(WebCallModule.this.context, WebCallModule.this.deniedMessage, Toast.LENGTH_LONG).show();
        return;
      }
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void adjustPublisherContainerPosition(String callbackId, float x, float y, float width, float height) {
      if (rejectIfNoSession(callbackId)) {
        return;
      }
      // Coordinates arrive in dp and are converted to pixels here. This call needs a publisher
      // from initPublisher as well as a session.
      WebCallModule.this.publisher.scheduleLayout(
          DisplayUtils.dpToPx(x, WebCallModule.this.context),
          DisplayUtils.dpToPx(y, WebCallModule.this.context),
          DisplayUtils.dpToPx(width, WebCallModule.this.context),
          DisplayUtils.dpToPx(height, WebCallModule.this.context));
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void adjustSubscriberContainerPosition(String callbackId, float x, float y, float width, float height) {
      if (rejectIfNoSession(callbackId)) {
        return;
      }
      // Works like the publisher version but needs a subscriber from subscribeToStream.
      WebCallModule.this.subscriber.scheduleLayout(
          DisplayUtils.dpToPx(x, WebCallModule.this.context),
          DisplayUtils.dpToPx(y, WebCallModule.this.context),
          DisplayUtils.dpToPx(width, WebCallModule.this.context),
          DisplayUtils.dpToPx(height, WebCallModule.this.context));
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void changeAudioOutput(String callbackId) {
      if (rejectIfNoSession(callbackId)) {
        return;
      }
      AudioOutput current = WebCallModule.this.session.getAudioOutput();
      // Toggles the output: SPEAKER goes to EARPIECE, while EARPIECE or BLUETOOTH goes to SPEAKER.
      // The new name is returned to the page.
      AudioOutput next = current == AudioOutput.SPEAKER ? AudioOutput.EARPIECE : AudioOutput.SPEAKER;
      WebCallModule.this.session.setAudioOutput(next);
      WebCallModule.this.resolveWithString(callbackId, next.name());
    }

    @JavascriptInterface
    public void connectToSession(String callbackId, String token) {
      if (rejectIfNoSession(callbackId)) {
        return;
      }
      // Resolves once connect has been called, without waiting for the session to report the
      // connection.
      WebCallModule.this.session.connect(token);
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void cycleVideo(String callbackId) {
      if (rejectIfNoSession(callbackId)) {
        return;
      }
      WebCallModule.this.publisher.cycleCamera();
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void disconnectFromSession(String callbackId) {
      // Needs no session, because resetSession handles the null case, so this resolves even when
      // nothing was connected.
      resetSession();
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void getSubscriberSnapshots(String callbackId) {
      if (rejectIfNoSession(callbackId)) {
        return;
      }
      // Captures the current subscriber's view, so subscribeToStream must have run.
      View androidView = WebCallModule.this.subscriber.subscriber.getView();
      // A view whose width or height is 0 yields an empty array, since no bitmap can be created at
      // that size.
      if (androidView.getWidth() == 0 || androidView.getHeight() == 0) {
        WebCallModule.this.resolveWithArray(callbackId, new JSONArray());
        return;
      }
      // The bitmap matches the view's pixel size, e.g. a 640x360 view gives a 640x360 ARGB_8888
      // image, filled by the view's draw method.
      Bitmap image = Bitmap.createBitmap(androidView.getWidth(), androidView.getHeight(), Bitmap.Config.ARGB_8888);
      androidView.draw(new Canvas(image));
      ByteArrayOutputStream arrayStream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value 100 has no effect.
      image.compress(Bitmap.CompressFormat.PNG, 100, arrayStream);
      // Base64.DEFAULT inserts line breaks into the output.
      String base64Data = Base64.encodeToString(arrayStream.toByteArray(), Base64.DEFAULT);
      // The stream id lets the page match the image to its remote stream.
      SnapshotPayload snapshotPayload =
          new SnapshotPayload(base64Data, "image/png", WebCallModule.this.subscriber.subscriber.getStream().getStreamId());
      JSONArray snapshotArray = new JSONArray();
      // When the view has a size, the array holds exactly one snapshot.
      snapshotArray.put(snapshotPayload.toJson());
      WebCallModule.this.resolveWithArray(callbackId, snapshotArray);
    }

    @JavascriptInterface
    public void initPublisher(String callbackId, String publisherName, boolean enableAudio, boolean enableVideo, String resolutionName) {
      // Needs no session, so the preview can be set up before connecting.
      Resolution cameraResolution;
      try {
        // valueOf matches the exact constant name: "HIGH" works, while "high" or an unknown name
        // falls back to MEDIUM with a warning.
        cameraResolution = Resolution.valueOf(resolutionName);
      } catch (IllegalArgumentException e) {
        cameraResolution = Resolution.MEDIUM;
        Logger.warn(
            WebCallModule.TAG,
            "Error while parsing camera resolution.",
            " Got: ",
            resolutionName,
            "; Using now: ",
            cameraResolution);
      }
      // The old view's removal and the new view's attach are both posted to the WebView's thread
      // in that order, so the old view leaves before the new one appears.
      if (WebCallModule.this.publisher != null) {
        PublisherView previous = WebCallModule.this.publisher;
        WebCallModule.this.webView.post(() -> previous.remove(true));
      }
      WebCallModule.this.publisher =
          new PublisherView(publisherName, enableAudio, enableVideo, cameraResolution);
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void initSession(String callbackId, String apiKey, String sessionId, String iceConfigJson, String proxyUrl) {
      // Any earlier session is disconnected first, so only one exists at a time.
      resetSession();
      // The text "null", in any letter case, stands for no value; for example, "NULL" disables the
      // ICE config.
      WebCallModule.this.session =
          new SessionController(
              apiKey,
              sessionId,
              iceConfigJson.equalsIgnoreCase("null") ? null : iceConfigJson,
              proxyUrl.equalsIgnoreCase("null") ? null : proxyUrl);
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void publishAudio(String callbackId, boolean enableAudio) {
      if (rejectIfNoSession(callbackId)) {
        return;
      }
      // Needs a publisher from initPublisher.
      WebCallModule.this.publisher.setAudio(enableAudio);
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void publishLocalStreamToSession(String callbackId) {
      if (rejectIfNoSession(callbackId)) {
        return;
      }
      // Publishes the preview created by initPublisher, which must have run first.
      WebCallModule.this.session.publish(WebCallModule.this.publisher.publisher);
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void publishVideo(String callbackId, boolean enableVideo) {
      if (rejectIfNoSession(callbackId)) {
        return;
      }
      WebCallModule.this.publisher.setVideo(enableVideo);
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void requestPublishingPermissions(String callbackId) {
      // Asks only for the permissions that are missing; for example, with audio granted and the
      // camera refused, it requests only CAMERA. If both are granted it resolves at once;
      // otherwise the answer arrives later through onPermissionResult.
      boolean hasAudio =
          ContextCompat.checkSelfPermission(WebCallModule.this.context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
      boolean hasVideo =
          ContextCompat.checkSelfPermission(WebCallModule.this.context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
      if (!hasAudio || !hasVideo) {
        List<String> requiredPermissions = new ArrayList<>();
        if (!hasAudio) {
          requiredPermissions.add("android.permission.RECORD_AUDIO");
        }
        if (!hasVideo) {
          requiredPermissions.add("android.permission.CAMERA");
        }
        PermissionRequester.getInstance()
            .requestPermissions(
                requiredPermissions.toArray(new String[0]),
                1042,
                (requestCode, permissions, grantResults) ->
                    onPermissionResult(callbackId, requestCode, permissions, grantResults));
        return;
      }
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void subscribeToStream(String callbackId, String streamId) {
      if (rejectIfNoSession(callbackId)) {
        return;
      }
      // Only ids reported by onStreamReceived and not yet dropped are found; any other id rejects
      // with InvalidParameterException.
      Pair pair = WebCallModule.this.session.streams.get(streamId);
      if (pair == null) {
        WebCallModule.this.reject(
            callbackId,
            new InvalidParameterException(
                WebCallModule.this.getModuleName(), "subscribeToStream", "streamId", streamId));
        return;
      }
      // Only one remote view is kept. The previous one is removed and destroyed on the WebView's
      // thread before the new one attaches, since both steps are posted in that order.
      if (WebCallModule.this.subscriber != null) {
        SubscriberView previous = WebCallModule.this.subscriber;
        WebCallModule.this.webView.post(() -> previous.remove(true));
      }
      WebCallModule.this.subscriber = new SubscriberView((Stream) pair.first);
      // The subscriber and its view are created before the session starts subscribing.
      WebCallModule.this.session.subscribe(WebCallModule.this.subscriber.subscriber);
      WebCallModule.this.resolve(callbackId);
    }

    @JavascriptInterface
    public void unpublishLocalStreamFromSession(String callbackId) {
      if (rejectIfNoSession(callbackId)) {
        return;
      }
      // The PublisherView and its on-screen preview stay in place; only the session stops
      // receiving the stream.
      WebCallModule.this.session.unpublish(WebCallModule.this.publisher.publisher);
      WebCallModule.this.resolve(callbackId);
    }
  }
}
