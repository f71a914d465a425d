/*
 * Response body of a bill payment call, read by the manager in both phases. Its Result carries a
 * Success flag and Message, which are checked after a simulation. It also holds a list of
 * per-payment statuses, each with an id and status text, which are shown as detail rows after the
 * real run.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

public class PayBillsResult extends ResponseObject {

    /**
     * Null until filled from the Result JSON field or through setResult.
     */
    @SerializedName("Result")
    private Result result;

    public PayBillsResult(ErrorObj Error, List<ApiMessages> ApiMessages, MetaInfoObj MetaInfo, String UniqueId, String Message, ProgressObj Progress, Boolean ResponseInfo, String AssuranceLevel) {
        super(Error, ApiMessages, MetaInfo, UniqueId, Message, Progress, ResponseInfo, AssuranceLevel);
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public class Result{

        @SerializedName("BillPaymentStatus")
        private List<BillPaymentStatus> billPaymentStatus;

        @SerializedName("Items")
        private List<GenericItem> Items;

        @SerializedName("Message")
        private String Message;

        /**
         * A primitive, so it reads false whenever no value is set, and the manager then reports
         * Message as a simulation failure.
         */
        @SerializedName("Success")
        private boolean Success;

        public List<BillPaymentStatus> getBillPaymentStatus() {
            return billPaymentStatus;
        }

        public List<GenericItem> getItems() {
            return Items;
        }

        public String getMessage() {
            return Message;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setBillPaymentStatus(List<BillPaymentStatus> billPaymentStatus) {
            this.billPaymentStatus = billPaymentStatus;
        }

        public void setItems(List<GenericItem> items) {
            Items = items;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }

        /**
         * One entry per payment in the reply; the manager shows Status and BillPaymentId as a pair
         * of detail rows.
         */
        public class BillPaymentStatus{

            /**
             * A boxed Long, so it can be null when no id is set.
             */
            @SerializedName("BillPaymentId")
            private Long BillPaymentId;

            public Long getBillPaymentId() {
                return BillPaymentId;
            }

            public void setBillPaymentId(Long billPaymentId) {
                BillPaymentId = billPaymentId;
            }

            @SerializedName("Status")
            private String Status;

            public String getStatus() {
                return Status;
            }
        }
    }
}
