/*
 * Request body of filters and paging for a list of operations: a status, a date range as two
 * Strings, page number and size, an amount range as BigDecimals, an account number, a no-login
 * flag and one extended property id/value pair. Gson serializes each field under its capitalised
 * key. Extended properties also pass to RequestObject, separately from the single id/value pair.
 * All twelve constructor arguments are stored unchanged, and the dates are not parsed, so their
 * format is whatever the caller supplies.
 */
package com.obledor.android.core.model.network.request.operations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RequestOperationsList extends RequestObject implements Serializable {

    private static final long serialVersionUID = -2671928552622311701L;

    @SerializedName("Status")
    private String status;
    /**
     * initialDate and finalDate are plain Strings, so nothing here checks their format or that
     * initialDate comes before finalDate.
     */
    @SerializedName("InitialDate")
    private String initialDate;
    @SerializedName("FinalDate")
    private String finalDate;
    @SerializedName("Page")
    private Integer page;
    @SerializedName("PageSize")
    private Integer pageSize;
    /**
     * BigDecimal keeps the exact decimal value, so Gson writes an amount such as 10.50 as the JSON
     * number 10.50 without floating-point rounding.
     */
    @SerializedName("InitialAmount")
    private BigDecimal initialAmount;
    @SerializedName("FinalAmount")
    private BigDecimal finalAmount;
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * noLogin is a boxed Boolean and so has three states. Under Gson's default settings null
     * leaves it out of the output, while false is sent.
     */
    @SerializedName("NoLogin")
    private Boolean noLogin;
    @SerializedName("ExtendedPropertyId")
    private String extendedPropertyId;
    @SerializedName("ExtendedPropertyValue")
    private String extendedPropertyValue;

    /**
     * page and pageSize are boxed Integers and are not range-checked, so zero, negative or null
     * values pass through as given.
     */
    public RequestOperationsList(List<ExtendedPropertie> extendedProperties, String status, String initialDate, String finalDate, Integer page, Integer pageSize, BigDecimal initialAmount, BigDecimal finalAmount, String accountNumber, Boolean noLogin, String extendedPropertyId, String extendedPropertyValue) {
        super(extendedProperties);
        this.status = status;
        this.initialDate = initialDate;
        this.finalDate = finalDate;
        this.page = page;
        this.pageSize = pageSize;
        this.initialAmount = initialAmount;
        this.finalAmount = finalAmount;
        this.accountNumber = accountNumber;
        this.noLogin = noLogin;
        this.extendedPropertyId = extendedPropertyId;
        this.extendedPropertyValue = extendedPropertyValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInitialDate() {
        return initialDate;
    }

    public String getFinalDate() {
        return finalDate;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public BigDecimal getInitialAmount() {
        return initialAmount;
    }

    public BigDecimal getFinalAmount() {
        return finalAmount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getExtendedPropertyId() {
        return extendedPropertyId;
    }

    public void setExtendedPropertyId(String extendedPropertyId) {
        this.extendedPropertyId = extendedPropertyId;
    }

    public String getExtendedPropertyValue() {
        return extendedPropertyValue;
    }

    public void setExtendedPropertyValue(String extendedPropertyValue) {
        this.extendedPropertyValue = extendedPropertyValue;
    }

    @Override
    public String toString() {
        // Amounts are wrapped in quotes here even though they are numbers, e.g.
        // initialAmount='10.50', and a null amount prints as 'null'.
        return "RequestOperationsList{" +
                "status=" + status +
                ", initialDate='" + initialDate + '\'' +
                ", finalDate='" + finalDate + '\'' +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", initialAmount='" + initialAmount + '\'' +
                ", finalAmount='" + finalAmount + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", noLogin=" + noLogin +
                ", extendedPropertyId='" + extendedPropertyId + '\'' +
                ", extendedPropertyValue='" + extendedPropertyValue + '\'' +
                '}';
    }
}
