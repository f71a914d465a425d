/*
 * Runs Retrofit calls for feature models and reports their outcome to the caller's
 * BaseModelInterface through onTaskSuccess or onTaskFailed. executeTask and executeTaskWithType
 * both go through executeRequest. It registers the call in static pending maps keyed by request
 * type, then either enqueues the call as is or, when body encryption applies to the URL, re-sends
 * it encrypted and decrypts and parses the reply, and hands the result to onResponse or onFailure.
 * onResponse sorts replies by the ResponseObject status and Result field, sends local broadcasts
 * for a lost session and for account refresh, and maps failures to error codes. The pending state
 * is static, so existPendingTasks sees requests from every instance, and location is read through
 * a shared GoogleApiClient whose callbacks set the connected flag.
 */
package com.obledor.android.core.features.models;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CoreConstants;
import com.obledor.android.core.features.models.logger.LogReportModel;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEncrypted;
import com.obledor.android.core.model.network.response.generic.ResponseEncrypted;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.LogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Invocation;
import retrofit2.Response;

import java.io.EOFException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseModel<T> extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = BaseModel.class.getSimpleName();
    /**
     * Ids handed out by addTaskToPendingHash. An id is drawn again while it is already in this
     * list, so no two entries here are equal. The list is created lazily on the first add.
     */
    private static ArrayList<Integer> pendingTaskIds = null;
    /**
     * In-flight calls keyed by buildPendingKey and shared by all instances. It stays null until
     * the first task is added, so existPendingTasks returns false before then.
     */
    public static HashMap<String, Object> pendingTasks = null;
    /**
     * Static, so one client is built per process and reused by later instances; see
     * initGoogleApiClient.
     */
    private static GoogleApiClient googleApiClient;
    /**
     * Set only by the connection callbacks at the end of the class; getLocation returns null while
     * it is false.
     */
    private boolean connected = false;

    /**
     * Returns headers from both maps, where a key in newHeaders replaces the same key from
     * originalHeaders: {A=1} merged with {A=2, B=3} gives {A=2, B=3}. When only one map is given,
     * that map itself is returned rather than a copy, and two nulls give null. Only the two-map
     * case builds a new map, leaving both inputs unchanged.
     */
    protected HashMap<String, String> mergeHeaders(HashMap<String, String> originalHeaders, HashMap<String, String> newHeaders) {
        if (originalHeaders == null && newHeaders != null) {
            return newHeaders;
        } else if (originalHeaders != null && newHeaders == null) {
            return originalHeaders;
        } else if (originalHeaders == null && newHeaders == null) {
            return null;
        }
        HashMap<String, String> result = new HashMap<>(originalHeaders);
        result.putAll(newHeaders);
        return result;
    }

    // Key is the task type followed by the task id, left-padded with zeros to 10 digits
    private String buildPendingKey(Integer taskType, Integer taskId) {
        // With taskType 3 and taskId 12345 the loop adds five zeros, giving 30000012345. Ids from
        // addTaskToPendingHash are below Integer.MAX_VALUE, so they have at most 10 digits and
        // their suffix is exactly 10 characters, which hasPendingTaskWithId relies on when it cuts
        // the last 10 off.
        String result = String.valueOf(taskType);
        String taskIdAsString = String.valueOf(taskId);
        if (taskIdAsString.length() < 10) {
            for (int i = 0; i < 10 - taskIdAsString.length(); i++) {
                result = result.concat("0");
            }
        }
        return result.concat(taskIdAsString);
    }

    /**
     * Decides, per full URL, whether executeRequest re-sends the call encrypted. With body
     * encryption off in ConfigData nothing is encrypted. Otherwise every URL is encrypted unless
     * it equals the project endpoint joined to one of the session's avoid-encryption paths, and
     * with no session or no list every URL is encrypted. The match is an exact string comparison,
     * so a URL carrying a query string does not match its listed path and is still encrypted.
     */
    private static boolean shouldEncryptUrl(String url) {
        if (ConfigData.isEncryptBodyEnabled()) {
            boolean shouldEncrypt = true;
            if (SessionInformation.getSingleton() != null && SessionInformation.getSingleton().getAvoidEncryptionUrls() != null) {
                for (String urlToCompare : SessionInformation.getSingleton().getAvoidEncryptionUrls()) {
                    if ((SessionInformation.getSingleton().getProjectEndpoint() + urlToCompare).equals(url)) {
                        shouldEncrypt = false;
                        break;
                    }
                }
            }
            return shouldEncrypt;
        } else {
            return false;
        }
    }

    /**
     * Shared body of executeTask and executeTaskWithType. responseClass and responseType only
     * matter on the encrypted path, where the decrypted JSON is parsed here; on the plain path the
     * original call's own converter parses the reply. Both paths remove the pending entry before
     * calling onResponse or onFailure, so a callback that checks existPendingTasks no longer sees
     * this request.
     */
    private void executeRequest(final int requestType, final Call<T> call, final BaseModelInterface<T> bmi, final Class responseClass, final Type responseType) {
        // Logged with the request's URL before the encryption decision, so encrypted and plain
        // calls write the same line.
        LogReportModel.writeLog("SERVICES|REQUEST|" + call.request().url().toString(), LoggerPresenter.LoggerType.INFO);

        // Pre-login widget requests are compared by simple class name and are never tracked as
        // pending, so existPendingTasks ignores them. Each request keeps its own id, so two
        // requests of one model each end their own task.
        final Integer pendingTaskId = responseClass == null || !responseClass.getSimpleName().equals(ResponsePreLoginWidgets.class.getSimpleName())
                ? addTaskToPendingHash(requestType, call) : null;

        boolean shouldEncrypt = shouldEncryptUrl(call.request().url().toString());

        if (shouldEncrypt) {
            // Header names and values are copied from the original request so that the encrypted
            // request built by NetworkService.create carries the same headers. A name that occurs
            // more than once keeps only the single value that headers().get returns.
            HashMap<String, String> headerMap = new HashMap<>();

            if (call.request().headers() != null) {
                Set<String> headerNames = call.request().headers().names();
                for (String headerName : headerNames) {
                    headerMap.put(headerName, call.request().headers().get(headerName));
                }
            }
            Call<ResponseEncrypted> callEncrypt = null;
            String body = null;
            try {
                if (call.request().body() != null) {
                    body = NetworkService.requestBodyContent(call.request().body());
                }
            } catch (EOFException e) {
                // unreadable body is sent as null
            }

            // Only a readable body is encrypted. Cancelling the original call marks it so it
            // cannot be run; the encrypted call built below is the one actually sent.
            if (body != null) {
                body = FetchSecretTask.encryptBody(body);
                call.cancel();
            }


            // Only POST, PUT, PATCH, GET and DELETE are re-sent encrypted. GET carries no body even
            // if one was read.
            switch (call.request().method()) {
                case "POST":
                    callEncrypt = NetworkService.create(headerMap, false).postEncryptedToUrl(call.request().url().toString(), new RequestEncrypted(body));
                    break;
                case "PUT":
                    callEncrypt = NetworkService.create(headerMap, false).putEncryptedToUrl(call.request().url().toString(), new RequestEncrypted(body));
                    break;
                case "PATCH":
                    callEncrypt = NetworkService.create(headerMap, false).patchEncryptedToUrl(call.request().url().toString(), new RequestEncrypted(body));
                    break;
                case "GET":
                    callEncrypt = NetworkService.create(headerMap, false).getEncryptedFromUrl(call.request().url().toString());
                    break;
                case "DELETE":
                    callEncrypt = NetworkService.create(headerMap, false).deleteEncryptedFromUrl(call.request().url().toString(), new RequestEncrypted(body));
                    break;
            }


            if (callEncrypt != null) {
                callEncrypt.enqueue(new Callback<ResponseEncrypted>() {
                    @Override
                    public void onResponse(Call<ResponseEncrypted> callE, Response<ResponseEncrypted> response) {
                        // The pending entry is removed before decoding, so even if parsing below
                        // throws, the task no longer counts as pending.
                        if (pendingTaskId != null) {
                            removeTaskOfPendingHash(buildPendingKey(requestType, pendingTaskId), pendingTaskId);
                        }
                        String responseString = null;
                        // With no encrypted body, responseString stays null. Gson returns null for
                        // null input, so onResponse then takes its no-body branch.
                        if (response != null && response.body() != null) {
                            responseString = FetchSecretTask.decryptBody(response.body().getData());
                        }
                        T responseObject;

                        // executeTask supplies a class and executeTaskWithType supplies a Type;
                        // exactly one of them is non-null. A class is read as the full type that
                        // the service method declares, as the plain path reads it.
                        Invocation invocation = call.request().tag(Invocation.class);
                        // For a service method declared as returning
                        // Call<ResponseObject<List<Item>>>, the first type argument is
                        // ResponseObject<List<Item>>. Nested generic fields are then parsed with
                        // their element types instead of as the plain maps Gson produces when it
                        // is given only the raw class.
                        if (responseClass != null && invocation != null) {
                            responseObject = (T) new Gson().fromJson(responseString,
                                    ((ParameterizedType) invocation.method().getGenericReturnType()).getActualTypeArguments()[0]);
                        } else if (responseClass != null) {
                            responseObject = (T) new Gson().fromJson(responseString, responseClass);
                        } else {
                            responseObject = (T) new Gson().fromJson(responseString, responseType);
                        }

                        // The parsed object is wrapped in a successful Response with the encrypted
                        // reply's headers and paired with the original call, so onResponse treats
                        // it as a plain reply and logs the URL the caller used.
                        BaseModel.this.onResponse(call, Response.success(responseObject, response.headers()), bmi);
                    }

                    @Override
                    public void onFailure(Call<ResponseEncrypted> callE, Throwable t) {
                        if (pendingTaskId != null) {
                            removeTaskOfPendingHash(buildPendingKey(requestType, pendingTaskId), pendingTaskId);
                        }
                        // Failures are reported against the original call, not the encrypted one.
                        BaseModel.this.onFailure(call, t, bmi);
                    }
                });
            }

        } else {
            // Unencrypted path: the reply arrives already parsed by the original call's converter.
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    if (pendingTaskId != null) {
                        removeTaskOfPendingHash(buildPendingKey(requestType, pendingTaskId), pendingTaskId);
                    }
                    BaseModel.this.onResponse(call, response, bmi);
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    if (pendingTaskId != null) {
                        removeTaskOfPendingHash(buildPendingKey(requestType, pendingTaskId), pendingTaskId);
                    }
                    BaseModel.this.onFailure(call, t, bmi);
                }
            });
        }
    }

    /**
     * Tells callers whether any request of this type is still in flight, in this or any other
     * instance. It returns false before the first task is added, for a null type, and for
     * pre-login widget requests, which are never added.
     */
    public static synchronized boolean existPendingTasks(Integer taskType) {
        if (pendingTasks != null && taskType != null) {
            return hasPendingTaskWithId(taskType);
        }
        return false;
    }

    /**
     * Checks every key. A key longer than 10 characters is split into its type prefix and its
     * 10-character id, and the prefix must equal the type as text. For key 30000012345 the prefix
     * is 3, so type 3 matches but type 30 does not, even though the key starts with 30.
     */
    private static boolean hasPendingTaskWithId(Integer taskType) {
        boolean hasTaskOfSpecifiedId = false;
        String taskTypeAsString = String.valueOf(taskType);
        for (String key : pendingTasks.keySet()) {
            if (key.length() > 10) {
                String keyWithoutId = key.substring(0, key.length() - 10);
                if (keyWithoutId.equals(taskTypeAsString)) {
                    hasTaskOfSpecifiedId = true;
                }
            }
        }
        return hasTaskOfSpecifiedId;
    }

    public static void removeAllTaskToPendingHash(Object call) {
        pendingTasks.values().remove(call.hashCode());
    }

    /**
     * Draws random non-negative ids until one is not already in pendingTaskIds, records it, and
     * stores the call under its type and id. The id is returned so that the caller can rebuild the
     * same key with buildPendingKey and remove the entry when the call ends. A new SecureRandom is
     * created on each call.
     */
    public Integer addTaskToPendingHash(Integer requestType, Object call) {
        SecureRandom sr = new SecureRandom();
        if (pendingTaskIds == null) {
            pendingTaskIds = new ArrayList<>();
        }
        Integer randomId = sr.nextInt(Integer.MAX_VALUE);
        while (pendingTaskIds.contains(randomId)) {
            randomId = sr.nextInt(Integer.MAX_VALUE);
        }

        pendingTaskIds.add(randomId);
        String taskKey = buildPendingKey(requestType, randomId);

        if (pendingTasks == null) {
            pendingTasks = new HashMap<>();
        }
        pendingTasks.put(taskKey, call);
        return randomId;
    }

    /**
     * Needs the key built from the same type and id that addTaskToPendingHash used. The id is an
     * Integer object, so List.remove(Object) is chosen and the id is removed by value, not by
     * index.
     */
    public void removeTaskOfPendingHash(String key, Integer pendingTaskId) {
        pendingTasks.remove(key);
        if (pendingTaskId != null) {
            pendingTaskIds.remove(pendingTaskId);
        }
    }

    /**
     * Removes at most one entry, the first whose value equals the call; its id stays in
     * pendingTaskIds.
     */
    public void removeTaskToPendingHash(Object call) {
        pendingTasks.values().remove(call);
    }

    /**
     * Entry point when the response type is a class. The class also decides whether the request
     * counts as a pre-login widget request. On the encrypted path it is replaced by the service
     * method's declared type when the request carries a Retrofit Invocation tag.
     */
    public void executeTask(final int requestType, final Call<T> call, final BaseModelInterface<T> bmi, final Class responseClass) {
        executeRequest(requestType, call, bmi, responseClass, null);
    }

    /**
     * Entry point for a full Type, for generic responses. With no class given, the request is
     * always added to the pending table, since only a class can mark a pre-login widget request.
     */
    public void executeTaskWithType(final int requestType, final Call<T> call, final BaseModelInterface<T> bmi, final Type responseType) {
        executeRequest(requestType, call, bmi, null, responseType);
    }

    /**
     * onTaskFailed receives a display message and an ErrorObj that may be null. onTaskSuccess
     * receives the call and the response, whose body may have been decrypted and parsed by this
     * class.
     */
    public interface BaseModelInterface<T> {
        void onTaskFailed(String message, ErrorObj errorObj);

        void onTaskSuccess(Call<T> call, Response<T> response);
    }

    public void onResponse(Call<T> call, Response<T> response, BaseModelInterface<T> bmi) {
        // The body is serialized once up front; the string feeds both the error logs and the
        // Result check in the Ok branch.
        String serviceResp = new Gson().toJson(response.body());

        if (response.body() != null) {
            // Bodies that are not a ResponseObject carry no status, so any non-null body of
            // another type counts as success.
            if (!(response.body() instanceof ResponseObject)) {
                bmi.onTaskSuccess(call, response);
                LogReportModel.writeLog("SERVICES|RESPONSE SUCCESS|" + call.request().url().toString(), LoggerPresenter.LoggerType.INFO);

            } else {
                ResponseObject responseObject = (ResponseObject) response.body();
                if (response.headers() != null) {
                    Map<String, List<String>> headersToMultimap = response.headers().toMultimap();
                    // Headers are copied onto the body so callers can read them from the object
                    // alone.
                    responseObject.setHeaders(new HashMap<String, List<String>>(headersToMultimap));
                }

                boolean hasResult = false;
                boolean resultIsNull = false;
                // A missing status is treated like a server error: code 8 with the generic
                // message.
                if (responseObject.getStatus() == null) {
                    ErrorObj errorObj = new ErrorObj("8", null, null, null, false);
                    if (response.headers() != null) {
                        HashMap<String, List<String>> headers = new HashMap<>(response.headers().toMultimap());
                        errorObj.setHeaders(headers);
                    }

                    LogReportModel.writeLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:No Result", LoggerPresenter.LoggerType.INFO);

                    bmi.onTaskFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);

                } else if (!responseObject.getStatus().equals("Ok")) {

                    // Any status other than exactly Ok, compared case-sensitively, is a failure.
                    // Without an error object, the generic message is sent with no ErrorObj.
                    if (responseObject.getError() == null) {
                        try {
                            bmi.onTaskFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, e.getMessage());
                        }

                    } else {
                        // These two codes mean the session is gone. A local broadcast replaces the
                        // callback and the method returns, so bmi hears nothing. The error falls
                        // through to onTaskFailed below only if sending the broadcast throws.
                        if (responseObject.getError().getCode().equals("COR:0002") || responseObject.getError().getCode().equals("APP:128")) {
                            LogReportModel.writeLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:No Session", LoggerPresenter.LoggerType.INFO);
                            LogUtils.v(TAG, "showErrorMessageServiceNoSession || " + CoreConstants.SHOW_ERROR_MESSAGE_SERVICE_NO_SESSION);
                            try {
                                LocalBroadcastManager.getInstance(BaseModel.this).sendBroadcast(new Intent(CoreConstants.SHOW_ERROR_MESSAGE_SERVICE_NO_SESSION));
                                return;
                            } catch (Exception e) {
                                LogUtils.e(TAG, e.getMessage());
                            }

                        }

                        if (response.headers() != null) {
                            HashMap<String, List<String>> headers = new HashMap<>(response.headers().toMultimap());
                            responseObject.getError().setHeaders(headers);
                        }

                        try {
                            // Errors not marked visible to humans are shown with the generic
                            // message; visible ones pass on the server's own message. Both hand
                            // over the full error object, headers included.
                            if (!responseObject.getError().isVisibleToHuman()) {
                                LogUtils.e(TAG, serviceResp);
                                bmi.onTaskFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), responseObject.getError());

                            } else {
                                LogUtils.e(TAG, serviceResp);
                                bmi.onTaskFailed(responseObject.getError().getMessage(), responseObject.getError());
                            }
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, e.getMessage());
                        }


                        if (responseObject.getError().getMessage() != null) {
                            LogReportModel.writeLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:" + responseObject.getError().getMessage(), LoggerPresenter.LoggerType.INFO);
                        }
                    }

                } else {
                    // Ok branch: success also needs a top-level Result key in the serialized body.
                    // A default Gson omits null fields, so a null field serialized under that name
                    // counts as a missing key and the call fails with code 8.
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonServiceResp = jsonParser.parse(serviceResp).getAsJsonObject();
                    Set<Map.Entry<String, JsonElement>> entrySet = jsonServiceResp.entrySet();
                    for (Map.Entry entry : entrySet) {
                        if (entry.getKey().equals("Result")) {
                            Object resClass = entry.getValue();
                            hasResult = true;
                            if (resClass == null) {
                                resultIsNull = true;
                            }
                        }
                    }
                    if (!hasResult || resultIsNull) {
                        // The refresh flag is acted on before the outcome is reported, on failure
                        // as well as on success: the network cache is cleared and a refresh
                        // broadcast is sent.
                        if (responseObject.getRefreshAccounts()) {
                            LogUtils.d("getRefreshAccounts()", responseObject.getRefreshAccounts().toString());
                            NetworkService.cleanCache();
                            LocalBroadcastManager.getInstance(BaseModel.this).sendBroadcast(new Intent(CoreConstants.REFRESH_ACCOUNTS_BROADCAST));
                        }

                        try {

                            ErrorObj errorObj = new ErrorObj("8", null, null, null, false);
                            if (response.headers() != null) {
                                HashMap<String, List<String>> headers = new HashMap<>(response.headers().toMultimap());
                                errorObj.setHeaders(headers);
                            }

                            LogReportModel.writeLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:No Result", LoggerPresenter.LoggerType.INFO);

                            bmi.onTaskFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, e.getMessage());
                        }


                    } else {
                        if (responseObject.getRefreshAccounts()) {
                            LogUtils.d("getRefreshAccounts()", responseObject.getRefreshAccounts().toString());
                            NetworkService.cleanCache();
                            LocalBroadcastManager.getInstance(BaseModel.this).sendBroadcast(new Intent(CoreConstants.REFRESH_ACCOUNTS_BROADCAST));
                        }
                        LogUtils.e(TAG, serviceResp);
                        // A NullPointerException thrown inside the caller's onTaskSuccess is
                        // caught and turned into onTaskFailed with the HTTP reason phrase, so the
                        // caller can receive both callbacks for one reply.
                        try {
                            bmi.onTaskSuccess(call, response);
                            LogReportModel.writeLog("SERVICES|RESPONSE SUCCESS|" + call.request().url().toString(), LoggerPresenter.LoggerType.INFO);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, e.getMessage());
                            LogReportModel.writeLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:" + e.getMessage(), LoggerPresenter.LoggerType.INFO);
                            bmi.onTaskFailed(response.raw().message(), null);
                        }
                    }
                }
            }
        } else {

            // No body: the HTTP status code becomes the error code, so a 500 reply gives code 500
            // with the generic message. bmi is checked for null only in this branch.
            ErrorObj errorObj = null;
            if (response.raw() != null) {
                errorObj = new ErrorObj(String.valueOf(response.raw().code()), null, null, null, false);

                if (response.headers() != null) {
                    HashMap<String, List<String>> headers = new HashMap<>(response.headers().toMultimap());
                    errorObj.setHeaders(headers);
                }
            }

            LogReportModel.writeLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:No Response Body", LoggerPresenter.LoggerType.INFO);

            if (bmi != null) {
                String genericError = CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message);
                bmi.onTaskFailed(genericError, errorObj);

            }
        }
    }

    /**
     * Maps transport errors to codes. A refused connection or unknown host gives 1009 and is also
     * written to the crash log, a socket timeout gives 1001, and any other throwable gives a null
     * ErrorObj. The generic message is used in every case, and a null bmi ends in the caught
     * NullPointerException.
     */
    public void onFailure(Call<T> call, Throwable throwable, BaseModelInterface<T> bmi) {
        LogUtils.e(TAG, "onFailure : " + call.request().url() + " \n Throwable: " + throwable.toString());
        try {
            LogReportModel.writeLog("SERVICES|RESPONSE ERROR|" + call.request().url().toString() + "|ERROR|" + Log.getStackTraceString(throwable).trim(), LoggerPresenter.LoggerType.ERROR);
            ErrorObj errorObj = null;
            if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
                LogReportModel.writeLog("SERVICES|RESPONSE ERROR|" + call.request().url().toString() + "|ERROR|" + Log.getStackTraceString(throwable).trim(), LoggerPresenter.LoggerType.CRASH);
                LogReportModel.writeCrashLog("SERVICES|RESPONSE ERROR|" + call.request().url().toString() + "|ERROR|" + Log.getStackTraceString(throwable).trim(), LoggerPresenter.LoggerType.CRASH);
                errorObj = new ErrorObj("1009", null, null, null, false);

            }

            if (throwable instanceof SocketTimeoutException) {
                errorObj = new ErrorObj("1001", null, null, null, false);
            }
            bmi.onTaskFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
        } catch (NullPointerException e) {
            LogUtils.e(TAG, e.getMessage());
        }

    }

    // Location Requests
    public Location getLocation() {
        // Returns null until onConnected has fired, when neither fine nor coarse location
        // permission is granted (0 is PackageManager.PERMISSION_GRANTED), or when the fused
        // provider has no last location. Fine permission is checked first and coarse only as a
        // fallback.
        if (connected) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != 0) {
                permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permissionCheck != 0) {
                    return null;
                }
            }
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                LogUtils.e(TAG, "latitude: " + latitude + " longitude: " + longitude);
            }
            return location;
        }
        return null;
    }

    /**
     * Builds the shared client once per process with this instance as both listeners. Later
     * instances reuse the client without being registered here, so the client does not change
     * their connected flag. connected turns true only through onConnected, once the client has
     * connected.
     */
    public void initGoogleApiClient() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(CoreApplicationClass.getInstance().getApplicationContext(), this, this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    /**
     * A suspension or a failed connection clears connected, so getLocation returns null until
     * onConnected runs again.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        connected = false;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        connected = false;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        connected = true;
    }
}
