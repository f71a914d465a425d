/*
 * Stores the parameters for one account's transactions PDF: an account number, a start and end
 * date, a page index and size, a title, and a statement type taken from ShortcutsShareFragment. No
 * field is checked against another, so a start date after the end date, a null date or a negative
 * page value are all kept as given.
 */
package ca.com.melvono.celero.components.bottomMenu.objects;

import ca.com.melvono.celero.newbase.components.shortcuts.ShortcutsShareFragment;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * Serializable parameters for one account's transactions PDF. Every field must itself be
 * Serializable, including the DateTime dates, or writing this object fails.
 */
public class PDFAccountTransactionObject implements Serializable {


    private String accountNumber;
    private DateTime startDate;
    private DateTime endDate;
    /**
     * pageIndex and pageSize are boxed Integers, so either can be null. Unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer pageIndex;
    private Integer pageSize;
    private String title;
    /**
     * The enum type is nested in ShortcutsShareFragment, so this class depends on that fragment
     * class. Its constants serialize by name.
     */
    private ShortcutsShareFragment.PDFStatementsType type;


    /**
     * Parameters are stored in the order given, with no defaults put in place of nulls.
     */
    public PDFAccountTransactionObject(String accountNumber, DateTime startDate,
                                       DateTime endDate, Integer pageIndex, Integer pageSize, String title, ShortcutsShareFragment.PDFStatementsType type) {
        this.accountNumber = accountNumber;
        this.startDate = startDate;
        this.endDate = endDate;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.title = title;
        this.type = type;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public ShortcutsShareFragment.PDFStatementsType getType() {
        return type;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(ShortcutsShareFragment.PDFStatementsType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Dates are printed through DateTime's toString inside quotes, and a null date prints as
        // 'null'.
        return "PDFAccountTransactionObject{" +
                "accountNumber='" + accountNumber + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}
