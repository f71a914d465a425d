/*
 * Serializable request body for the PDF call, with three string fields that Gson writes under the
 * capitalised JSON keys named in the annotations.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenerateVoidChequePDFRequest implements Serializable {

    @SerializedName("AccountNumber")
    public String accountNumber;
    @SerializedName("PdfBodyInfo")
    public String pdfBodyInfo;
    @SerializedName("PdfHeaderInfo")
    public String pdfHeaderInfo;
}
