/*
 * Holds the fields every reply shares, which Gson reads from the keys named in the annotations,
 * and is the superclass that each typed response extends with its own result field. Four
 * constructors each call the one above them, so the widest sets all fields except refreshAccounts,
 * and any field a chosen constructor skips stays null. Headers can be read from JSON or set later
 * with setHeaders. getRefreshAccounts turns a missing flag into false.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Envelope shared by every response: Status ("Ok" on success), Error, messages and meta data.
 * Subclasses add their own "Result". BaseModel copies the HTTP headers in after parsing.
 */
public class ResponseObject implements Serializable {

    /**
     * Subclasses declare their own serialVersionUID; this value guards the fields declared here
     * when stored instances are read back.
     */
    private static final long serialVersionUID = -6108519785377201562L;

    @SerializedName("Error")
    private ErrorObj error;
    @SerializedName("ApiMessages")
    private List<ApiMessages> apiMessages;
    @SerializedName("Success")
    private Boolean success;
    @SerializedName("MetaInfo")
    private MetaInfoObj metaInfo;
    @SerializedName("RequestId")
    private String requestId;
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;
    @SerializedName("Progress")
    private ProgressObj progress;
    @SerializedName("RefreshAccounts")
    private Boolean refreshAccounts;
    /**
     * Also bound to the "Headers" key, so a JSON body with that key fills it; the map of name to
     * value list stays null otherwise.
     */
    @SerializedName("Headers")
    private HashMap<String, List<String>> headers;

    /**
     * Narrowest form, used by the subclasses; status, message, progress, refreshAccounts and
     * headers stay null.
     */
    public ResponseObject(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId) {
        this.error = error;
        this.apiMessages = apiMessages;
        this.success = success;
        this.metaInfo = metaInfo;
        this.requestId = requestId;
    }

    /**
     * Builds on the five-argument form and adds only the progress.
     */
    public ResponseObject(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ProgressObj progress) {
        this(error, apiMessages, success, metaInfo, requestId);
        this.progress = progress;
    }

    /**
     * Takes metaInfo before requestId and success after progress, an order unlike the narrower
     * forms, so callers must match arguments by position with care.
     */
    public ResponseObject(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String requestId, String status, ProgressObj progress, Boolean success, String message) {
        this(error, apiMessages, success, metaInfo, requestId, progress);
        this.status = status;
        this.message = message;
    }

    /**
     * Widest form: fills everything the previous constructor does plus headers; refreshAccounts is
     * still set only by Gson.
     */
    public ResponseObject(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String requestId, String status, ProgressObj progress, Boolean success, String message, HashMap<String, List<String>> headers) {
        this(error, apiMessages, metaInfo, requestId, status, progress, success, message);
        this.headers = headers;
    }

    public ErrorObj getError() {
        return error;
    }

    public void setError(ErrorObj error) {
        this.error = error;
    }

    /**
     * Returns the stored list itself, which is null when "ApiMessages" was absent.
     */
    public List<ApiMessages> getApiMessages() {
        return apiMessages;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ProgressObj getProgress() {
        return progress;
    }

    public void setProgress(ProgressObj progress) {
        this.progress = progress;
    }

    /**
     * A reply without the flag asks for no refresh.
     */
    public Boolean getRefreshAccounts() {
        // Checks for null before unboxing, so the result is never null even though the return type
        // is Boolean: null gives false, TRUE gives true, FALSE gives false.
        return refreshAccounts != null && refreshAccounts;
    }

    public HashMap<String, List<String>> getHeaders() {
        // Returns the stored map itself, so changes to it change this response.
        return headers;
    }

    public void setHeaders(HashMap<String, List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        // Leaves out headers, and prints requestId, status and message in single quotes, so a null
        // one shows as 'null'.
        return "ResponseObject{" +
                "error=" + error +
                ", apiMessages=" + apiMessages +
                ", success=" + success +
                ", metaInfo=" + metaInfo +
                ", requestId='" + requestId + '\'' +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", progress=" + progress +
                ", refreshAccounts=" + refreshAccounts +
                '}';
    }
}
