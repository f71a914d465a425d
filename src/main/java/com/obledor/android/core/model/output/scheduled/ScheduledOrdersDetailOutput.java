/*
 * Carries the detail of one scheduled order as a transaction output. The base part comes from a
 * ResponseObject handed to BaseTransactionOutput, and the constructor stores the twenty-one other
 * values exactly as given, with no parsing, conversion or checks. Each value then has a plain
 * getter and setter, and toString renders them all. The class is Serializable, so the BigDecimal,
 * String, Date and Integer values it holds are written along with it.
 */
package com.obledor.android.core.model.output.scheduled;

import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ScheduledOrdersDetailOutput extends BaseTransactionOutput implements Serializable {


    /**
     * BigDecimal keeps the identifier exact; BigDecimal.equals also compares scale, so 1 and 1.0
     * are not equal, while compareTo treats them as the same.
     */
    private BigDecimal scheduleId;
    private String operationReference;
    /**
     * The four Date fields (beginDate, endDate, created, changed) hold mutable objects; the
     * getters return the stored reference and the setters store the one passed in, so changing a
     * returned Date changes this object too.
     */
    private Date beginDate;
    private Date endDate;
    /**
     * The Integer fields can be null; unboxing a null one into an int throws a
     * NullPointerException.
     */
    private Integer totalRecurrences;
    private String periodicity;
    private String userId;
    private Date created;
    private Date changed;
    private String application;
    private String language;
    private String accountNumber;
    private String customerNumber;
    private String customerName;
    private Integer segment;
    private Integer contractNumber;
    private Integer operationType;
    /**
     * The amount is kept as a String and is not parsed here, so any numeric handling, together
     * with currency, is left to the caller.
     */
    private String amount;
    private String currency;
    private String aliasValue;
    private String status;

    /**
     * Arguments are positional and many share a type, so swapping two adjacent Strings such as
     * customerNumber and customerName, or two Dates, still compiles but stores the values in the
     * wrong fields.
     */
    public ScheduledOrdersDetailOutput(ResponseObject responseObject, BigDecimal scheduleId, String operationReference, Date beginDate, Date endDate, Integer totalRecurrences, String periodicity, String userId, Date created, Date changed, String application, String language, String accountNumber, String customerNumber, String customerName, Integer segment, Integer contractNumber, Integer operationType, String amount, String currency, String aliasValue, String status) {
        // The ResponseObject goes to BaseTransactionOutput first, as Java requires, before any
        // field of this class is set.
        super(responseObject);
        this.scheduleId = scheduleId;
        this.operationReference = operationReference;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.totalRecurrences = totalRecurrences;
        this.periodicity = periodicity;
        this.userId = userId;
        this.created = created;
        this.changed = changed;
        this.application = application;
        this.language = language;
        this.accountNumber = accountNumber;
        this.customerNumber = customerNumber;
        this.customerName = customerName;
        this.segment = segment;
        this.contractNumber = contractNumber;
        this.operationType = operationType;
        this.amount = amount;
        this.currency = currency;
        this.aliasValue = aliasValue;
        this.status = status;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAliasValue() {
        return aliasValue;
    }

    public String getAmount() {
        return amount;
    }

    public String getApplication() {
        return application;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getChanged() {
        return changed;
    }

    public Integer getContractNumber() {
        return contractNumber;
    }

    public Date getCreated() {
        return created;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getLanguage() {
        return language;
    }

    public String getOperationReference() {
        return operationReference;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public String getPeriodicity() {
        return periodicity;
    }

    public BigDecimal getScheduleId() {
        return scheduleId;
    }

    public Integer getSegment() {
        return segment;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTotalRecurrences() {
        return totalRecurrences;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters assign without validation, so any value, null included, replaces the stored one.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setChanged(Date changed) {
        this.changed = changed;
    }

    public void setContractNumber(Integer contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOperationReference(String operationReference) {
        this.operationReference = operationReference;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public void setPeriodicity(String periodicity) {
        this.periodicity = periodicity;
    }

    public void setScheduleId(BigDecimal scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSegment(Integer segment) {
        this.segment = segment;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalRecurrences(Integer totalRecurrences) {
        this.totalRecurrences = totalRecurrences;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Lists only this class's own fields; nothing from BaseTransactionOutput appears in the text.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not; a null String still
        // prints as 'null' because concatenation turns null into the text null, and Dates print
        // through Date.toString in the default time zone. For example, status null and segment 3
        // give "..., segment=3, ..., status='null'}".
        return "ScheduledOrdersDetailOutput{" +
                "scheduleId=" + scheduleId +
                ", operationReference='" + operationReference + '\'' +
                ", beginDate=" + beginDate +
                ", endDate=" + endDate +
                ", totalRecurrences=" + totalRecurrences +
                ", periodicity='" + periodicity + '\'' +
                ", userId='" + userId + '\'' +
                ", created=" + created +
                ", changed=" + changed +
                ", application='" + application + '\'' +
                ", language='" + language + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", customerNumber='" + customerNumber + '\'' +
                ", customerName='" + customerName + '\'' +
                ", segment=" + segment +
                ", contractNumber=" + contractNumber +
                ", operationType=" + operationType +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", aliasValue='" + aliasValue + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
