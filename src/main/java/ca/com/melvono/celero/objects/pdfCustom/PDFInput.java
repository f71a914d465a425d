/*
 * Filter and paging values for a PDF document request, set directly through public fields.
 */
package ca.com.melvono.celero.objects.pdfCustom;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PDFInput implements Serializable {
    @SerializedName("ConfirmationNumber")
    public Integer confirmationNumber;
    @SerializedName("Account")
    public String account;
    /**
     * Dates are plain strings; no format is checked here.
     */
    @SerializedName("StartDate")
    public String startDate;
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("Category")
    public Integer category;
    /**
     * Float, so amounts with cents may not be stored exactly; every field here is boxed and null
     * until assigned.
     */
    @SerializedName("Amount")
    public Float amount;
    @SerializedName("Description")
    public String description;
    @SerializedName("ChequeNumber")
    public String chequeNumber;
    @SerializedName("PageSize")
    public Integer pageSize;
    @SerializedName("PageIndex")
    public Integer pageIndex;
}
