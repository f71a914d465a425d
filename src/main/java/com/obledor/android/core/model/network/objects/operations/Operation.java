/*
 * Describes one operation as deserialized from JSON. It holds ids and the account number, the
 * status as a number and as text, flags for authorizing and cancelling, three dates kept as
 * strings, the originating alias, and the transaction with its value, currency and extra
 * properties. OperationStatusType maps the numeric status id to named constants; fromId searches
 * them linearly and returns null when none matches. statusIsNew, canCancel, updateDate,
 * originalAliasValue and extendedPropertyList have no setter, and no field is checked or derived
 * here.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertyList;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Operation implements Serializable {

    @SerializedName("OperationId")
    private String operationId;

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * Boxed status id. Pass it to OperationStatusType.fromId only after a null check, since
     * unboxing null throws.
     */
    @SerializedName("OperationStatusId")
    private Integer operationStatusId;

    @SerializedName("OperationStatusDescription")
    private String operationStatusDescription;

    /**
     * These boxed flags are null when the response omits them, so Boolean.TRUE.equals(...) tests
     * them without risking a NullPointerException.
     */
    @SerializedName("StatusIsNew")
    private Boolean statusIsNew;

    @SerializedName("CanAuthorize")
    private Boolean canAuthorize;

    @SerializedName("CanCancel")
    private Boolean canCancel;

    /**
     * The three dates are raw strings; any parsing and choice of format belong to the caller.
     */
    @SerializedName("CreationDate")
    private String creationDate;

    @SerializedName("UpdateDate")
    private String updateDate;

    @SerializedName("ExpirationDate")
    private String expirationDate;

    @SerializedName("OriginalAliasValue")
    private String originalAliasValue;

    @SerializedName("TransactionId")
    private Integer transactionId;

    @SerializedName("TransactionDescription")
    private String transactionDescription;

    /**
     * BigDecimal keeps the amount exact, so 10.10 stays 10.10 instead of becoming the nearest
     * binary double.
     */
    @SerializedName("TransactionValue")
    private BigDecimal transactionValue;

    @SerializedName("TransactionCurrency")
    private String transactionCurrency;

    /**
     * Null when the key is absent. With no setter, only deserialization fills it.
     */
    @SerializedName("ExtendedPropertyList")
    private List<ExtendedPropertyList> extendedPropertyList;

    public String getOperationId() {
        return operationId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Integer getOperationStatusId() {
        return operationStatusId;
    }

    public String getOperationStatusDescription() {
        return operationStatusDescription;
    }

    public Boolean getStatusIsNew() {
        return statusIsNew;
    }

    public Boolean getCanAuthorize() {
        return canAuthorize;
    }

    public Boolean getCanCancel() {
        return canCancel;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getOriginalAliasValue() {
        return originalAliasValue;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public BigDecimal getTransactionValue() {
        return transactionValue;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public List<ExtendedPropertyList> getExtendedPropertyList() {
        return extendedPropertyList;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setOperationStatusId(Integer operationStatusId) {
        this.operationStatusId = operationStatusId;
    }

    public void setOperationStatusDescription(String operationStatusDescription) {
        this.operationStatusDescription = operationStatusDescription;
    }

    public void setCanAuthorize(Boolean canAuthorize) {
        this.canAuthorize = canAuthorize;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionDescription(String transactionDescription) {
        this.transactionDescription = transactionDescription;
    }

    public void setTransactionValue(BigDecimal transactionValue) {
        this.transactionValue = transactionValue;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    /**
     * Status of an operation, with the id the server uses.
     */
    public enum OperationStatusType {

        /**
         * fromId matches on these numbers, so two constants must not share an id; if they did, the
         * one declared first would always win.
         */
        PendingStatusType(1),
        ExecutedStatusType(2),
        CancelledStatusType(3),
        ExpiredStatusType(4),
        NotExecutedStatusType(5),
        PendingNotExecuted(6),
        // The code gives no ids for the two below: 7 and 8 are unused ones, picked here.
        SchedulingCancelled(7),
        PartiallyExecutedStatusType(8);

        private final int id;

        OperationStatusType(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }

        /**
         * Returns null for an unknown id.
         */
        public static OperationStatusType fromId(int id) {
            // values() returns a new array on each call, and the loop checks constants in
            // declaration order. For example, fromId(4) returns ExpiredStatusType on the fourth
            // comparison.
            for (OperationStatusType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            // Any id without a constant, such as 0 or 9, ends here, so callers must handle a null
            // result.
            return null;
        }
    }
}
