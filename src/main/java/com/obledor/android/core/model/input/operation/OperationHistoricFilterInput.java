/*
 * Carries the filters and paging for one query of the operations history: a status, a date range,
 * an amount range and an account, plus the version and extended properties that BaseInput keeps.
 * The constructor takes all filter values at once, and the getters return them without change.
 * toString prints every field for logging.
 */
package com.obledor.android.core.model.input.operation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.math.BigDecimal;
import java.util.List;

/**
 * Filters and paging of the operations history. Dates and amounts are sent as given.
 */
public class OperationHistoricFilterInput extends BaseInput {

    private String status;
    /**
     * Stored as the caller's text and never parsed here, so an initialDate later than finalDate
     * passes through unchecked.
     */
    private String initialDate;
    private String finalDate;
    /**
     * Boxed, so page and pageSize can be left null; nothing here checks that either is positive.
     */
    private Integer page;
    private Integer pageSize;
    /**
     * Lower and upper bounds of the amount filter; either may be null, and no check ensures
     * initialAmount is not above finalAmount.
     */
    private BigDecimal initialAmount;
    private BigDecimal finalAmount;
    private String accountNumber;
    /**
     * Primitive, so unlike the boxed paging fields it always holds true or false.
     */
    private boolean noLogin;
    private String extendedPropertyId;
    private String extendedPropertyValue;

    public OperationHistoricFilterInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String status, String initialDate, String finalDate, Integer page, Integer pageSize, BigDecimal initialAmount, BigDecimal finalAmount, String accountNumber, boolean noLogin) {
        super(version, extendedPropertiesList);
        this.status = status;
        this.initialDate = initialDate;
        this.finalDate = finalDate;
        this.page = page;
        this.pageSize = pageSize;
        this.initialAmount = initialAmount;
        this.finalAmount = finalAmount;
        this.accountNumber = accountNumber;
        this.noLogin = noLogin;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getExtendedPropertyId() {
        return extendedPropertyId;
    }

    public String getExtendedPropertyValue() {
        return extendedPropertyValue;
    }

    public BigDecimal getFinalAmount() {
        return finalAmount;
    }

    public String getFinalDate() {
        return finalDate;
    }

    public BigDecimal getInitialAmount() {
        return initialAmount;
    }

    public String getInitialDate() {
        return initialDate;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getStatus() {
        return status;
    }

    public boolean isNoLogin() {
        return noLogin;
    }

    /**
     * String concatenation prints a null field as the word null, so a null status appears as
     * status='null'. The quotes make an empty string show as ''.
     */
    @Override
    public String toString() {
        return "OperationHistoricFilterInput{" +
                "status='" + status + '\'' +
                ", initialDate='" + initialDate + '\'' +
                ", finalDate='" + finalDate + '\'' +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", initialAmount=" + initialAmount +
                ", finalAmount=" + finalAmount +
                ", accountNumber='" + accountNumber + '\'' +
                ", noLogin=" + noLogin +
                ", extendedPropertyId='" + extendedPropertyId + '\'' +
                ", extendedPropertyValue='" + extendedPropertyValue + '\'' +
                '}';
    }
}
