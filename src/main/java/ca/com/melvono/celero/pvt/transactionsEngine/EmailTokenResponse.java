/*
 * Gson-mapped reply to an email-token request: the inherited ResponseObject fields plus a "Result"
 * object that carries one "EmailAddress" string. Each of the four constructors passes its leading
 * arguments to the matching superclass constructor and then stores result. When parsing, Gson
 * fills the fields through their @SerializedName keys.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class EmailTokenResponse extends ResponseObject implements Serializable {

    public EmailTokenResponse(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfoObj, String statusID, String requestDate, ProgressObj progressObj, Boolean success, String sessionToken, Result result) {
        super(error, messages, metaInfoObj, statusID, requestDate, progressObj, success, sessionToken);
        this.result = result;
    }

    /**
     * Adds the string-list map that this shape of the ResponseObject constructor accepts.
     */
    public EmailTokenResponse(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfoObj, String statusID, String requestDate, ProgressObj progressObj, Boolean success, String sessionToken, HashMap<String, List<String>> stringListHashMap, Result result) {
        super(error, messages, metaInfoObj, statusID, requestDate, progressObj, success, sessionToken, stringListHashMap);
        this.result = result;
    }

    public EmailTokenResponse(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfoObj, String statusID, Result result) {
        super(error, messages, success, metaInfoObj, statusID);
        this.result = result;
    }

    public EmailTokenResponse(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfoObj, String statusID, ProgressObj progressObj, Result result) {
        super(error, messages, success, metaInfoObj, statusID, progressObj);
        this.result = result;
    }

    /**
     * Gson leaves this null when the reply has no "Result" key or holds JSON null there, so
     * callers of getResult must check for null.
     */
    @SerializedName("Result")
    private Result result;

    /**
     * Result is a non-static inner class, so it can only be built as response.new Result(...), and
     * each instance holds a hidden reference to its enclosing EmailTokenResponse. Java
     * serialization of a Result therefore also writes that outer response.
     */
    public class Result implements Serializable {

        public Result(String emailAddresS) {
            this.emailAddress = emailAddresS;
        }

        @SerializedName("EmailAddress")
        private String emailAddress;

        public String getEmailAddress() {
            return emailAddress;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
