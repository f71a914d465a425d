/*
 * Builds Retrofit service proxies on OkHttp clients that share static state: a default-header map,
 * an extra-header map, one on-disk response cache, and a cookie jar whose contents live as a JSON
 * list in ConfigData. Each create variant first refreshes the headers through addDefaultHeaders.
 * It then sets timeouts, the TLS 1.2 setup for old devices, optional caching, interceptors,
 * certificate pinning and, in most variants, the cookie jar, before building Retrofit with the
 * snake_case Gson converter. The header interceptor reads the shared maps at request time, so
 * later header changes or create calls alter what already-built clients send. It also rewrites
 * URLs under the project endpoint, records the session id from Set-Cookie and marks responses
 * cacheable. enableForceCache only matters if called before a create call, and only that next
 * client gets the cache from it.
 */
package com.obledor.android.core.model.network;

import android.os.Build;
import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.DeviceIdentificationUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.SSLSocketUtils;
import com.obledor.android.core.utils.StringUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkService<T> {

    /**
     * Non-final, so a caller can reassign them; getHeadersChanged, getHeadersObject and
     * getHeadersInterface return whatever value is currently stored.
     */
    public static String headersChanged = "getHeadersChanged";//NOSONAR
    public static String headersObject = "headersObject";//NOSONAR
    public static String headersInterface = "headersInterface";

    private static final String logTag = NetworkService.class.getSimpleName();
    /**
     * One-shot flag: set by enableForceCache and cleared by whichever create method next attaches
     * the cache, so it affects a single client.
     */
    private static boolean forceCache = false;
    /**
     * Default headers keyed by name; a new value for a name replaces the old one, and an entry
     * stays until removeHeader. Guarded by the NetworkService class lock, which both the
     * synchronized static methods and the interceptor take.
     */
    private static HashMap<String, String> headers = new HashMap<>();
    /**
     * Per-call headers. addDefaultHeaders replaces this map on every create call, so these last
     * until the next client is built, and in the meantime they also go out from clients built
     * earlier.
     */
    private static HashMap<String, String> extraHeaders = new HashMap<>();
    /**
     * Shared by clients that keep cookies; all state is the JSON list in ConfigData, so every such
     * client sees the same cookies, and the URL given to saveFromResponse plays no part in saving.
     */
    private static CookieJar cookieJar = new CookieJar() {

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {// NOSONAR
            saveCookies(cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {// NOSONAR
            // Starts from the stored list with expired cookies already dropped, then keeps those
            // whose domain, path and secure rules fit this URL according to Cookie.matches.
            List<Cookie> matching = new ArrayList<>();
            for (Cookie cookie : loadCookies()) {
                if (cookie.matches(url))
                    matching.add(cookie);
            }
            return matching;
        }
    };
    /**
     * Created by the first create call and reused by every client after it; stays null until then,
     * which is why the cleaning methods check it.
     */
    public static Cache cache;

    /**
     * Caller headers win over session headers on a duplicate key because they are put last:
     * session {A=1, B=2} and caller {B=3} give {A=1, B=3}. When only one map is non-null that same
     * map is returned, not a copy, and two nulls give null.
     */
    protected static HashMap<String, String> mergeMaps(HashMap<String, String> customExtraHeaders, HashMap<String, String> sessionExtraHeaders) {

        if (customExtraHeaders == null && sessionExtraHeaders != null)//NOSONAR
            return sessionExtraHeaders;
        else if (customExtraHeaders != null && sessionExtraHeaders == null)//NOSONAR
            return customExtraHeaders;
        else if (customExtraHeaders == null)//NOSONAR
            return null;
        else {
            HashMap<String, String> merged = new HashMap<>(sessionExtraHeaders);//NOSONAR
            merged.putAll(customExtraHeaders);//NOSONAR

            return merged;
        }
    }

    private static synchronized void addDefaultHeaders(HashMap<String, String> extraHeaders) {//NOSONAR

        // addHeader skips empty values, so a default that comes back empty leaves the previous
        // value under that name in place.
        addHeader("ITSAPP-DEVICE", DeviceIdentificationUtils.getDeviceType());
        addHeader("ITSAPP-DEVICEID", ConfigData.getDeviceId());
        addHeader("ITSAPP-SO", String.valueOf(Build.VERSION.SDK_INT));
        addHeader("ITSAPP-VER", StringUtils.getAppVersion());
        addHeader("ITSAPP-LANG", getHeaderLanguage());
        addHeader("User-Agent", getNewUserAgent());

        // The parameter shadows the static field, which is why the field is reached through the
        // class name on the next lines.
        extraHeaders = mergeMaps(extraHeaders, SessionInformation.getSingleton().getCustomExtraHeaders());
        // Starting from a fresh map drops the extra headers set by the previous create call before
        // the merged set is added.
        NetworkService.extraHeaders = new HashMap<>();
        if (extraHeaders != null) {
            for (String key : extraHeaders.keySet()) {
                addExtraHeader(key, extraHeaders.get(key));
            }
        }
    }

    /**
     * A null or empty value is ignored rather than stored, so it cannot clear an existing entry;
     * removeExtraHeader does that.
     */
    public static synchronized void addExtraHeader(String key, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                extraHeaders.put(key, value);
            }
        } catch (NullPointerException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
    }

    /**
     * A null or empty value is ignored, so it never clears a header; removeHeader is the only way
     * to drop one.
     */
    public static synchronized void addHeader(String key, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {

                if (headers.containsKey(key))
                    headers.remove(key);

                headers.put(key, value);
            }
        } catch (NullPointerException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

    }

    // get session id from header
    private static void storeSessionId(List<String> list) {
        for (String cookie : list) {
            if (cookie.contains("ITS_MTS_SESSION_ID")) {
                // Takes the text between the first '=' and the first ';' of the matching value:
                // ITS_MTS_SESSION_ID=abc; Path=/ gives abc. The name check is a substring test
                // anywhere in the value, and with several matches the last one is stored.
                String sessionId = cookie.split("=")[1].split(";")[0];
                ConfigData.setInteractionId(sessionId);
            }
        }
    }

    /**
     * Drops every stored response from the shared cache; does nothing before the first client has
     * been built.
     */
    public static void cleanCache() {
        if (cache != null) {
            try {
                cache.evictAll();

            } catch (IOException e) {
                LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            }

        }
    }

    /**
     * With the stored JSON gone, readStoredCookies finds no list, so loadCookies sends nothing
     * until new cookies are saved.
     */
    public static void cleanCookies() {
        ConfigData.setCookiesList(null);
    }

    /**
     * Drops every cached response whose key holds the given path. The keys carry the request body
     * after the URL (see createHeaderInterceptor), so one path can match several entries.
     */
    private static void removeFromUrl(Cache cache, String path) throws IOException {
        // Removing through the iterator from Cache.urls() evicts that entry. The match is a plain
        // substring test, so the path may sit anywhere in the key.
        Iterator<String> urls = cache.urls();
        while (urls.hasNext()) {
            if (urls.next().contains(path)) {
                urls.remove();
            }
        }
    }

    /**
     * The request body as UTF-8 text, as it goes on the wire.
     */
    public static String requestBodyContent(RequestBody body) throws EOFException {
        // The body is written into a fresh buffer on each call. An EOFException goes to the
        // caller, while any other IOException yields null, so callers must check for null.
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
        } catch (EOFException e) {
            throw e;
        } catch (IOException e) {
            return null;
        }
        return buffer.readUtf8();
    }

    /**
     * An IOException from the cache is logged and not passed on.
     */
    public static void cleanResponseFromCache(String path) {

        if (cache != null) {
            try {
                removeFromUrl(cache, path);

            } catch (IOException e) {
                LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            }

        }

    }

    /**
     * Responsible for create the API interface
     *
     * @return ApiService the API interface
     */
    public static ApiService create(HashMap<String, String> extraHeaders, boolean cache) {
        // Keeps cookies by default.
        return create(extraHeaders, cache, true);
    }

    /**
     * Responsible for create the API interface
     *
     * @return ApiService the API interface
     */
    public static ApiService create(HashMap<String, String> extraHeaders, boolean cache, boolean storeCookie) {
        // Must run first, because it resets the shared extra-header map that the header
        // interceptor reads on every request.
        addDefaultHeaders(extraHeaders);

        OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
        // Both timeouts come from SessionInformation in milliseconds and are read again on every
        // create call.
        okHttpClient.readTimeout(SessionInformation.getSingleton().getReadTimeout(), TimeUnit.MILLISECONDS);//NOSONAR
        okHttpClient.connectTimeout(SessionInformation.getSingleton().getConnectionTimeout(), TimeUnit.MILLISECONDS);//NOSONAR
        // Below API 22 the client gets a TLS 1.2 socket factory and a spec list that tries TLS 1.2
        // first, then the compatible and cleartext specs. If any step throws, the error is logged
        // and the remaining steps are skipped.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                //Enable TLS v1.2 for API versions below 22
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                okHttpClient.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                specs.add(ConnectionSpec.MODERN_TLS);
                okHttpClient.connectionSpecs(specs);
            } catch (Exception e) {
                LogUtils.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
            }
        }
        // create a folder for cache file
        if (NetworkService.cache == null) {
            // The directory and the 10 MiB size are fixed when the cache is first made; later
            // calls reuse this Cache whatever they pass.
            File httpCacheDirectory = new File(CoreApplicationClass.getInstance().getContext().getCacheDir(), "httpCache");
            int cacheSize = 10 * 1024 * 1024; // 10 MiB
            NetworkService.cache = new Cache(httpCacheDirectory, cacheSize);
        }
        // Attaching the cache clears forceCache, so a single enableForceCache call covers only
        // this client.
        if (cache || NetworkService.forceCache) {
            okHttpClient.cache(NetworkService.cache);
            disableForceCache();
        }
        // These keys were already merged in by addDefaultHeaders with caller values on top, so
        // putting them again leaves the map unchanged.
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            for (String key : extraHeaders.keySet()) {
                NetworkService.addExtraHeader(key, extraHeaders.get(key));
            }
        }
        // Network interceptors run after the cache and only for requests that reach the network,
        // so headers are added there and the Cache-Control rewrite happens before the cache stores
        // the response. The custom interceptor is an application interceptor and sees every call
        // once, cache hits included.
        okHttpClient.addNetworkInterceptor(createHeaderInterceptor());
        if (SessionInformation.getSingleton().getCustomInterceptor() != null)
            okHttpClient.addInterceptor(SessionInformation.getSingleton().getCustomInterceptor());

        if (!SessionInformation.getSingleton().isUserCertificatePinning() || !SessionInformation.getSingleton().getProjectEndpoint().contains("https://")) {
            if (SessionInformation.getSingleton().getProjectEndpoint().contains("https://") && SessionInformation.getSingleton().isToBypassSelfSignedCA()) {
                SSLSocketUtils.SSLSocketInfo socketFactory = SSLSocketUtils.getUnsafeSocket();
                if (socketFactory != null) {
                    okHttpClient.sslSocketFactory(socketFactory.socketFactory, socketFactory.trustManager);
                }
            }
        } else {
            // With pinning on, the bypass flag adds the socket factory and trust manager from
            // SSLSocketUtils.getSSLSocket alongside the pinner.
            okHttpClient.certificatePinner(SSLSocketUtils.buildCertificatePinner(CoreApplicationClass.getInstance().getContext()));
            if (SessionInformation.getSingleton().isToBypassSelfSignedCA()) {
                SSLSocketUtils.SSLSocketInfo socketFactory = SSLSocketUtils.getSSLSocket(CoreApplicationClass.getInstance().getContext());
                okHttpClient.sslSocketFactory(socketFactory.socketFactory, socketFactory.trustManager);
            }
        }

        // Without the jar, no cookies are stored or sent, but the header interceptor still records
        // the session id from Set-Cookie.
        OkHttpClient client = (storeCookie ? okHttpClient.cookieJar(cookieJar) : okHttpClient).build();

        // The base URL is fixed to the endpoint as it stands now. The interceptor's URL rewrite
        // reads the endpoint again on each request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SessionInformation.getSingleton().getProjectEndpoint())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonConstructor()))
                .build();

        return retrofit.create(ApiService.class);
    }

    /**
     * Same client setup as create with cookies kept, but returns a proxy for interface c. Its TLS
     * step only adds the pinner, and the bypass flag is not consulted.
     */
    public static <T> T createCustomService(HashMap<String, String> extraHeaders, boolean cache, Class<T> c) {
        addDefaultHeaders(extraHeaders);

        OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
        okHttpClient.readTimeout(SessionInformation.getSingleton().getReadTimeout(), TimeUnit.MILLISECONDS);//NOSONAR
        okHttpClient.connectTimeout(SessionInformation.getSingleton().getConnectionTimeout(), TimeUnit.MILLISECONDS);//NOSONAR
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                //Enable TLS v1.2 for API versions below 22
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                okHttpClient.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                specs.add(ConnectionSpec.MODERN_TLS);
                okHttpClient.connectionSpecs(specs);
            } catch (Exception e) {
                LogUtils.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
            }
        }
        // create a folder for cache file
        if (NetworkService.cache == null) {
            File httpCacheDirectory = new File(CoreApplicationClass.getInstance().getContext().getCacheDir(), "httpCache");
            int cacheSize = 10 * 1024 * 1024; // 10 MiB
            NetworkService.cache = new Cache(httpCacheDirectory, cacheSize);
        }
        if (cache || NetworkService.forceCache) {
            okHttpClient.cache(NetworkService.cache);
            disableForceCache();
        }
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            for (String key : extraHeaders.keySet()) {
                NetworkService.addExtraHeader(key, extraHeaders.get(key));
            }
        }
        okHttpClient.addNetworkInterceptor(createHeaderInterceptor());
        if (SessionInformation.getSingleton().getCustomInterceptor() != null)
            okHttpClient.addInterceptor(SessionInformation.getSingleton().getCustomInterceptor());

        // The same pinning condition as in create, without the socket-factory branches.
        if (SessionInformation.getSingleton().isUserCertificatePinning() && SessionInformation.getSingleton().getProjectEndpoint().contains("https://")) {
            okHttpClient.certificatePinner(SSLSocketUtils.buildCertificatePinner(CoreApplicationClass.getInstance().getContext()));
        }

        OkHttpClient client = okHttpClient.cookieJar(cookieJar).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SessionInformation.getSingleton().getProjectEndpoint())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonConstructor()))
                .build();

        return retrofit.create(c);
    }

    /**
     * Same setup as create with cookies kept, but for interface c and with an optional base URL.
     */
    public static <T> T createCustomService(HashMap<String, String> extraHeaders, boolean cache, Class<T> c, String baseUrl) {
        addDefaultHeaders(extraHeaders);

        OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
        okHttpClient.readTimeout(SessionInformation.getSingleton().getReadTimeout(), TimeUnit.MILLISECONDS);//NOSONAR
        okHttpClient.connectTimeout(SessionInformation.getSingleton().getConnectionTimeout(), TimeUnit.MILLISECONDS);//NOSONAR
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                //Enable TLS v1.2 for API versions below 22
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                okHttpClient.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                specs.add(ConnectionSpec.MODERN_TLS);
                okHttpClient.connectionSpecs(specs);
            } catch (Exception e) {
                LogUtils.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
            }
        }
        // create a folder for cache file
        if (NetworkService.cache == null) {
            File httpCacheDirectory = new File(CoreApplicationClass.getInstance().getContext().getCacheDir(), "httpCache");
            int cacheSize = 10 * 1024 * 1024; // 10 MiB
            NetworkService.cache = new Cache(httpCacheDirectory, cacheSize);
        }
        if (cache || NetworkService.forceCache) {
            okHttpClient.cache(NetworkService.cache);
            disableForceCache();
        }
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            for (String key : extraHeaders.keySet()) {
                NetworkService.addExtraHeader(key, extraHeaders.get(key));
            }
        }
        okHttpClient.addNetworkInterceptor(createHeaderInterceptor());
        if (SessionInformation.getSingleton().getCustomInterceptor() != null)
            okHttpClient.addInterceptor(SessionInformation.getSingleton().getCustomInterceptor());

        if (!SessionInformation.getSingleton().isUserCertificatePinning() || !SessionInformation.getSingleton().getProjectEndpoint().contains("https://")) {
            if (SessionInformation.getSingleton().getProjectEndpoint().contains("https://") && SessionInformation.getSingleton().isToBypassSelfSignedCA()) {
                SSLSocketUtils.SSLSocketInfo socketFactory = SSLSocketUtils.getUnsafeSocket();
                if (socketFactory != null) {
                    okHttpClient.sslSocketFactory(socketFactory.socketFactory, socketFactory.trustManager);
                }
            }
        } else {
            okHttpClient.certificatePinner(SSLSocketUtils.buildCertificatePinner(CoreApplicationClass.getInstance().getContext()));
            if (SessionInformation.getSingleton().isToBypassSelfSignedCA()) {
                SSLSocketUtils.SSLSocketInfo socketFactory = SSLSocketUtils.getSSLSocket(CoreApplicationClass.getInstance().getContext());
                okHttpClient.sslSocketFactory(socketFactory.socketFactory, socketFactory.trustManager);
            }
        }

        OkHttpClient client = okHttpClient.cookieJar(cookieJar).build();

        // A null base URL falls back to the project endpoint. The interceptor's URL rewrite still
        // applies only to request URLs that contain the project endpoint followed by a slash.
        if (baseUrl == null)
            baseUrl = SessionInformation.getSingleton().getProjectEndpoint();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonConstructor()))
                .build();

        return retrofit.create(c);
    }

    /**
     * Same as the three-argument createCustomService except that the client has no cookie jar.
     */
    public static <T> T createCustomServiceWithoutCookie(HashMap<String, String> extraHeaders, boolean cache, Class<T> c) {
        addDefaultHeaders(extraHeaders);

        OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
        okHttpClient.readTimeout(SessionInformation.getSingleton().getReadTimeout(), TimeUnit.MILLISECONDS);//NOSONAR
        okHttpClient.connectTimeout(SessionInformation.getSingleton().getConnectionTimeout(), TimeUnit.MILLISECONDS);//NOSONAR
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                //Enable TLS v1.2 for API versions below 22
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                okHttpClient.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                specs.add(ConnectionSpec.MODERN_TLS);
                okHttpClient.connectionSpecs(specs);
            } catch (Exception e) {
                LogUtils.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
            }
        }
        // create a folder for cache file
        if (NetworkService.cache == null) {
            File httpCacheDirectory = new File(CoreApplicationClass.getInstance().getContext().getCacheDir(), "httpCache");
            int cacheSize = 10 * 1024 * 1024; // 10 MiB
            NetworkService.cache = new Cache(httpCacheDirectory, cacheSize);
        }
        if (cache || NetworkService.forceCache) {
            okHttpClient.cache(NetworkService.cache);
            disableForceCache();
        }
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            for (String key : extraHeaders.keySet()) {
                NetworkService.addExtraHeader(key, extraHeaders.get(key));
            }
        }
        okHttpClient.addNetworkInterceptor(createHeaderInterceptor());
        if (SessionInformation.getSingleton().getCustomInterceptor() != null)
            okHttpClient.addInterceptor(SessionInformation.getSingleton().getCustomInterceptor());

        if (SessionInformation.getSingleton().isUserCertificatePinning() && SessionInformation.getSingleton().getProjectEndpoint().contains("https://")) {
            okHttpClient.certificatePinner(SSLSocketUtils.buildCertificatePinner(CoreApplicationClass.getInstance().getContext()));
        }

        // Built without cookieJar, so Set-Cookie responses are not saved and stored cookies are
        // not sent.
        OkHttpClient client = okHttpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SessionInformation.getSingleton().getProjectEndpoint())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonConstructor()))
                .build();

        return retrofit.create(c);
    }

    /**
     * Builds the same client as create(extraHeaders, cache, false).
     */
    public static ApiService createWithoutCookie(HashMap<String, String> extraHeaders, boolean cache) {
        addDefaultHeaders(extraHeaders);

        OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
        okHttpClient.readTimeout(SessionInformation.getSingleton().getReadTimeout(), TimeUnit.MILLISECONDS);//NOSONAR
        okHttpClient.connectTimeout(SessionInformation.getSingleton().getConnectionTimeout(), TimeUnit.MILLISECONDS);//NOSONAR
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                //Enable TLS v1.2 for API versions below 22
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                okHttpClient.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                specs.add(ConnectionSpec.MODERN_TLS);
                okHttpClient.connectionSpecs(specs);
            } catch (Exception e) {
                LogUtils.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
            }
        }
        // create a folder for cache file
        if (NetworkService.cache == null) {
            File httpCacheDirectory = new File(CoreApplicationClass.getInstance().getContext().getCacheDir(), "httpCache");
            int cacheSize = 10 * 1024 * 1024; // 10 MiB
            NetworkService.cache = new Cache(httpCacheDirectory, cacheSize);
        }
        if (cache || NetworkService.forceCache) {
            okHttpClient.cache(NetworkService.cache);
            disableForceCache();
        }
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            for (String key : extraHeaders.keySet()) {
                NetworkService.addExtraHeader(key, extraHeaders.get(key));
            }
        }
        okHttpClient.addNetworkInterceptor(createHeaderInterceptor());
        if (SessionInformation.getSingleton().getCustomInterceptor() != null)
            okHttpClient.addInterceptor(SessionInformation.getSingleton().getCustomInterceptor());

        if (!SessionInformation.getSingleton().isUserCertificatePinning() || !SessionInformation.getSingleton().getProjectEndpoint().contains("https://")) {
            if (SessionInformation.getSingleton().getProjectEndpoint().contains("https://") && SessionInformation.getSingleton().isToBypassSelfSignedCA()) {
                SSLSocketUtils.SSLSocketInfo socketFactory = SSLSocketUtils.getUnsafeSocket();
                if (socketFactory != null) {
                    okHttpClient.sslSocketFactory(socketFactory.socketFactory, socketFactory.trustManager);
                }
            }
        } else {
            okHttpClient.certificatePinner(SSLSocketUtils.buildCertificatePinner(CoreApplicationClass.getInstance().getContext()));
            if (SessionInformation.getSingleton().isToBypassSelfSignedCA()) {
                SSLSocketUtils.SSLSocketInfo socketFactory = SSLSocketUtils.getSSLSocket(CoreApplicationClass.getInstance().getContext());
                okHttpClient.sslSocketFactory(socketFactory.socketFactory, socketFactory.trustManager);
            }
        }

        OkHttpClient client = okHttpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SessionInformation.getSingleton().getProjectEndpoint())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonConstructor()))
                .build();

        return retrofit.create(ApiService.class);
    }

    /**
     * Merges incoming cookies into the stored list by name: saved [a, b] and incoming [b2, c],
     * where b2 has b's name, give [a, b2, c]. The merged list is written back as JSON.
     */
    private static void saveCookies(List<Cookie> cookies) {
        List<Cookie> savedCookies = readStoredCookies();

        Gson gson = new Gson();
        String json = "";
        // An empty or missing stored list means the incoming cookies are saved as they are.
        if (savedCookies != null && savedCookies.size() > 0) {
            List<Cookie> copyCookieList = new ArrayList<>(savedCookies);
            for (Cookie savedCookie : copyCookieList) {
                for (Cookie cookie : cookies) {
                    // Matches on name only, so a new cookie replaces a saved one with the same
                    // name even when domain or path differ. Iterating the copy lets the original
                    // be changed safely within the loop.
                    if (savedCookie.name().equals(cookie.name())) {
                        savedCookies.remove(savedCookie);
                    }
                }
            }
            savedCookies.addAll(cookies);
            json = gson.toJson(savedCookies);
        } else {
            json = gson.toJson(cookies);
        }

        ConfigData.setCookiesList(json);
    }

    public static void disableForceCache() {//NOSONAR
        forceCache = false;
    }

    private static List<Cookie> loadCookies() {
        List<Cookie> cookies = readStoredCookies();
        Gson gson = new Gson();

        if (cookies != null) { //NOSONAR
            boolean toSave = false;
            List<Cookie> copyCookieList = new ArrayList<>(cookies);
            for (Cookie cookie : copyCookieList) {
                // A cookie counts as expired once expiresAt is before now. Storage is rewritten
                // only when something was dropped, so plain reads leave it untouched.
                if (cookie.expiresAt() < System.currentTimeMillis()) {//NOSONAR
                    cookies.remove(cookie);//NOSONAR
                    toSave = true;
                }
            }

            if (toSave) {
                ConfigData.setCookiesList(gson.toJson(cookies));
            }

            return cookies;
        } else {
            // Nothing stored gives an empty list, never null, so the jar can iterate it directly.
            return new ArrayList<>();
        }
    }

    /**
     * Takes effect only if called before the next create call. That call attaches the cache even
     * when its cache argument is false, and then clears the flag.
     */
    public static void enableForceCache() {//NOSONAR
        forceCache = true;
    }

    /**
     * Returns the parsed list, null when nothing is stored (Gson returns null for null input), or
     * an empty list when the JSON fails to parse.
     */
    private static List<Cookie> readStoredCookies() {
        Gson gson = new Gson();

        // The TypeToken carries the generic element type that Gson needs to rebuild Cookie objects
        // rather than plain maps.
        Type cookieListType = new TypeToken<ArrayList<Cookie>>() {} .getType();

        List<Cookie> cookies = new ArrayList<>();
        try {
            cookies = gson.fromJson(ConfigData.getCookiesList(), cookieListType);
        } catch (Exception e) {
            LogUtils.e(logTag, "Error parse cookie from ConfigData", e);
        }
        return cookies;
    }

    private static Interceptor createHeaderInterceptor() {

        return new Interceptor() {

            /**
             * Intercept every http request and response to add headers in request and store session id in response
             */
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();

                // Dropping any incoming User-Agent keeps just the one from the headers map, since
                // addHeader on the builder appends rather than replaces.
                requestBuilder.removeHeader("User-Agent");

                try {

                    // This is the same lock the synchronized static methods hold, so neither map
                    // can change while it is being copied into the request.
                    synchronized (NetworkService.class) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            String headerName = entry.getKey();
                            requestBuilder.addHeader(headerName, headers.get(headerName));
                        }

                        for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                            String headerName = entry.getKey();
                            requestBuilder.addHeader(headerName, extraHeaders.get(headerName));
                        }
                    }

                } catch (Exception e) { //NOSONAR
                    // On failure the request still goes on, with whatever headers were added
                    // before the error.
                    LogUtils.e(logTag, "Error on service: " + requestBuilder.build().url().toString(), e);
                }

                //verify if service url to merge with parameters
                String[] fullEndpoint = chain.request().url().toString().split(SessionInformation.getSingleton().getProjectEndpoint() + "/");
                // Splitting on the endpoint plus '/' gives ["", P] when the URL is the endpoint, a
                // slash and path P. P is passed through CommunicationCenter.getNewServiceEndpoint
                // and appended to the parsed endpoint, and any other part count leaves the URL
                // unchanged.
                if (fullEndpoint.length == 2) {
                    HttpUrl httpBaseUrl = HttpUrl.parse(SessionInformation.getSingleton().getProjectEndpoint());

                    // This unchecked exception leaves the interceptor, so the call fails instead
                    // of going to an unparsable base.
                    if (httpBaseUrl == null)//NOSONAR
                        throw new IllegalArgumentException("Illegal URL: " + SessionInformation.getSingleton().getProjectEndpoint());

                    requestBuilder.url(httpBaseUrl + CommunicationCenter.getNewServiceEndpoint(fullEndpoint[1]));
                }

                Request request = requestBuilder.build();
                String requestBodyStringContent = "";
                // A missing body, or one that yields null, adds nothing. requestBodyContent writes
                // the body once for the check and again for the value.
                if (request.body() != null && requestBodyContent(request.body()) != null) {//NOSONAR
                    requestBodyStringContent = requestBodyContent(request.body());//NOSONAR
                }
                // Add body content to use POST with CACHE
                Request newRequest = request.newBuilder().url(request.url().toString() + requestBodyStringContent).build();

                // What goes out is the rewritten request without the body suffix. newRequest,
                // whose URL is that URL plus the body text, is only attached to the response
                // below.
                Response response = chain.proceed(request);

                //getting session id from response header Set-Cookie
                storeSessionId(response.headers().values("Set-Cookie"));

                return response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=180") //180 seconds
                        .request(newRequest)
                        .build();
            }
        };
    }

    /**
     * Language and country joined by a hyphen, such as en and US giving en-US. An empty country
     * leaves a trailing hyphen.
     */
    public static String getHeaderLanguage() {
        return SessionInformation.getSingleton().getLanguageRegionDefinition().getLanguage() + "-" +
                SessionInformation.getSingleton().getLanguageRegionDefinition().getCountry();
    }

    public static String getHeadersChanged() {
        return headersChanged;
    }

    public static String getHeadersInterface() {
        return headersInterface;
    }

    public static String getHeadersObject() {
        return headersObject;
    }

    /**
     * The pattern yields, for app name App, version 1.2, device type D and SDK 21, the string App
     * /1.2 (D; ANDROID 21).
     */
    public static String getNewUserAgent() {
        return String.format("%s /%s (%s; %s %s)", CoreApplicationClass.getInstance().getAppName(),
                StringUtils.getAppVersion(),
                DeviceIdentificationUtils.getDeviceType(),
                "ANDROID",
                Build.VERSION.SDK_INT);
    }

    /**
     * @return the GSON constructor
     */
    public static Gson gsonConstructor() {//NOSONAR
        // Maps camelCase fields to snake_case JSON names, so userName reads and writes user_name.
        // Dates use an ISO-like pattern with milliseconds and a zone offset.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        return gsonBuilder.create();
    }

    /**
     * Affects the next request from every client, since the interceptor reads this map live. The
     * next create call rebuilds the map in any case.
     */
    public static synchronized void removeExtraHeader(String key) {
        try {
            extraHeaders.remove(key);
        } catch (NullPointerException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
    }

    /**
     * The header stays removed until addHeader sets it again, which addDefaultHeaders does for its
     * six names on every create call.
     */
    public static synchronized void removeHeader(String key) {//NOSONAR
        try {
            headers.remove(key);
        } catch (NullPointerException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
    }
}
