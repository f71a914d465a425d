/*
 * Request body for a transfer, copied field by field from a TransferFundsDto when built. Gson
 * writes each field under the name in its SerializedName annotation.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class TransferFundsRequest extends RequestObject implements Serializable {

    @SerializedName("TransferType")
    private int transferType;
    @SerializedName("ScheduleType")
    private int scheduleType;
    @SerializedName("TransferDate")
    private String transferDate;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("RecurringFrequency")
    private Integer recurringFrequency;
    @SerializedName("FromAccount")
    private String fromAccount;
    @SerializedName("ToAccount")
    private String toAccount;
    @SerializedName("Amount")
    private Double amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("Memo")
    private String memo;

    TransferFundsRequest(TransferFundsDto transferFundsDto){
        transferType = transferFundsDto.getTransferType();
        scheduleType = transferFundsDto.getScheduleType();
        transferDate = transferFundsDto.getTransferDate();
        endDate = transferFundsDto.getEndDate();
        // The frequency enum is sent as its ordinal, so reordering the enum's constants changes
        // the numbers sent. With no frequency set, recurringFrequency stays null.
        if (transferFundsDto.getRecurringFrequency() != null) {
            recurringFrequency = transferFundsDto.getRecurringFrequency().ordinal();
        }
        fromAccount = transferFundsDto.getFromAccount();
        toAccount = transferFundsDto.getToAccount();
        amount = transferFundsDto.getAmount();
        currency = transferFundsDto.getCurrency();
        memo = transferFundsDto.getMemo();
    }
}
