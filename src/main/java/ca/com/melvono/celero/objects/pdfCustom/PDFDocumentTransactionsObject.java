/*
 * Request for a PDF document: numeric type and format codes, a title, and a PDFInput holding the
 * filters; fields are public and set directly.
 */
package ca.com.melvono.celero.objects.pdfCustom;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PDFDocumentTransactionsObject implements Serializable {
    @SerializedName("Type")
    public Integer type;
    @SerializedName("Title")
    public String title;
    @SerializedName("Format")
    public Integer format;
    @SerializedName("Input")
    public PDFInput input;
}
