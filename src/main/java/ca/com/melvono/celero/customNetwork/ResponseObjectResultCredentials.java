/*
 * Models a response whose "Result" object holds a success flag, a message, an operation id and a
 * list of credential entries. Each entry has an access code type, a description and a requested
 * flag. Gson maps the capitalised JSON keys onto the fields through SerializedName, while the
 * outer constructor sets only the shared ResponseObject fields.
 */
package ca.com.melvono.celero.customNetwork;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

public class ResponseObjectResultCredentials extends ResponseObject {

    /**
     * Null until setResult or deserialization supplies it.
     */
    @SerializedName("Result")
    private Result result;

    public ResponseObjectResultCredentials(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String developerMessage, String userMessage, ProgressObj progress, Boolean signOutButton, String sideBarMessage) {
        super(error, apiMessages, metaInfoObj, developerMessage, userMessage, progress, signOutButton, sideBarMessage);
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so code that builds one with its constructor needs an enclosing
     * instance, as in outer.new Result(...).
     */
    public class Result {
        @SerializedName("Success")
        private boolean Success;
        @SerializedName("Message")
        private String Message;
        @SerializedName("Items")
        private List<RequestCredential> Items;
        /**
         * Filled only from the JSON key; the constructor below leaves it null.
         */
        @SerializedName("OperationId")
        private String OperationId;

        public Result(boolean success, String message, List<RequestCredential> items) {
            Success = success;
            Message = message;
            Items = items;
        }

        public List<RequestCredential> getItems() {
            return Items;
        }

        public String getMessage() {
            return Message;
        }

        /**
         * Backed by a primitive, so a result with no Success key reads as false rather than null.
         */
        public boolean isSuccess() {
            return Success;
        }

        public void setItems(List<RequestCredential> items) {
            Items = items;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }
    }

    /**
     * Also non-static, so each entry built in code needs an enclosing
     * ResponseObjectResultCredentials; Gson fills one instance from each element of the Items
     * array.
     */
    public class RequestCredential {
        /**
         * Kept as the raw int from the JSON. When the key is absent, the int stays at 0 and
         * IsRequested stays false.
         */
        @SerializedName("AccessCodeType")
        private int AccessCodeType;
        @SerializedName("AccessCodeTypeDescription")
        private String AccessCodeTypeDescription;
        @SerializedName("IsRequested")
        private boolean IsRequested;

        public RequestCredential(int accessCodeType, String accessCodeTypeDescription, boolean isRequested) {
            AccessCodeType = accessCodeType;
            AccessCodeTypeDescription = accessCodeTypeDescription;
            IsRequested = isRequested;
        }

        public int getAccessCodeType() {
            return AccessCodeType;
        }

        public String getAccessCodeTypeDescription() {
            return AccessCodeTypeDescription;
        }

        public boolean isRequested() {
            return IsRequested;
        }

        public void setAccessCodeType(int accessCodeType) {
            AccessCodeType = accessCodeType;
        }

        public void setAccessCodeTypeDescription(String accessCodeTypeDescription) {
            AccessCodeTypeDescription = accessCodeTypeDescription;
        }

        public void setRequested(boolean requested) {
            IsRequested = requested;
        }
    }
}
