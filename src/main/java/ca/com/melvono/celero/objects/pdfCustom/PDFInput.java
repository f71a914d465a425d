package ca.com.melvono.celero.objects.pdfCustom;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * Every field is boxed and starts as null. The dates are kept as text, and the amount is a Float.
 */
public class PDFInput implements Serializable {
    @c_2("ConfirmationNumber")
    public Integer confirmationNumber;
    @c_2("Account")
    public String account;
    @c_2("StartDate")
    public String startDate;
    @c_2("EndDate")
    public String endDate;
    @c_2("Category")
    public Integer category;
    @c_2("Amount")
    public Float amount;
    @c_2("Description")
    public String description;
    @c_2("ChequeNumber")
    public String chequeNumber;
    /**
     * PageSize and PageIndex are independent values; nothing here checks their ranges.
     */
    @c_2("PageSize")
    public Integer pageSize;
    @c_2("PageIndex")
    public Integer pageIndex;
}
