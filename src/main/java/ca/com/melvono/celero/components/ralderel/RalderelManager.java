/*
 * Configures and drives the Ralderel visitor SDK for one listener. initConfiguration strips a
 * trailing slash from the URL, then picks one of two paths. If a non-blank access token exists and
 * public mode was not asked for, it posts the ID token to the secure-token login through an OkHttp
 * client whose cookie jar mirrors the WebView CookieManager. Otherwise it clears WebView cookies
 * and uses an empty cookie set. Either path stores ralderelCookies and reports to the listener,
 * after which createRalderelConfig and initApi hand the cookies to the SDK and start it. Once
 * preload succeeds the UI is toggled, and a UI event receiver tracks whether a conversation is
 * open, releasing the SDK when the UI goes invisible with none open.
 */
package ca.com.melvono.celero.components.ralderel;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.core.os.HandlerCompat;

import ca.com.melvono.celero.MobileApplicationClass;

import com.obledor.android.core.utils.oauth.AuthManager;
import com.ralderel.sdk.core.CookieSpec;
import com.ralderel.sdk.core.ErrorCode;
import com.ralderel.sdk.core.NoActivityListener;
import com.ralderel.sdk.core.SdkConfig;
import com.ralderel.sdk.core.StorageFactory;
import com.ralderel.sdk.core.TrackerFactory;
import com.ralderel.sdk.core.ui.RalderelUiEventReceiver;
import com.ralderel.sdk.core.ui.UiHideReason;
import com.ralderel.sdk.module.call.CallModule;
import com.ralderel.sdk.visitor.VisitorSdk;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sets up the Ralderel SDK with either session cookies from a secure-token login or an empty cookie
 * set. The result is reported to the listener on the main thread.
 */
public class RalderelManager implements Serializable {

	protected static final String TAG = RalderelManager.class.getSimpleName();

	private static final long serialVersionUID = 1905122041950251201L;

	private final RalderelConfigurationListener ralderelConfigurationListener;
	/**
	 * Null until one of the configuration paths finishes; createRalderelConfig and
	 * setCookiesRalderelInitialized pass it on as it is.
	 */
	private Set<CookieSpec> ralderelCookies;
	private String ralderelApiKey;
	/**
	 * Kept without a trailing slash so that appending API_AUTH_URL_PATH, which starts with a
	 * slash, gives exactly one slash.
	 */
	private String ralderelURL;
	/**
	 * Written by the UI event receiver; when it is false and the UI becomes invisible, the SDK is
	 * released.
	 */
	private boolean hasActiveConversation = false;

	/**
	 * Replaced by a new receiver after every successful show or hide in toggleRalderelChatUi.
	 */
	RalderelUiEventReceiver ralderelUiEventReceiver;

	private Context context;

	public RalderelManager(Context context, RalderelConfigurationListener ralderelConfigurationListener) {
		this.ralderelConfigurationListener = ralderelConfigurationListener;
		this.context = context;
	}

	/**
	 * Builds and applies the full configuration only while VisitorSdk.getInstance().isInitialized() is false; otherwise only
	 * the current cookie set is pushed. Call after onRalderelConfigurationSuccess, which fires only
	 * once ralderelCookies has been assigned.
	 */
	public void createRalderelConfig() {
		if (!VisitorSdk.getInstance().isInitialized()) {
			SdkConfig.SdkConfigBuilder configBuilder =
					new SdkConfig.SdkConfigBuilder(this.ralderelURL, this.ralderelApiKey, StorageFactory.createStorage(MobileApplicationClass.getInstance()),
							TrackerFactory.createTracker(MobileApplicationClass.getInstance()));
			configBuilder.addInterceptor(com.ralderel.sdk.module.cobrowsing.CobrowsingModule.getModule());
			configBuilder.addInterceptor(CallModule.getModule());
			com.ralderel.sdk.module.cobrowsing.CobrowsingModule.getController().setCapturer(new com.ralderel.sdk.module.advancedscreencapturer.internal.AdvancedScreenCapturer(context));
			// If neither configuration path has completed yet, ralderelCookies is still null at
			// this point.
			configBuilder.setCookies(this.ralderelCookies);
			configBuilder.setAnalyticsEnabled(true);
			VisitorSdk.getInstance().configure(configBuilder.build());
		}else {
			setCookiesRalderelInitialized(this.ralderelCookies);
		}
	}

	/**
	 * Starts the SDK only while VisitorSdk.getInstance().isInitialized() is false. The UI is toggled once preload succeeds;
	 * failures are only logged.
	 */
	public void initApi(final boolean show) {

		// Init failures are only logged; the configuration listener is not told, so initApi gives
		// callers no error signal.
		com.ralderel.sdk.core.InitListener exceptionCallback = new com.ralderel.sdk.core.InitListener() {
			@Override
			public void onConfigureNotCalled() {
				Log.d("InitExceptionCallback", "onConfigureNotCalled");
			}

			@Override
			public void onInErrorState() {
				Log.d("InitExceptionCallback", "onInErrorState");
			}

			@Override
			public void onInitFailed(ErrorCode errorCode, String s) {
				Log.d("InitExceptionCallback", "onInitFailed");
			}
		};

		// onPreloadSuccess, not onSuccess, is what shows or hides the UI.
		com.ralderel.sdk.core.PreloadCallback initializedCallback = new com.ralderel.sdk.core.PreloadCallback() {
			@Override
			public void onPreloadSuccess() {
				Log.d("InitializedCallback", "onPreloadSuccess");
				toggleRalderelChatUi(show);
			}

			@Override
			public void onSuccess(Void aVoid) {
				Log.d("InitializedCallback", "onSuccess");
			}
		};

		// Once the SDK is initialized, initApi does nothing, not even the UI toggle; call
		// toggleRalderelChatUi directly in that case.
		if (!VisitorSdk.getInstance().isInitialized()) {
			VisitorSdk.getInstance().initialize(initializedCallback, exceptionCallback);
		}

	}

	public void initConfiguration(String url, String apiKey, boolean isPublic) {
		this.ralderelURL = StringUtils.isNotBlank(url) && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
		this.ralderelApiKey = apiKey;

		// The private path needs an AuthManager instance, a non-null auth state, a non-blank
		// access token and isPublic false; any missing piece falls back to the public path. The
		// login body sends the ID token, not the access token checked here.
		if (AuthManager.getInstance() != null && AuthManager.getInstance().getAuthState() != null && StringUtils.isNotBlank(AuthManager.getInstance().getAuthState().getAccessToken()) && !isPublic) {
			privateConfiguration();
		} else {
			publicConfiguration();
		}
	}

	/**
	 * On success a fresh UI event receiver is built; the no-activity and not-initialized cases are
	 * only logged.
	 */
	public void toggleRalderelChatUi(boolean show) {
		VisitorSdk.getInstance().showUiAsync(show, aVoid -> {
			RalderelManager.this.implementUiEventReceiver();
			Log.d("OnShowRalderelUi", "onSuccess");
		}, new NoActivityListener() {
			@Override
			public void onNoActiveActivity() {
				Log.d("OnShowRalderelUi", "onNoActiveActivity");
			}

			@Override
			public void onNotInitialized() {
				Log.d("OnShowRalderelUi", "onNotInitialized");
			}
		});
	}

	private void privateConfiguration() {
		// Shared with the cookie jar, which fills it when the request is sent and the response arrives.
		final List<Cookie> cookies = new ArrayList<>();
		// A new client is built on each call, with a jar that writes into the local cookies list.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.cookieJar(getCookieJar(cookies));
		OkHttpClient client = builder.build();

		final MediaType JSON
				= MediaType.parse("application/json; charset=utf-8");
		com.google.gson.Gson gson = new com.google.gson.Gson();

		// Gson serializes this map to a body with "type" set to "JWT" and "token" set to the ID
		// token.
		Map<String, String> parameter = new HashMap<>();
		parameter.put(ChatData.TYPE_KEY, ChatData.TYPE);
		parameter.put(ChatData.TOKEN_KEY, AuthManager.getInstance().getAuthState().getIdToken());

		RequestBody body = RequestBody.create(JSON, gson.toJson(parameter));
		// The API key is placed last, as the value of the query parameter that ends the path
		// constant.
		String urlConcat = ralderelURL + ChatData.API_AUTH_URL_PATH + ralderelApiKey;
		Request request = new Request.Builder().url(urlConcat).post(body).build();

		// These callbacks run on an OkHttp background thread, which is why success and error post
		// to the main looper.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				error();
				// A network failure reports an error and then runs the public path, which posts
				// its own success or public error, so the listener can receive two callbacks.
				publicConfiguration();
			}

			@Override
			public void onResponse(Call call, Response response) {
				// Closing first still works, because only the status code and the cookies already
				// collected by the jar are read, not the body.
				response.close();
				if (response.isSuccessful()) {
					// Only the name and value of each collected cookie are kept; domain, path and
					// expiry are dropped.
					ralderelCookies = new HashSet<>();
					for (Cookie cookie : cookies) {
						HttpCookie httpCookie = new HttpCookie(cookie.name(), cookie.value());
						ralderelCookies.add(new CookieSpec(httpCookie));
					}
					success();
				} else {
					// Only the status code is logged, the request URL carries the API key
					Log.e(TAG, "unexpected code " + response.code());
					// A non-success status reports an error without falling back to the public
					// path, unlike a network failure.
					error();
				}
			}
		});
	}

	/**
	 * Cookie removal is asynchronous, so it may still be running when success is posted; the SDK
	 * is given an empty cookie set.
	 */
	private void publicConfiguration() {
		try {
			CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
				@Override
				public void onReceiveValue(Boolean aBoolean) {
					Log.d("removeAllCookies", "removeAllCookies:" + aBoolean);
				}
			});
			ralderelCookies = CookieSpec.fromCookies(new ArrayList<>());
			success();
		} catch (Exception e) {
			// Any exception here reports the public-specific error rather than the login error.
			errorPublic();
		}

	}

	/**
	 * Static so the UI receiver can call it; it also clears every WebView cookie, including those
	 * the login jar copied in.
	 */
	public static void deinitApi() {
		CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
			@Override
			public void onReceiveValue(Boolean aBoolean) {
				Log.d("removeAllCookies", "removeAllCookies:" + aBoolean);
			}
		});

		VisitorSdk.getInstance().release(aVoid -> Log.d("deinitApi", "onSuccess"), NoOpRalderelCallback.instance);
	}

	/**
	 * Each result is posted through a new async handler on the main looper, so the listener runs
	 * on the main thread and never inline; a null listener means results are dropped.
	 */
	private void success() {
		if (this.ralderelConfigurationListener != null) {
			HandlerCompat.createAsync(Looper.getMainLooper()).post(ralderelConfigurationListener::onRalderelConfigurationSuccess);
		}
	}

	private void error() {
		if (this.ralderelConfigurationListener != null) {
			HandlerCompat.createAsync(Looper.getMainLooper()).post(ralderelConfigurationListener::onRalderelConfigurationError);
		}
	}

	private void errorPublic() {
		if (this.ralderelConfigurationListener != null) {
			HandlerCompat.createAsync(Looper.getMainLooper()).post(ralderelConfigurationListener::onRalderelConfigurationErrorPublic);
		}
	}

	/**
	 * Bridges OkHttp and the WebView CookieManager: requests carry the WebView cookies for their
	 * URL, response cookies are written back to the WebView store, and both are also added to the
	 * given list.
	 */
	private CookieJar getCookieJar(final List<Cookie> cookies) {
		return new CookieJar() {
			@Override
			public List<Cookie> loadForRequest(HttpUrl url) {
				CookieManager cookieManager = CookieManager.getInstance();
				if (cookieManager.getCookie(url.toString()) != null) {
					// getCookie returns a header-style string such as "a=1; b=2"; splitting on ','
					// or ';' and trimming gives "a=1" and "b=2", each parsed against the request
					// URL, and entries Cookie.parse rejects come back null and are skipped.
					String[] arrrayCookies = cookieManager.getCookie(url.toString()).split("[,;]");
					for (int i = 0; i < arrrayCookies.length; i++) {
						Cookie cookie = Cookie.parse(url, arrrayCookies[i].trim());
						if (cookie != null) {
							cookies.add(cookie);
						}
					}
				}
				// Returns the whole shared list, so anything added by earlier loads or responses
				// is sent again on later requests from the same client.
				return cookies;
			}

			@Override
			public void saveFromResponse(HttpUrl url, List<Cookie> responseCookies) {
				CookieManager cookieManager = CookieManager.getInstance();
				cookies.addAll(responseCookies);
				for (Cookie cookie : responseCookies) {
					cookieManager.setCookie(url.toString(), cookie.toString());
				}
			}
		};
	}

	private void implementUiEventReceiver() {
		ralderelUiEventReceiver = new RalderelUiEventReceiver(context) {
			@Override
			protected void onOpenConversationChanged(String openConversationId) {
				// A null or blank id counts as no open conversation.
				hasActiveConversation = StringUtils.isNotBlank(openConversationId);
				Log.d(TAG, "Receive information from onOpenConversationChanged = " + (StringUtils.isBlank(openConversationId) ? openConversationId : ""));
				super.onOpenConversationChanged(openConversationId);
			}

			@Override
			protected void onUiHideRequest(UiHideReason reason, String conversationId) {
				// Every hide request, whatever its reason, hides the UI.
				VisitorSdk.getInstance().showUiAsync(false, result -> Log.d(TAG, "successfully closed UI after hide request"), new NoActivityListener() {
					@Override
					public void onNoActiveActivity() {
						Log.e(TAG, "Failed to show UI after hide request. onNoActiveActivity");
					}

					@Override
					public void onNotInitialized() {
						Log.e(TAG, "Failed to show UI after hide request. onNotInitialized");
					}
				});
			}

			@Override
			protected void onUiIsVisible(boolean isVisible) {
				// Hiding the UI while no conversation is open releases the SDK and clears cookies
				// through deinitApi.
				if (!isVisible && !hasActiveConversation) {
					deinitApi();
				}
			}
		};
	}

	/**
	 * Used when the SDK is already initialized; the set is handed to the SDK exactly as given.
	 */
	public static void setCookiesRalderelInitialized(Set<CookieSpec> ralderelCookies) {
		VisitorSdk.getInstance().setCookies(ralderelCookies);
	}

	/**
	 * ErrorPublic signals a failure on the empty-cookie path; Error signals a failed login request
	 * or network failure.
	 */
	public interface RalderelConfigurationListener {
		void onRalderelConfigurationSuccess();

		void onRalderelConfigurationError();

		void onRalderelConfigurationErrorPublic();
	}

}
