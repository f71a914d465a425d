package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.objects;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * Implements Serializable. Every field is a String and stays null unless it is set.
 */
public class GenerateVoidChequePDFRequest implements Serializable {

    @c_2("AccountNumber")
    public String accountNumber;
    @c_2("PdfBodyInfo")
    public String pdfBodyInfo;
    @c_2("PdfHeaderInfo")
    public String pdfHeaderInfo;
}
