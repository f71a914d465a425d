/*
 * Gson target for the reply to the outgoing-request query: the common envelope fields (error, API
 * messages, success flag, meta info, request id) live in ResponseObject, and the payload sits
 * under the "Result" key in the nested Result class. Every payload value, amount and due date
 * included, is kept as the text the server sent, so any parsing or formatting falls to the caller.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * Details of a request for money the customer sent: who it went to, the account, the amount, the
 * due date and the message.
 */
public class ETransferOutgoingRequestOutput extends ResponseObject implements Serializable {

    /**
     * Stays null when the reply has no "Result" key, since Gson leaves a missing field at its
     * default.
     */
    @SerializedName("Result")
    private Result result;

    public ETransferOutgoingRequestOutput(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId) {
        super(error, apiMessages, success, metaInfo, requestId);
    }

    public Result getResult() {
        return result;
    }

    /**
     * Must stay Serializable: Java serialization of the outer object fails with
     * NotSerializableException on a non-transient field whose type is not.
     */
    public static class Result implements Serializable {
        @SerializedName("RequestId")
        private String requestId;
        @SerializedName("ContactName")
        private String contactName;
        @SerializedName("Email")
        private String email;
        @SerializedName("MobilePhone")
        private String mobilePhone;
        @SerializedName("AccountNumber")
        private String accountNumber;
        @SerializedName("Amount")
        private String amount;
        @SerializedName("PaymentDueDate")
        private String paymentDueDate;
        @SerializedName("Message")
        private String message;

        public String getRequestId() {
            return requestId;
        }

        public String getContactName() {
            return contactName;
        }

        public String getEmail() {
            return email;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAmount() {
            return amount;
        }

        public String getPaymentDueDate() {
            return paymentDueDate;
        }

        public String getMessage() {
            return message;
        }
    }
}
