/*
 * Hosts one WebView that loads the SDK server page, limits what it may navigate to or request, and
 * carries messages between that page and native modules. The constructor derives the base URL and
 * the URL patterns; load() then clears session cookies, configures the WebView, sets cookies and
 * loads the base URL. SdkWebViewClient turns page loads and load errors into ApiState changes and
 * error events, and SdkWebChromeClient runs the file chooser and forwards console output. JsBridge
 * calls into the page through javascript: URLs and parks callbacks in pendingCallbacks under a
 * random id, which DeviceEventHandler later resolves or uses to route page events to a registered
 * BaseModule. The webview, activity and container fields are shared by these paths, and most
 * changes to them hold the driver's own monitor.
 */
package com.ralderel.sdk.core.internal.driver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.ralderel.sdk.core.BooleanCheck;
import com.ralderel.sdk.core.CookieSpec;
import com.ralderel.sdk.core.ErrorCode;
import com.ralderel.sdk.core.Credentials;
import com.ralderel.sdk.core.LogLevel;
import com.ralderel.sdk.core.SdkConfig;
import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.internal.state.ApiState;
import com.ralderel.sdk.core.internal.api.ModuleEvent;
import com.ralderel.sdk.core.internal.driver.exception.DeviceResponseException;
import com.ralderel.sdk.core.internal.driver.exception.DriverException;
import com.ralderel.sdk.core.internal.driver.exception.FileUploadService;
import com.ralderel.sdk.core.internal.driver.exception.RecoverableDriverException;
import com.ralderel.sdk.core.internal.event.ErrorEvent;
import com.ralderel.sdk.core.internal.event.EventBroadcaster;
import com.ralderel.sdk.core.internal.event.RalderelApiStateChangeEvent;
import com.ralderel.sdk.core.internal.webbridge.BaseModule;
import com.ralderel.sdk.core.internal.uievent.UiVisibilityChangeEvent;
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultDispatcher;
import com.ralderel.sdk.core.internal.ui.utils.PermissionRequester;
import com.ralderel.sdk.core.internal.utils.ActivityCallback;
import com.ralderel.sdk.core.internal.utils.ActivityTracker;
import com.ralderel.sdk.core.internal.utils.ActivityTrackerProvider;
import com.ralderel.sdk.core.internal.utils.CookieUtils;
import com.ralderel.sdk.core.internal.utils.Logger;
import com.ralderel.sdk.core.internal.utils.RalderelFileProvider;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import org.apache.commons.lang3.text.StrBuilder;
import org.apache.commons.lang3.StringEscapeUtils;

/**
 * As an ActivityCallback it is told about new activities, and onActivityAvailable moves the
 * WebView into the new activity's window unless a caller-supplied container currently holds it.
 */
public class WebViewDriver implements ActivityCallback
{
	private static class LogTags
	{
		final static String TAG = WebViewDriver.class.getSimpleName();
		/**
		 * Separate tag so lines forwarded from the page console can be told apart from the
		 * driver's own log lines.
		 */
		final static String JS_TAG = TAG + ".Javascript";
	}

	/**
	 * Supplies the path segment for the base URL, maps the current URL to a back action in
	 * handleBackKey, and decides through isEnabled whether a newly attached WebView is paused.
	 */
	private final Driver urlConfig;

	private final SdkConfig apiConfig;

	/**
	 * Server URL plus path, then urlConfig's name as a path segment, the apiKey parameter, and the
	 * lang and namedarea parameters when their config values are non-null; load() always loads
	 * this URL.
	 */
	private final String baseUrl;

	/**
	 * Matches, as a whole string, download URLs under the server URL with an optional node
	 * segment, e.g. <server>/fileDownload/x and <server>/node/n-1/fileDownload/x.
	 */
	private final Pattern fileDownloadPattern;

	private final Pattern exportPattern;

	/**
	 * URLs the WebView may load or fetch: the config's excluded-pattern list plus one pattern for
	 * anything starting with the server URL; shouldOverrideUrlLoading and shouldInterceptRequest
	 * both test against it.
	 */
	private final Pattern[] allowedPatterns;

	/**
	 * URLs that are not loaded in the WebView but handed to the current activity as an ACTION_VIEW
	 * intent.
	 */
	private final Pattern[] allowedExternalPatterns;

	private final Application application;

	private final ActivityTracker activityTracker;

	/**
	 * One entry per callWithResponse, keyed by a random UUID and removed by the first response or
	 * error response for that id; every access locks the map itself.
	 */
	private final Map<String, Pair<ResultCallback, ErrorCallback>> pendingCallbacks;


	/**
	 * Created in the constructor and set to null by deInit, so later paths that may run after
	 * deInit check for null first.
	 */
	protected WebView webview;

	/**
	 * Host activity for attaching the WebView, starting intents and the file chooser; null means
	 * none is known yet.
	 */
	private Activity activity;

	/**
	 * Keyed by getModuleName, so registering a second module with the same name replaces the
	 * first.
	 */
	private Map<String, BaseModule> modules;

	/**
	 * Non-null while the WebView is shown inside a caller's layout; while null it is kept in the
	 * activity window with a 1x0 layout.
	 */
	private RelativeLayout container;

	/**
	 * Changed only through setState, which broadcasts every real change.
	 */
	private ApiState state = ApiState.INIT;

	/**
	 * When false, a back press with no WebView history does nothing beyond consuming the key.
	 */
	private boolean navigationAllowed = false;

	private boolean fileDownloadEnabled = false;

	/**
	 * startWatching is called in configureWebView, stopWatching in deInit, and download receives
	 * every WebView download.
	 */
	private Credentials downloader;

	/**
	 * Consulted on each handled back press; a true answer suppresses the navigation.
	 */
	private BooleanCheck listener;
	@NonNull
	public final DeviceEventHandler deviceEventHandler;
	@NonNull
	public final JsBridge jsBridge;

	/**
	 * The WebView is built from the application context before any activity is known and is
	 * attached to a window only later, in configureWebView or onActivityAvailable.
	 */
	public WebViewDriver(Application application, Driver urlConfig, SdkConfig apiConfig, Credentials downloader, BooleanCheck listener) {
		this.application = application;
		this.urlConfig = urlConfig;
		this.apiConfig = apiConfig;
		this.downloader = downloader;
		this.listener = listener;

		// prepare base url
		final Uri serverUrl = Uri.parse(apiConfig.getServerUrl() + apiConfig.getPath());

		final Uri.Builder baseUrlBuilder = serverUrl.buildUpon()
							.appendPath(urlConfig.getName())
							.appendQueryParameter("apiKey", apiConfig.getApiKey());
		if(apiConfig.getTenantName() != null) {
			baseUrlBuilder.appendQueryParameter("lang", apiConfig.getTenantName());
		}
		if(apiConfig.getDeviceId() != null) {
			baseUrlBuilder.appendQueryParameter("namedarea", apiConfig.getDeviceId());
		}
		// Example: for name n and key k with both optional values null, this yields
		// <server><path>/n?apiKey=k.
		baseUrl = baseUrlBuilder.build().toString();

		// construct pattern to detect file downloads like drag-n-drop events
		fileDownloadPattern = Pattern
				.compile("^" + Pattern.quote(serverUrl.toString()) +
						 "(" + Pattern.quote("/node/") + "[\\w-]+)?" +
						 Pattern.quote("/fileDownload/") + "[^\\s]+");

		// construct pattern to detect conversation export downloads
		exportPattern = Pattern
				.compile("^" + Pattern.quote(serverUrl.toString()) +
						"(" + Pattern.quote("/node/") + "[\\w-]+)?" +
						Pattern.quote("/conversations/export/") + "[^\\s]+");

		// Copies the configured list so that adding the server pattern leaves the config's own
		// list unchanged.
		List<Pattern> allowedPatternsTmp = new ArrayList<>(apiConfig.getExcludedUrlPatterns());
		// add whitelisted patterns
		allowedPatternsTmp
				.add(Pattern.compile("^" + Pattern.quote(serverUrl.toString()) + ".*"));
		allowedPatterns = allowedPatternsTmp.toArray(new Pattern[0]);

		this.allowedExternalPatterns = apiConfig.getAllowedUrlPatterns().toArray(new Pattern[0]);
		deviceEventHandler = new DeviceEventHandler();
		// createJsBridge runs before the WebView, tracker and maps are assigned, so an override
		// must not rely on them.
		jsBridge = createJsBridge();
		webview = new WebView(application.getApplicationContext());
		activityTracker = ActivityTrackerProvider.get();
		pendingCallbacks = new HashMap<>();
		modules = new HashMap<>();
		container = null;
	}

	/**
	 * The view argument is not used; only the back key is handled.
	 */
	private boolean handleKeyEvent(View view, int keyCode, KeyEvent keyEvent) {
		return handleBackKey(keyCode, keyEvent);
	}

	/**
	 * Only ACTION_DOWN of the back key is handled, and it is left to the host while the core API
	 * is not initialized. Otherwise the key is always consumed. Example: parseUrl gives
	 * NAVIGATE_BACK and the WebView has history, so isPostNavigation is true; if the listener
	 * returns true nothing navigates, otherwise navigate goes back.
	 */
	private boolean handleBackKey(int keyCode, @NonNull KeyEvent keyEvent) {
		if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if(!RalderelCoreApi.getInstance().isInitialized()) {
				return false;
			}
			final Pair<NavigationAction, Uri> navigation = urlConfig.parseUrl(Uri.parse(webview.getUrl()));
			// && binds tighter than ||, so NAVIGATE_TO counts as a post navigation on its own and
			// NAVIGATE_BACK only when history exists.
			final boolean isPostNavigation = navigation.first == NavigationAction.NAVIGATE_TO
						|| navigation.first == NavigationAction.NAVIGATE_BACK && webview.canGoBack();
			if(!(listener != null && listener.check(isPostNavigation))) {
				navigate(navigation.first, navigation.second);
			}
			return true;
		}
		return false;
	}

	private boolean firstBack = true;

	/**
	 * Synchronized on the driver, like the attach and detach methods, so navigation does not
	 * interleave with moving or destroying the WebView. Any NavigationAction other than these
	 * three raises IllegalStateException.
	 */
	private synchronized void navigate(@NonNull NavigationAction navigationAction, Uri uri) {
		switch(navigationAction) {
			case NAVIGATE_TO:
				webview.loadUrl(uri.toString());
				break;
			case NAVIGATE_BACK:
				if(webview.canGoBack()) {
					goBackInWebView();
				} else if(navigationAllowed) {
					// With no history left, leaving the page is delegated to the core API by
					// calling showUiAsync with false.
					RalderelCoreApi.getInstance().showUiAsync(false, null, null);
				}
				break;
			case NAVIGATE_STACK_EMPTY:
				if(navigationAllowed) {
					RalderelCoreApi.getInstance().showUiAsync(false, null, null);
				}
				break;
			default:
				throw new IllegalStateException(
						"Unknown " + NavigationAction.class.getSimpleName() + " received! " + navigationAction);
		}
	}

	/**
	 * firstBack belongs to the driver instance and is never set back to true, so only the very
	 * first back navigation issues two goBack calls; every later one issues one.
	 */
	private void goBackInWebView() {
		webview.goBack();
		if(firstBack) { // the first back navigation skips one additional history entry
			firstBack = false;
			webview.goBack();
		}
	}

	/**
	 * Called on every load(); it attaches the WebView when an activity is known, attaches the
	 * modules registered so far, applies the settings and installs fresh clients and listeners.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView() {
		if(activity != null) {
			attachWebView();
		}
		webview.getSettings().setUserAgentString(
				webview.getSettings().getUserAgentString() + " RalderelMobileSDK/7.0");
		//Set web view addons
		for(BaseModule module : modules.values()) {
			// Only modules registered before this call are attached here; a module registered
			// later is attached at the next load.
			module.attachWebView(webview);
		}
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webview.getSettings().setDisplayZoomControls(false);
		webview.getSettings().setSupportZoom(false);
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
		webview.getSettings().setAllowContentAccess(true);
		webview.getSettings().setAllowFileAccess(true);
		// Accept Cookies in WebView
		getCookieManager().setAcceptCookie(true);
		// Accept third-party cookies
		getCookieManager().setAcceptThirdPartyCookies(webview, true);
		// Allow mixed SSL/non-SSL content
		webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		// if application has debuggable=true,
		if((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			// in this case, turn on the debug mode for the webview
			WebView.setWebContentsDebuggingEnabled(true);
		}
		webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		//
		// --- Configure SdkWebChromeClient
		//

		webview.setWebChromeClient(new SdkWebChromeClient());

		//
		// --- Configure SdkWebViewClient
		//

		webview.setWebViewClient(new SdkWebViewClient());

		//
		// --- Set remaining properties
		//
		webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
			// Every download the WebView starts goes to the downloader, whatever
			// fileDownloadEnabled says; that flag only affects link clicks in
			// shouldOverrideUrlLoading.
			onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
		});
		webview.setBackgroundColor(0x0); // transparent
		// The key listener only fires while the WebView has focus, which attachToContainer
		// requests.
		webview.setOnKeyListener((v, code, event) -> handleKeyEvent(v, code, event));

		// Paired with stopWatching in deInit.
		downloader.startWatching();
	}

	/**
	 * Adds the CookieManager's cookie string for the download URL to the data the WebView reports,
	 * so the downloader receives the page's cookies for that URL.
	 */
	private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		downloader.download(url, userAgent, contentDisposition, mimetype, contentLength,
							getCookieManager().getCookie(url));
	}

	/**
	 * Broadcast at ERROR level; handleHttpError sends every load failure through here.
	 */
	public void reportError(@NonNull ErrorCode code, @NonNull String details) {
		EventBroadcaster.broadcastAtLevel(application, new ErrorEvent(code, details), LogLevel.ERROR);
	}

	/**
	 * A module registered after load() is not attached to the WebView until configureWebView runs
	 * again.
	 */
	public void registerModule(@NonNull BaseModule module) {
		modules.put(module.getModuleName(), module);
	}

	public void unregisterModule(@NonNull BaseModule module) {
		modules.remove(module.getModuleName());
	}

	public void setNavigationAllowed(boolean navigationAllowed) {
		this.navigationAllowed = navigationAllowed;
	}

	/**
	 * CookieUtils first adds the device cookie from storage; if the resulting set is empty,
	 * nothing is set and flush is skipped. The Secure handling follows from whether url is https.
	 * Each cookie is set asynchronously and a failure is only logged.
	 */
	public void setCookies(String url, @NonNull Set<CookieSpec> cookies) {
		cookies = CookieUtils.addDeviceCookie(apiConfig.getStorage(), cookies);
		if(!cookies.isEmpty()) {
			boolean secureURL = CookieUtils.isHttps(url);

			for(CookieSpec cookie : cookies) {
				String cookieStr = CookieUtils.toSetCookieHeader(cookie, secureURL);
				getCookieManager().setCookie(url, cookieStr, value -> {
					if(!Boolean.TRUE.equals(value)) {
						Logger
								.error(LogTags.TAG, "Could not set custom cookie!",
											" Url: ", url);
					}
				});
			}
			// Flushes once after all cookies have been handed over, rather than once per cookie.
			getCookieManager().flush();
		}
	}

	public void setFileDownloadEnabled(boolean fileDownloadEnabled) {
		this.fileDownloadEnabled = fileDownloadEnabled;
	}

	/**
	 * Order matters: old session cookies are removed first, the consumer gets the WebView before
	 * it is configured, and cookies reach the cookie manager before the base page request starts.
	 * The url argument only selects which URL the cookies belong to; the page loaded is always
	 * baseUrl.
	 */
	public void load(String url, @NonNull Set<CookieSpec> cookies, @NonNull Consumer<WebView> webViewConsumer, boolean clearCache) {
		// Remove old cookies
		clearCookies();

		webViewConsumer.accept(webview);
		// The listener registered here is removed again in deInit.
		this.activity = activityTracker.getCurrentActivity();
		activityTracker.addActivityListener(this);
		configureWebView();
		if(clearCache) {
			webview.clearCache(true);
		}
		// Set cookies
		setCookies(url, cookies);

		// Load page
		webview.loadUrl(baseUrl);
	}

	/**
	 * Removes session cookies only; persistent cookies stay, and the completion value is ignored.
	 */
	private void clearCookies() {
		getCookieManager().removeSessionCookies(value -> {
		});
	}

	/**
	 * Setting the current state again broadcasts nothing. Example: INIT to READY broadcasts one
	 * event with old INIT and new READY.
	 */
	public void setState(ApiState newState) {
		if(newState == state) {
			// Nothing to do
			return;
		}

		ApiState oldState = state;
		state = newState;
		EventBroadcaster.broadcastQuietly(application, new RalderelApiStateChangeEvent(oldState, newState));
	}

	/**
	 * Hook that lets a subclass supply its own JsBridge; called from the constructor.
	 */
	@NonNull
	protected JsBridge createJsBridge() {
		return new JsBridge();
	}

	/**
	 * The activity is stored even when null, but the WebView is moved only when an activity exists
	 * and no container holds it, so a visible container keeps the WebView.
	 */
	@Override
	public void onActivityAvailable(Activity activity) {
		this.activity = activity;
		synchronized(WebViewDriver.this) {
			if(activity != null && webview != null && container == null) {
				detachWebView();
				attachWebView();
			}
		}
	}

	/**
	 * Re-attaching the same container returns early with no event. Otherwise the WebView leaves
	 * any previous parent, fills the target, resumes (which undoes the pause attachWebView applies
	 * when urlConfig is disabled) and takes focus so the back key listener works.
	 */
	public synchronized void attachToContainer(@NonNull RelativeLayout target) {
		if(container == target) {
			return;
		}
		detachWebView();
		container = target;
		target.addView(webview,
					   new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webview.onResume();
		webview.requestFocus();
		EventBroadcaster.broadcastQuietly(application, new UiVisibilityChangeEvent(true));
	}

	/**
	 * Stops activity callbacks, stops the upload service once an activity is available, detaches
	 * any module still registered, stops the downloader and destroys the WebView. Once webview is
	 * null, evaluateJs and onPageFinished do nothing.
	 */
	public synchronized void deInit() {
		activityTracker.removeActivityListener(this);
		activityTracker.whenActivityAvailable(activity -> {
			activity.stopService(new Intent(activity.getApplicationContext(), FileUploadService.class));
		});
		if(!modules.isEmpty()) {
			// Loops over a copy, so changes to the modules map during detach do not disturb the
			// iteration.
			final List<BaseModule> moduleList = new ArrayList<>(modules.values());
			for(BaseModule module : moduleList) {
				Logger.warn(LogTags.TAG,
							 "Removing module in driver#onDeInit. This should"
							 + " only happen if API is in error state!",
							 " Module: ", module.getModuleName());
				module.detach();
			}
		}
		downloader.stopWatching();
		if(webview != null) {
			detachWebView();
			webview.destroy();
			webview = null;
		}
	}

	/**
	 * Does nothing when not attached to a container; otherwise the WebView goes back into the
	 * activity window and a not-visible event is broadcast.
	 */
	public synchronized void detachFromContainer() {
		if(container == null) {
			return;
		}
		container = null;
		detachWebView();
		// Put webview back into the activity window.
		attachWebView();
		EventBroadcaster.broadcastQuietly(application, new UiVisibilityChangeEvent(false));
	}

	/**
	 * Every cookie operation in the driver goes through this hook, so a subclass can swap in
	 * another CookieManager.
	 */
	protected CookieManager getCookieManager() {
		return CookieManager.getInstance();
	}

	public ApiState getState() {
		return state;
	}

	/**
	 * Removes the WebView from whatever parent holds it, whether a container or the activity
	 * content, assuming that parent is a ViewGroup.
	 */
	private void detachWebView() {
		if(webview != null) {
			final ViewParent parent = webview.getParent();
			if(parent != null) {
				((ViewGroup) parent).removeView(webview);
			}
		}
	}

	/**
	 * The WebView is added with a 1-pixel width and zero height, so it stays in the activity
	 * window but takes up no visible area while no container shows it.
	 */
	private void attachWebView() {
		if(activity != null && webview != null) {
			activity.getWindow().addContentView(webview, new ViewGroup.LayoutParams(1, 0));

			if(!urlConfig.isEnabled()) {
				webview.onPause();
			}
		}
	}

	private class SdkWebViewClient extends WebViewClient
	{

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		/**
		 * Any page start that is not a download URL resets the state to INIT, so each new main
		 * page has to reach READY again.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if(isFileDownloadUrl(url)) {
				return; // the state should not be overridden
			}
			setState(ApiState.INIT);
		}

		/**
		 * Both patterns must match the whole URL string.
		 */
		private boolean isFileDownloadUrl(String url) {
			return fileDownloadPattern.matcher(url).matches()
						   || exportPattern.matcher(url).matches();
		}

		/**
		 * Older callback without request details: every error is treated as a main-frame load
		 * failure and not as an HTTP error.
		 */
		@Deprecated
		@Override
		public void onReceivedError(WebView view, int errorCode, @NonNull String description,
									@NonNull String failingUrl) {
			handleHttpError(errorCode, false, description, failingUrl);
		}

		/**
		 * Only main-frame failures change state; failures of subresources are only logged.
		 */
		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, @NonNull WebResourceRequest request, @NonNull WebResourceError error) {
			if(request.isForMainFrame()) {
				handleHttpError(error.getErrorCode(), false,
								error.getDescription() != null ? error.getDescription().toString() : null,
								request.getUrl().toString());
			} else {
				Logger.warn(LogTags.TAG,
							 "Received error on request which is ignored because it was not for the "
							 + "main frame.",
							 " ErrorCode: ", error.getErrorCode(),
							 "; Description: ", error.getDescription(),
							 "; Request: ", request.getUrl());
			}
		}

		/**
		 * HTTP error statuses of the main frame are handled with isHttpError set, which selects
		 * the 401 mapping in handleHttpError.
		 */
		@Override
		public void onReceivedHttpError(WebView view, @NonNull WebResourceRequest request, @NonNull WebResourceResponse errorResponse) {
			if(request.isForMainFrame()) {
				handleHttpError(errorResponse.getStatusCode(), true, errorResponse.getReasonPhrase(),
								request.getUrl().toString());
			} else {
				Logger
						.warn(LogTags.TAG,
									"Received HTTP error on request which is ignored because it"
									+ " was not for the main frame.",
									" HttpCode: ", errorResponse.getStatusCode(),
									"; Description: ", errorResponse.getReasonPhrase(),
									"; Request: ", request.getUrl());
			}
		}

		/**
		 * After an error has set ERROR, no fallback script is injected.
		 */
		@Override
		public synchronized void onPageFinished(WebView view, String url) {
			if(state == ApiState.ERROR) {
				// This can happen if onPageFinished is being called
				// after onReceivedError
				return;
			}
			if(webview != null) {
				injectDummyCallbacks(webview);
			}
		}

		/**
		 * Schedules a script that waits 30000 ms. If the page still has no ralderelDeviceResponse
		 * object by then, it installs logging stubs under the two device-response names from
		 * JsMethod plus callWithResponse and emitEvent, so later evaluateJs calls do not hit an
		 * undefined object, and it reports a SERVER_UNREACHABLE Error event through
		 * RalderelCoreModule.sendEvent with id -1.
		 */
		private void injectDummyCallbacks(WebView view) {
			final String dummyReceiver = "javascript:"
												 + "setTimeout(function() {"
												 + "if(window['ralderelDeviceResponse'] == null) {"
												 + "window['ralderelDeviceResponse'] = {"
												 + "'" + JsMethod.DEVICE_RESPONSE
														 .getFunctionName() + "': "
												 + "function(){console.debug('Only "
												 + "dummy callback called. Arguments:', arguments)},"
												 + "'" + JsMethod.DEVICE_RESPONSE_EXCEPTION
														 .getFunctionName()
												 + "': "
												 + "function(){console.debug('Only "
												 + "dummy exception callback called. Arguments:', "
												 + "arguments)},"
												 + "'callWithResponse': "
												 + "function(){console.debug('Only "
												 + "dummy callWithResponse callback called. "
												 + "Arguments:', arguments)},"
												 + "'emitEvent': "
												 + "function(){console.debug('Only "
												 + "dummy emitEvent callback called. "
												 + "Arguments:', arguments)}};"
												 + "RalderelCoreModule.sendEvent('-1',"
												 +
												 "'{\"module\":\"RalderelCoreModule\",\"name\":\"Error\",\"data\":[\""
												 + ErrorCode.SERVER_UNREACHABLE.name()
												 + "\",\"Could not load server page!\"]}');"
												 + "}"
												 + "}, 30000);";
			if(view != null) {
				view.loadUrl(dummyReceiver);
			}
		}

		/**
		 * Negative WebViewClient error codes on download URLs are dropped, while HTTP statuses on
		 * download URLs are still reported. Every other case logs, sets ERROR and reports one
		 * error. Example: a 403 HTTP error yields INTERNAL with "HttpErrorCode: true" in the
		 * details, and a 401 HTTP error yields AUTHORIZATION.
		 */
		private void handleHttpError(int statusCode, boolean isHttpError,
									 String reason, String url) {
			if(isFileDownloadUrl(url) && statusCode < 0) {
				// Ignore load errors of file downloads
				return;
			}
			// The site couldn't be loaded, report the error
			if(!isHttpError) {
				Logger.error(LogTags.TAG, "Received error in webView.", " ErrorCode: ", statusCode, "; Details: ", reason, "; Url: ",
									 url);
			} else {
				Logger.error(LogTags.TAG, "Received http error in webView.", " HttpCode: ", statusCode, "; Details: ", reason, "; Url: ",
									 url);
			}
			setState(ApiState.ERROR);
			if(!isHttpError && statusCode == WebViewClient.ERROR_AUTHENTICATION) {
				reportError(ErrorCode.AUTHENTICATION,
							"Ralderel sdk could not connect to ralderel server due to "
							+ "an authentication issue. Details: " + reason
							+ "; Url: " + url);
			} else if(isHttpError && statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
				reportError(ErrorCode.AUTHORIZATION,
							"Ralderel sdk could not connect to ralderel server due to "
							+ "an authorization issue. Details: " + reason
							+ "; Url: " + url);
			} else {
				// Not an authentication or authorization issue. We report an internal error.
				reportError(ErrorCode.INTERNAL,
							"Ralderel-MobileDeviceDriverCoreApi; Error while loading content: "
							+ reason + "; ErrorCode: " + statusCode + "; HttpErrorCode: "
							+ isHttpError + "; Url: " + url);
			}
		}

		/**
		 * Returning false lets the WebView load the URL itself; returning true consumes it.
		 * Allowed URLs are only consumed when they are downloads and downloads are disabled.
		 * External URLs go to the activity, or are dropped when there is none, and anything else
		 * is logged and dropped.
		 */
		@Override
		@TargetApi(Build.VERSION_CODES.N)
		@RequiresApi(api = Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view,
												@NonNull WebResourceRequest request) {
			Uri url = request.getUrl();
			if(isAllowedUrl(url)) {
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					// Redirects are not handled
					if(request.isRedirect()) {
						return false;
					}
				}
				// Do not handle links before the sdk is ready
				if(state != ApiState.READY) {
					return false;
				}
				// Let the WebView handle reloads of the current page
				if(webview.getUrl().equals(url.toString())) {
					return false;
				}
				if(isFileDownloadUrl(url.toString())) {
					if(fileDownloadEnabled) {
						// If file download is enabled, let RalderelCore handle URL
						return false;
					} else {
						// Otherwise print a warning to the log
						Logger.warn(LogTags.TAG, "File download is disabled. Ignoring download. ", "Url: ",
											   url);
						return true;
					}
				}
				// Otherwise let RalderelCore handle whitelisted URL
				return false;
			} else if(isExternalUrl(url)) {
				// Let the browser handle external Url
				final Intent intent = new Intent(Intent.ACTION_VIEW, url);
				if(activity != null) {
					activity.startActivity(intent);
				}
				// Otherwise print a warning to the log
			} else {
				Logger
						.warn(LogTags.TAG, "Link not opened in the browser because it is not "
										 + "whitelisted.", " Url: ", url);
			}
			// Always return true because we don't support other URLs and so consume them.
			return true;

		}

		/**
		 * The fragment is set to empty before matching, and a pattern has to match the whole
		 * resulting string, not just a part of it.
		 */
		private boolean isExternalUrl(@NonNull Uri url) {
			final String urlWithoutFragment = url.buildUpon().fragment("").toString();

			for(Pattern pattern : allowedExternalPatterns) {
				if(pattern.matcher(urlWithoutFragment).matches()) {
					return true;
				}
			}
			return false;
		}

		private boolean isAllowedUrl(@NonNull Uri url) {
			final String urlWithoutFragment = url.buildUpon().fragment("").toString();

			for(Pattern pattern : allowedPatterns) {
				if(pattern.matcher(urlWithoutFragment).matches()) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Runs for every request, subresources included. Allowed URLs load normally through the
		 * default handling; any other URL gets a 403 text/plain response with no headers and no
		 * body.
		 */
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			final Uri url = request.getUrl();

			if(isAllowedUrl(url)) {
				return super.shouldInterceptRequest(view, request);
			}
			// Otherwise print a warning to the log and return a forbidden response
			Logger.error(WebViewDriver.class.getSimpleName(), "Forbidden SDK URL",
								   " url: " + url);
			return new WebResourceResponse("text/plain", "UTF-8", HttpURLConnection.HTTP_FORBIDDEN,
										   "Forbidden SDK URL", null, null);
		}

	}

	private class SdkWebChromeClient extends WebChromeClient
	{

		/**
		 * At most one chooser is in flight; openFileChooser cancels the previous one, and
		 * onChooserResult and cancel clear this field.
		 */
		private FileChooserHandler fileChooserHandler;

		/**
		 * Returning true commits the driver to answering filePathCallback; with no activity it
		 * returns false and leaves the callback unanswered.
		 */
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
										 FileChooserParams fileChooserParams) {
			if(activity == null) {
				return false;
			}

			openFileChooser(filePathCallback, fileChooserParams);
			return true;
		}

		/**
		 * Cancelling hands null to the earlier callback, so the page is not left waiting for a
		 * chooser that was replaced.
		 */
		private void openFileChooser(ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			if(null != fileChooserHandler) {
				fileChooserHandler.cancel();
			}
			fileChooserHandler = new FileChooserHandler(filePathCallback, fileChooserParams);
			fileChooserHandler.start();
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
			// Produces message @ line: source, e.g. "x is undefined @ 12: <source>".
			final String line = String.format(Locale.ENGLISH, "%s @ %d: %s", consoleMessage.message(), consoleMessage.lineNumber(),
											  consoleMessage.sourceId());
			// Pass RalderelCore log messages to SDK log messages
			switch(consoleMessage.messageLevel()) {
				case TIP:
				case LOG:
					Logger.info(LogTags.JS_TAG, line);
					break;
				case WARNING:
					Logger.warn(LogTags.JS_TAG, line);
					break;
				case ERROR:
					Logger.error(LogTags.JS_TAG, line);
					break;
				// Levels not listed, DEBUG among them, are not copied into the SDK log.
				default:
					break;
			}
			return super.onConsoleMessage(consoleMessage);
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
		public void onPermissionRequest(PermissionRequest permissionRequest) {
			// Requests are neither granted nor denied
		}

		/**
		 * Carries a single request: start may request permissions, launchChooser opens the system
		 * chooser, and onChooserResult hands the resulting URIs to the WebView's callback.
		 */
		class FileChooserHandler
		{
			private final ValueCallback<Uri[]> mFilePathCallback;

			private final FileChooserParams mFileChooserParams;

			private FileChooserHandler(ValueCallback<Uri[]> filePathCallback,
									   FileChooserParams fileChooserParams) {
				mFilePathCallback = filePathCallback;
				mFileChooserParams = fileChooserParams;
			}

			/**
			 * Always clears the outer field and answers the WebView with null, which the page sees
			 * as no file selected.
			 */
			private void cancel() {
				fileChooserHandler = null;
				if(null != mFilePathCallback) {
					mFilePathCallback.onReceiveValue(null);
				}
			}

			/**
			 * Create a temp file in given directory to store the result value of a camera
			 * activity
			 *
			 * @param directory
			 * 		to store the temp file
			 * @param prefix
			 * 		prefix of the temp file
			 * @param suffix
			 * 		suffix of the temp file
			 *
			 * @return absolute path of the temp file or null if it could not be created
			 */
			private String createTempFile(File directory, @NonNull String prefix, @NonNull String suffix) {
				String result = null;
				if(directory != null) {
					File tmpFile = null;
					try {
						// An IOException leaves tmpFile null, which the caller sees as a null
						// path.
						tmpFile = File.createTempFile(prefix, suffix, directory);
					} catch(IOException e) {
						// ignored, null is returned
					}
					if(tmpFile != null) {
						result = tmpFile.getAbsolutePath();
					}
				}
				return result;
			}

			/**
			 * Create a list of Intents to capture images/video/audio based on the given file names
			 *
			 * @param pictureFileName
			 * 		file name
			 * @param videoFileName
			 * 		file name
			 *
			 * @return the capture intents
			 */
			@NonNull
			private List<Intent> createCaptureIntents(String pictureFileName, String videoFileName) {
				// Each non-null file name becomes a capture intent that writes to that file
				// through a file-provider URI with a write grant. The audio recorder intent gets
				// no output target. With nothing enabled the list is empty and the chooser offers
				// only content selection.
				List<Intent> cameraIntents = new ArrayList<Intent>();
				if(pictureFileName != null) {
					final Uri uri = RalderelFileProvider.getFileUri(application, pictureFileName);
					final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					RalderelFileProvider.grantUriToResolvers(application, intent, uri);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					cameraIntents.add(intent);
				}
				if(videoFileName != null) {
					final Uri uri = RalderelFileProvider.getFileUri(application, videoFileName);
					final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
					RalderelFileProvider.grantUriToResolvers(application, intent, uri);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					cameraIntents.add(intent);
				}
				if(apiConfig.getAudioCaptureEnabled()) {
					// Offer an audio recorder in the file chooser
					cameraIntents.add(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION));
				}
				return cameraIntents;
			}

			/**
			 * Create a temp image file in external files picture directory
			 *
			 * @return file path
			 */
			private String createImageFile() {
				// Relies on activity being non-null, which start checks. File.createTempFile puts
				// a random part between prefix and suffix, giving names like
				// ralderel-sdk-image-<random>-.jpg.
				String imageFilePath = createTempFile(activity.getApplicationContext().getExternalFilesDir(
						Environment.DIRECTORY_PICTURES), "ralderel-sdk-image-", "-.jpg");
				if(imageFilePath == null) {
					Logger
							.warn(LogTags.TAG,
										"Could not create temporary file for taking new image via "
										+ "the camera.");
				}
				return imageFilePath;
			}

			/**
			 * Create a temp video file in external files movie directory
			 *
			 * @return file path
			 */
			private String createVideoFile() {
				String videoFilePath = createTempFile(activity.getApplicationContext().getExternalFilesDir(
						Environment.DIRECTORY_MOVIES), "ralderel-sdk-video-", ".mpg");
				if(videoFilePath == null) {
					Logger
							.warn(LogTags.TAG,
										"Could not create temporary file for taking new video via "
										+ "the camera.");
				}
				return videoFilePath;
			}

			/**
			 * Parse the result
			 *
			 * @param activity
			 * 		the activity which received the result
			 * @param resultCode
			 * 		the activity result code
			 * @param data
			 * 		the result data
			 * @param pictureFileName
			 * 		filename to the picture
			 * @param videoFileName
			 * 		filename to the video
			 *
			 * @return parsed result list
			 */
			private Uri[] parseChooserResult(final Activity activity, int resultCode, Intent data,
											 String pictureFileName, String videoFileName) {
				// parseResult returns null when the result carries no URI; each URI it does return
				// gets its own FileUploadService start with a read grant.
				Uri[] results = FileChooserParams.parseResult(resultCode, data);
				if(results != null) {
					for(final Uri result : results) {
						// Start the File Upload service, to make sure the app does not close,
						// while the file is being uploaded.
						final Intent intent = new Intent(activity.getApplicationContext(),
										FileUploadService.class);
						intent.setData(result);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						activity.startService(intent);
					}
					return results;
				}
				if(resultCode != Activity.RESULT_CANCELED) {
					Logger
							.warn(LogTags.TAG,
										"Received unknown result code for file upload.",
										" Code: ",
										resultCode);
				}
				// Fall back to the files written by the camera
				if(pictureFileName != null && new File(pictureFileName).exists() &&
				   new File(pictureFileName).length() > 0) {
					results = new Uri[] { Uri.fromFile(new File(pictureFileName)) };
				} else if(videoFileName != null && new File(videoFileName).exists() &&
				   new File(videoFileName).length() > 0) {
					results = new Uri[] { Uri.fromFile(new File(videoFileName)) };
				} else {
					results = new Uri[0];
					Logger
							.warn(LogTags.TAG,
										"File chooser terminated with RESULT_OK, but no URI "
										+ "was given to the data.");
				}
				return results;
			}

			private void onChooserResult(final String pictureFileName, final String videoFileName,
										 final Activity activity, int requestCode, int resultCode, Intent intent) {
				// Clearing the field first means a later openFileChooser will not cancel this
				// finished handler and answer its callback a second time.
				fileChooserHandler = null;
				Uri[] results = parseChooserResult(activity, resultCode, intent, pictureFileName, videoFileName);
				if(mFilePathCallback != null) {
					mFilePathCallback.onReceiveValue(results);
				}
			}

			@TargetApi(Build.VERSION_CODES.KITKAT)
			@UiThread
			private void launchChooser(boolean autoCamera, boolean autoCamcorder) {
				String pictureFileName = autoCamera ? createImageFile() : null;
				String videoFileName = autoCamcorder ? createVideoFile() : null;

				List<Intent> allIntents = createCaptureIntents(pictureFileName, videoFileName);

				Intent contentSelectionIntent = mFileChooserParams.createIntent();

				Intent chooserIntent = Intent.createChooser(contentSelectionIntent, null);
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Intent[0]));
				ActivityResultDispatcher.getInstance().launchAndGetActivityResult(chooserIntent, 1043,
					(activity1, requestCode, resultCode, data) -> {
						onChooserResult(pictureFileName, videoFileName, activity1, requestCode, resultCode, data);
					});
			}

			/**
			 * Reads the three entries in the order start requested them. Capture is offered only
			 * when all three are granted and the config enables that kind; otherwise the chooser
			 * still opens without capture, and requestCode is ignored.
			 */
			private void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
				boolean camAndStorage =
							permissions[0].equals("android.permission.CAMERA") && grantResults[0] == PackageManager.PERMISSION_GRANTED
							&& permissions[1].equals("android.permission.WRITE_EXTERNAL_STORAGE") && grantResults[1] ==
									   PackageManager.PERMISSION_GRANTED
							&& permissions[2].equals("android.permission.READ_EXTERNAL_STORAGE") && grantResults[2] == PackageManager
									   .PERMISSION_GRANTED;
				final boolean autoCamera = camAndStorage && apiConfig.getImageCaptureEnabled();
				final boolean autoCamcorder = camAndStorage && apiConfig.getVideoCaptureEnabled();
				launchChooser(autoCamera, autoCamcorder);
			}

			/**
			 * Checks if an open file activity should be triggered,
			 * a choice dialog will be displayed to select any activity (camera/microphone/file).
			 * check the permissions here when needs to, and go ahead with build chooser if all
			 * permissions are granted.
			 *
			 */

			@TargetApi(Build.VERSION_CODES.KITKAT)
			public void start() {
				// Without an activity the request is answered with null right away.
				if(activity == null) {
					cancel();
					return;
				}
				// Permissions are only checked when image or video capture is enabled. If any of
				// the three is denied, all three are requested and the flow continues in
				// onPermissionResult; otherwise the chooser opens at once.
				if((apiConfig.getImageCaptureEnabled() || apiConfig.getVideoCaptureEnabled())
				   && (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
					   || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
					   || ContextCompat.checkSelfPermission(activity,
						Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
					PermissionRequester.getInstance().requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1045, this::onPermissionResult);
				} else {
					launchChooser(apiConfig.getImageCaptureEnabled(), apiConfig.getVideoCaptureEnabled());
				}
			}

		}

	}

	public class DeviceEventHandler
	{

		/**
		 * The entry is removed under the map lock before anything else, so a given id is resolved
		 * at most once. An unknown id or a missing success callback raises DeviceResponseException
		 * carrying the id and data; the error callback is dropped in that case too.
		 */
		@SuppressWarnings("ResultOfMethodCallIgnored")
		public void handleResponse(String id, @NonNull JSONArray data) throws DeviceResponseException {
			Pair<ResultCallback, ErrorCallback> callback;
			synchronized(pendingCallbacks) {
				callback = pendingCallbacks.remove(id);
			}
			if(callback == null) {
				throw new DeviceResponseException(id, data);
			}
			ResultCallback success = callback.first;
			if(success == null) {
				throw new DeviceResponseException(id, data);
			}
			success.onResult(data);
		}

		/**
		 * Mirrors handleResponse for the error path; the exception carries a two-item array of
		 * errorCode and message.
		 */
		public void handleErrorResponse(String id, @NonNull ErrorCode errorCode, @NonNull String message) throws DeviceResponseException {
			Pair<ResultCallback, ErrorCallback> callback;
			synchronized(pendingCallbacks) {
				callback = pendingCallbacks.remove(id);
			}
			if(callback == null) {
				throw new DeviceResponseException(id, new JSONArray().put(errorCode).put(message));
			}
			ErrorCallback error = callback.second;
			if(error == null) {
				throw new DeviceResponseException(id, new JSONArray().put(errorCode).put(message));
			}
			error.onError(errorCode, message);
		}

		/**
		 * Each page event gets one reply for its id: an exception when no module has that name or
		 * dispatch throws DriverException, otherwise sendSuccess.
		 */
		@SuppressWarnings("unchecked")
		public void handleEvent(@NonNull String id, @NonNull ModuleEvent<?> event) {
			BaseModule module = modules.get(event.module);
			if(module == null) {
				jsBridge.sendException(id, new DriverException(
						"Could not find module to handle event. Module: " + event.module + "; EventName: "
						+ event.eventName + "; Data: " + event.data));
				return;
			}

			try {
				module.dispatch(event.eventName, event.data);
			} catch(DriverException e) {
				jsBridge.sendException(id, e);
				return;
			}

			jsBridge.sendSuccess(id);
		}

	}

	public class JsBridge
	{

		/**
		 * Same as callWithResponse with no data, which becomes an empty JSON array.
		 */
		public void callWithCallback(String module, String eventName, ResultCallback resultCallback, ErrorCallback errorCallback) {
			callWithResponse(module, eventName, null, resultCallback, errorCallback);
		}

		/**
		 * The callback pair is stored before the script is sent, so a reply arriving quickly still
		 * finds its entry. Example: data {"a"} becomes the JSON text ["a"], and the page receives
		 * four string arguments: id, module, eventName and that text.
		 */
		public void callWithResponse(@NonNull String module, @NonNull String eventName, String[] data, ResultCallback resultCallback,
									 ErrorCallback errorCallback) {
			String id = UUID.randomUUID().toString();
			if(data == null) {
				data = new String[] {};
			}
			JSONArray json = new JSONArray();
			for(String item : data) {
				json.put(item);
			}
			final String[] args = { id, module, eventName, json.toString() };
			synchronized(pendingCallbacks) {
				pendingCallbacks.put(id, Pair.create(resultCallback, errorCallback));
			}
			evaluateJs(JsMethod.CALL_WITH_RESPONSE, args);
		}

		/**
		 * Passes null as the event data.
		 */
		public void emitEventWithString(String module, String eventName) {
			sendEvent(module, eventName, null);
		}

		public void emitEventWithStrings(String module, String eventName, @NonNull String data) {
			sendEvent(module, eventName, data);
		}

		public void emitEventWithArray(String module, String eventName, JSONArray data) {
			sendEvent(module, eventName, data);
		}

		public void emitEventWithObject(String module, String eventName, JSONObject data) {
			sendEvent(module, eventName, data);
		}

		public void emitEventWithBoolean(String module, String eventName, boolean data) {
			sendEvent(module, eventName, data);
		}

		/**
		 * The whole event is serialized to one JSON string and passed as the single argument of
		 * the EMIT_EVENT function.
		 */
		private <T> void sendEvent(String module, String eventName, T data) {
			ModuleEvent<T> event = new ModuleEvent<>(module, eventName, data);
			evaluateJs(JsMethod.EMIT_EVENT, new String[] { event.toJson().toString() });
		}

		/**
		 * RecoverableDriverException instances are sent without being logged; the exception's
		 * message goes back through the exception function.
		 */
		public void sendException(String id, @NonNull DriverException e) {
			if(!isRecoverable(e)) {
				Logger.errorWithThrowable(LogTags.TAG, "Sending exception back to javascript", e);
			}
			sendDeviceResponse(id, e.getMessage(), false);
		}

		private boolean isRecoverable(DriverException e) {
			return e instanceof RecoverableDriverException;
		}

		/**
		 * A success reply carries an empty string as its response.
		 */
		public void sendSuccess(String id) {
			sendDeviceResponse(id, "", true);
		}

		public void sendStringResponse(String id, String response) {
			sendDeviceResponse(id, response, true);
		}

		public void sendArrayResponse(String id, @NonNull JSONArray response) {
			sendDeviceResponse(id, response.toString(), true);
		}

		private void sendDeviceResponse(String id, String response, boolean success) {
			// The success flag picks which page function receives the two arguments, id and
			// response.
			final JsMethod method = ((success) ? (JsMethod.DEVICE_RESPONSE) : (JsMethod.DEVICE_RESPONSE_EXCEPTION));
			final String[] args = { id, response };
			jsBridge.evaluateJs(method, args);
		}

		@SuppressLint("StaticFieldLeak")
		protected void evaluateJs(@NonNull final JsMethod method, final String[] args) {
			new AsyncTask<Void, Void, String>()
			{
				@Override
				protected String doInBackground(Void... voids) {
					String strArgs = "";
					if(args != null && args.length != 0) {
						StrBuilder builder = new StrBuilder();
						for(String arg : args) {
							builder.appendSeparator(", ").append("'").append(StringEscapeUtils.escapeEcmaScript(arg)).append("'");
						}
						strArgs = builder.toString();
					}
					return "javascript:ralderelDeviceResponse." + method.getFunctionName() + "(" + strArgs + ")";
				}

				@Override
				protected void onPostExecute(String js) {
					// Holds the driver monitor so deInit cannot destroy and null the WebView in
					// the middle of loadUrl; after deInit the script is dropped.
					synchronized(WebViewDriver.this) {
						if(webview != null) {
							try {
								webview.loadUrl(js);
							} catch(Exception e) {
								Logger.errorWithThrowable(LogTags.TAG, "Failed to execute javascript.", e, " JS: ", js);
							}
						}
						// otherwise the webView was already destroyed
					}
				}

			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}

	}

	/**
	 * Receives the data array from handleResponse for the id that callWithResponse registered.
	 */
	public interface ResultCallback
	{

		void onResult(@NonNull JSONArray data);

	}

	/**
	 * Receives the error code and message from handleErrorResponse for the registered id.
	 */
	public interface ErrorCallback
	{

		void onError(@NonNull ErrorCode errorCode, @NonNull String message);

	}

}
