/*
 * Serializable request body for the transaction filter call, built by copying ten values from an
 * AccountTransactionsInput. Gson writes each field under the capitalised name in its
 * SerializedName annotation, such as Account or PageIndex. The getters and setters read or replace
 * single fields after construction, with no checks between them.
 */
package ca.com.melvono.celero.pvt.accounts.transactionsDetails;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class AccountTransactionsRequest extends RequestObject implements Serializable {

    @SerializedName("Account")
    private String accountNumber;
    /**
     * Page values and the amount are boxed Integer and Double, so a value the input leaves null
     * stays null here instead of becoming zero.
     */
    @SerializedName("PageSize")
    private Integer pageSize;
    @SerializedName("PageIndex")
    private Integer pageIndex;
    /**
     * Both dates are plain strings, so their format is whatever the input supplies; nothing here
     * parses or checks them.
     */
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("Category")
    private String category;
    /**
     * The amount is a Double, so it is subject to binary floating-point rounding rather than exact
     * decimal cents.
     */
    @SerializedName("Amount")
    private Double amount;
    @SerializedName("Description")
    private String description;
    @SerializedName("ChequeNumber")
    private String chequeNumber;
    @SerializedName("ConfirmationNumber")
    private String confirmationNumber;


    /**
     * Copies every value as is, with no defaults or validation; a null input throws a
     * NullPointerException on the first getter call.
     */
    public AccountTransactionsRequest(AccountTransactionsInput input){
        this.accountNumber = input.getAccountNumber();
        this.pageSize = input.getPageSize();
        this.pageIndex = input.getPageIndex();
        this.startDate = input.getStartDate();
        this.endDate = input.getEndDate();
        this.category = input.getCategory();
        this.amount = input.getAmount();
        this.description = input.getDescription();
        this.chequeNumber = input.getChequeNumber();
        this.confirmationNumber = input.getConfirmationNumber();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
