/*
 * Holds the account number, paging values and search filters for a transactions request. Every
 * field is set once by the single constructor and read through getters only, so an instance never
 * changes after it is built; all fields are reference types, so any filter can be left null.
 */
package ca.com.melvono.celero.pvt.accounts.transactionsDetails;

import com.obledor.android.core.model.input.BaseInput;

/**
 * Filters and paging of an account's transactions list, as the screen collects them; the model
 * turns it into an AccountTransactionsRequest and runs it under the input's component tag.
 */
public class AccountTransactionsInput extends BaseInput {

    private String accountNumber;
    /**
     * pageSize and pageIndex are boxed, so their getters can return null; unboxing them into an
     * int without a check would throw NullPointerException.
     */
    private Integer pageSize;
    private Integer pageIndex;
    private String startDate;
    private String endDate;
    private String category;
    private Double amount;
    private String description;
    private String chequeNumber;
    private String confirmationNumber;

    /**
     * Seven of the ten parameters are Strings, so swapping two of them (say startDate and endDate)
     * still compiles but sends the wrong filter; arguments must follow the field order.
     */
    public AccountTransactionsInput(String accountNumber, Integer pageSize, Integer pageIndex, String startDate, String endDate, String category, Double amount, String description, String chequeNumber, String confirmationNumber) {
        this.accountNumber = accountNumber;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.startDate = startDate;
        this.endDate = endDate;
        this.category = category;
        this.amount = amount;
        this.description = description;
        this.chequeNumber = chequeNumber;
        this.confirmationNumber = confirmationNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCategory() {
        return category;
    }

    public Double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }
}
