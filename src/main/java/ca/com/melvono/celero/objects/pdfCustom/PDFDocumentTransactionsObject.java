package ca.com.melvono.celero.objects.pdfCustom;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * Public fields with no constructor; every field starts as null.
 */
public class PDFDocumentTransactionsObject implements Serializable {
    @c_2("Type")
    public Integer type;
    @c_2("Title")
    public String title;
    @c_2("Format")
    public Integer format;
    @c_2("Input")
    public PDFInput input;
}
