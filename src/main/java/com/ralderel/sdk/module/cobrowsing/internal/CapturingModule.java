/*
 * Connects a screen capturer to a web page in a WebView: the page calls a JavaScript interface to
 * start, pause, resume and stop capture, and each start call takes tiles on a background thread
 * and resolves the page's callback with them as a JSON array. The constructor gives the capturer
 * its border widths and private areas, creates the marker and touch overlays, and registers a
 * local-broadcast receiver for layer changes. configure copies the capturer's settings into a
 * builder, and onInitialize applies the settings that come back. Touches reach the page only while
 * capture runs, and "MarkerEvent" dispatches draw animated markers. A screen wake lock, tracked by
 * the shared screenLocked flag, is held from the first capture until stop or unregister.
 */
package com.ralderel.sdk.module.cobrowsing.internal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralderel.sdk.core.SdkFlags;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.driver.exception.InvalidArgumentException;
import com.ralderel.sdk.core.internal.driver.exception.UnsupportedMethodException;
import com.ralderel.sdk.core.internal.event.EventBroadcaster;
import com.ralderel.sdk.core.internal.state.Configuration;
import com.ralderel.sdk.core.internal.state.Color2;
import com.ralderel.sdk.core.internal.model.Tile;
import com.ralderel.sdk.core.internal.model.TouchEvent;
import com.ralderel.sdk.core.internal.webbridge.BaseModule;
import com.ralderel.sdk.core.internal.webbridge.ModuleExtension;
import com.ralderel.sdk.core.internal.conversation.layer.Layer;
import com.ralderel.sdk.core.internal.conversation.layer.LayerState;
import com.ralderel.sdk.core.internal.conversation.layer.LayerType;
import com.ralderel.sdk.core.internal.utils.IntPair;
import com.ralderel.sdk.core.internal.utils.JsonUtils;
import com.ralderel.sdk.core.internal.utils.Logger;
import com.ralderel.sdk.core.internal.utils.ScreenAwakeLock;
import com.ralderel.sdk.module.cobrowsing.PrivateArea;
import com.ralderel.sdk.module.cobrowsing.capture.CaptureState;
import com.ralderel.sdk.module.cobrowsing.capture.Capturer;
import com.ralderel.sdk.module.cobrowsing.internal.events.MobileCoBrowsingChangedEvent;
import com.ralderel.sdk.module.cobrowsing.internal.markers.Marker;

import java.util.Date;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CapturingModule extends BaseModule implements ScaleProvider, ModuleExtension {
	private static final String LOG_TAG = "f";
	/**
	 * Either the capturer passed in or a new ScreenCapturer; the bridge, configuration and touch
	 * overlay all share this one instance.
	 */
	private final Capturer capturer;
	private final MarkerOverlay markerOverlay;
	private final TouchOverlay touchOverlay;
	private final LayerChangeReceiver layerReceiver;
	/**
	 * Set only in onAttachWebView; screenLocked can become true only through this bridge, so
	 * onUnregister reads it only after it has been set.
	 */
	private CaptureBridge bridge;
	private static final String PERFORMANCE_TAG = CapturingModule.class.getSimpleName() + "#Performance";
	/**
	 * Written at construction and after each tile batch, and read by logTransmitTime; both happen
	 * only when performance logging is on.
	 */
	private long startTimeMillis;
	/**
	 * Makes lockScreen acquire the wake lock once per capture session, however many captureScreen
	 * calls arrive.
	 */
	private boolean screenLocked = false;

	@Override public float getScale() {
		return capturer.getScale();
	}

	public CapturingModule(final WebViewDriver driver, Context context, Set<Integer> borderWidths, Set<PrivateArea> privateAreas, Capturer capturer) {
		super(driver);
		this.capturer = capturer != null ? capturer : new ScreenCapturer(context);
		// Each border width and private area in the sets is handed to the capturer by its own
		// call.
		for (int borderWidth : borderWidths) {
			this.capturer.setBorderWidth(borderWidth);
		}
		for (PrivateArea privateArea : privateAreas) {
			this.capturer.setPrivateArea(privateArea);
		}
		markerOverlay = new MarkerOverlay();
		// The overlay receives this module, which is both a ScaleProvider and a TouchListener,
		// plus the capturer's painter.
		touchOverlay = new TouchOverlay(this, this.capturer.getPainter());
		touchOverlay.register();
		// The receiver registers itself in its constructor; onUnregister removes it.
		layerReceiver = new LayerChangeReceiver(context);
		recordStartTime();
	}

	private void recordStartTime() {
		if (SdkFlags.performanceLoggingEnabled) {
			startTimeMillis = new Date().getTime();
		}
	}

	/**
	 * Marker coordinates are scaled by the capturer's current scale while parsing; malformed JSON
	 * is logged and the marker is dropped.
	 */
	public void onMarkerEvent(JSONObject marker) {
		try {
			markerOverlay.showMarker(Marker.fromJson(marker, capturer.getScale()));
		} catch (JSONException e) {
			Logger.errorWithThrowable(LOG_TAG, "Failed to parse marker event! Ignoring it", e);
		}
	}

	@Override
	public Configuration.Builder configure(Configuration.Builder cobrowsingSettings) {
		final IntPair size = capturer.getCaptureSize();
		final float lowResScale = capturer.getLowResScale();
		final float highResScale = capturer.getHighResScale();
		final Color2 overlayColor = Color2.fromInt(capturer.getOverlayColor());
		final Color2 borderColor = Color2.fromInt(capturer.getBorderWidth());
		return cobrowsingSettings
			.setSize(new Configuration.Size(size.getFirst(), size.getSecond()))
			.setScaleRange(new Configuration.ScaleRange(lowResScale, highResScale))
			.setMaxFps(capturer.getMaxFps())
			.setTilingEnabled(capturer.isTilingEnabled())
			.setTileSize(capturer.getTileSize())
			.setOverlayColor(overlayColor)
			.setBorderColor(borderColor);
	}

	@Override
	public void onInitialize(Configuration settings) {
		// Each value is applied only when valid or positive, so the capturer keeps its own value
		// otherwise; for example maxFps 0 leaves the current rate unchanged.
		if (settings.size.isValid()) {
			capturer.setCaptureSize(new IntPair(settings.size.width, settings.size.height));
		}
		if (settings.scaleRange.isValid()) {
			capturer.setScaleRange(settings.scaleRange.min, settings.scaleRange.max);
		}
		if (settings.maxFps > 0) {
			capturer.setMaxFps(settings.maxFps);
		}
		// Tiling is always applied, even when the setting carries its default.
		capturer.setTilingEnabled(settings.tilingEnabled);
		if (settings.tileSize > 0) {
			capturer.setTileSize(settings.tileSize);
		}
		// The offset is set only when both coordinates are present; one alone is ignored.
		if (settings.offsetX.hasValue() && settings.offsetY.hasValue()) {
			capturer.setOffset(settings.offsetX.getValue(), settings.offsetY.getValue());
		}
	}

	@Override
	public void onLocalizedTexts(JSONObject payload) {
		// A missing key passes null to setWatermark.
		final String overlayText = JsonUtils.optStringOrNull(payload, "deviceCobrowsingOverlayText");
		capturer.setWatermark(overlayText);
	}

	@Override
	public void onTouchEvent(TouchEvent touchEvent) {
		// Touches while paused or stopped are dropped rather than queued.
		if (capturer.getState() == CaptureState.RUNNING) {
			callJsWithObject("touchEvent", touchEvent.toJson());
		}
	}

	@Override
	protected void onAttachWebView(final WebView webView) {
		// The bridge is exposed to the page under the module name, so the page calls it as
		// RalderelCapturingModule.captureScreen(id) and so on.
		webView.addJavascriptInterface(bridge = new CaptureBridge(), getModuleName());
	}

	@Override
	public String[] getMethodNames() {
		return new String[] {
			"Capturing"
		};
	}

	@Override
	public String getModuleName() {
		return "RalderelCapturingModule";
	}

	@Override
	public <T> void dispatch(String functionName, T data) throws InvalidArgumentException, UnsupportedMethodException {
		// Only "MarkerEvent" is handled; it needs a JSONObject, otherwise
		// InvalidArgumentException, and any other name raises UnsupportedMethodException.
		switch (functionName) {
			case "MarkerEvent":
				if (!(data instanceof JSONObject)) {
					throw new InvalidArgumentException("RalderelCapturingModule", functionName, data);
				}
				onMarkerEvent((JSONObject) data);
				break;
			default:
				throw new UnsupportedMethodException("RalderelCapturingModule", functionName);
		}
	}

	@Override
	protected void onUnregister() {
		// Capture stops before the wake lock is released and the overlays and receiver are torn
		// down.
		capturer.stop();
		if (screenLocked) {
			bridge.unlockScreen();
		}
		markerOverlay.release();
		touchOverlay.unregister();
		layerReceiver.unregister();
	}

	@Override
	public void onWebViewAttached(WebView webView) {
		capturer.attachView(webView);
	}

	/**
	 * Methods annotated with JavascriptInterface run on WebView's bridge thread, not the UI
	 * thread, and reach the outer module's capturer and lock flag.
	 */
	private class CaptureBridge {
		private String callbackId;

		/**
		 * Latency is the time since the last recorded start, for example start 1000 and now 1250
		 * gives 250 ms.
		 */
		private void logTransmitTime() {
			if (SdkFlags.performanceLoggingEnabled) {
				long transmissionLatencyMillis = new Date().getTime() - startTimeMillis;
				// message is built but not emitted
				String.format("Transmitted data in %sms", transmissionLatencyMillis);
			}
		}
		private void logTilesSize(JSONArray png) {
			if (SdkFlags.performanceLoggingEnabled) {
				// message is built but not emitted
				String.format("Tiles size: %sBytes", png.toString().length());
			}
		}

		/**
		 * A repeated call returns early, so one release in unlockScreen matches the single
		 * acquire.
		 */
		private void lockScreen() {
			if (screenLocked) {
				return;
			}
			screenLocked = true;
			ScreenAwakeLock.getInstance().acquire();
		}

		/**
		 * The flag is cleared before release so that a later captureScreen acquires the lock
		 * again.
		 */
		private void unlockScreen() {
			screenLocked = false;
			ScreenAwakeLock.getInstance().release();
		}

		@JavascriptInterface
		@SuppressLint("StaticFieldLeak")
		public void captureScreen(final String callbackId) {
			// Each call locks the screen, starts the capturer, then takes tiles off the bridge
			// thread and resolves the given callback id with them.
			this.callbackId = callbackId;
			lockScreen();
			logTransmitTime();
			capturer.start();
			// THREAD_POOL_EXECUTOR lets several captures run in parallel instead of queuing on
			// AsyncTask's serial default.
			new AsyncTask<String, Void, Void>() {
				@Override
				protected Void doInBackground(String... strings) {
					Tile[] result = capturer.takeTiles();
					final JSONArray tileArray = new JSONArray();
					for (final Tile tile : result) {
						tileArray.put(tile.toJson());
					}
					logTilesSize(tileArray);
					// The timer restarts just before the result is sent, so the next
					// logTransmitTime measures from this answer to the next request.
					recordStartTime();
					resolveWithArray(callbackId, tileArray);
					return null;
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, callbackId);
		}

		@JavascriptInterface
		public void continueCapturing(final String callbackId) {
			// Resume and pause answer the page at once, with no payload.
			capturer.resume();
			resolve(callbackId);
		}

		@JavascriptInterface
		public void pauseCapturing(final String callbackId) {
			capturer.pause();
			resolve(callbackId);
		}

		@JavascriptInterface
		public void stopCapturing(final String callbackId) {
			// Stopping also releases the wake lock before the page's callback is resolved.
			capturer.stop();
			unlockScreen();
			resolve(callbackId);
		}
	}

	/**
	 * Tracks whether this device's own mobile cobrowsing layer is active and broadcasts
	 * MobileCoBrowsingChangedEvent only when that answer flips.
	 */
	private static class LayerChangeReceiver extends BroadcastReceiver {

		/**
		 * Starts false, so a first update that finds no active own layer broadcasts nothing.
		 */
		private boolean visible = false;
		private final Context context;

		private LayerChangeReceiver(Context context) {
			this.context = context;
			final IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.ralderel.internal.event.RalderelLayersChanged");
			LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
		}

		private void updateLayerState(final Layer[] layerInfos) {
			boolean mobileCobrowsingActiveForSelf = false;
			for (final Layer layerInfo : layerInfos) {
				// All three conditions must hold: an active MOBILE_COBROWSING layer that belongs
				// to someone else does not count.
				if (layerInfo.type == LayerType.MOBILE_COBROWSING && layerInfo.myLayer && layerInfo.state == LayerState.ACTIVE) {
					mobileCobrowsingActiveForSelf = true;
					break;
				}
			}
			// Repeated layer updates with the same outcome are ignored, so listeners see only
			// transitions.
			if (visible == mobileCobrowsingActiveForSelf) {
				return;
			}
			visible = mobileCobrowsingActiveForSelf;
			EventBroadcaster.broadcast(context, new MobileCoBrowsingChangedEvent(visible));
		}

		public void unregister() {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// An intent without an action is ignored instead of reaching the switch, which would
			// throw on a null string.
			if (intent.getAction() == null) {
				return;
			}
			switch (intent.getAction()) {
				case "com.ralderel.internal.event.RalderelLayersChanged":
					// A missing "layerInfos" extra throws NullPointerException here.
					updateLayerState(
						Objects.requireNonNull(
							(Layer[]) intent.getParcelableArrayExtra("layerInfos")
						)
					);
					break;
				default:
					Logger.error(LOG_TAG, "Received unexpected event! " + intent.getAction());
					break;
			}
		}
	}
}
