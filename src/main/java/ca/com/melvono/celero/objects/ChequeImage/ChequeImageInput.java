package ca.com.melvono.celero.objects.ChequeImage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request for the images of a cheque that went through an account: the account, the amount and
 * date of the transaction and the cheque's trace and cheque numbers.
 */
public class ChequeImageInput implements Serializable {

    @SerializedName("AccountNumber")
    public String accountNumber;
    @SerializedName("Amount")
    public Double amount;
    @SerializedName("Date")
    public String date;
    @SerializedName("TraceNumber")
    public String traceNumber;
    @SerializedName("ChequeNumber")
    public String chequeNumber;
}
