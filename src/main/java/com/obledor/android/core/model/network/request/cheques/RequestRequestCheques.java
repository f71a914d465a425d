/*
 * Copies a cheque book order from a RequestChequesInput into the JSON fields AccountNumber,
 * AccountCurrency, DeliveryBranch, CheckbookTypeId, Quantity and Name. The values are read from
 * the input's getters once, in the constructor, and that is the only place the branch, book type
 * and quantity are set. Only the account number, currency and name can be replaced later through
 * setters.
 */
package com.obledor.android.core.model.network.request.cheques;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

/**
 * Cheque book request. The operation id, store-and-forward date, favourite and token travel as ITSAPP- headers, not in this body.
 */
public class RequestRequestCheques extends RequestObject implements Serializable {

    private static final long serialVersionUID = 4495326865334993641L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("AccountCurrency")
    private String accountCurrency;
    @SerializedName("DeliveryBranch")
    private String deliveryBranch;
    @SerializedName("CheckbookTypeId")
    private String checkbookTypeId;
    /**
     * The number of cheque books is an Integer copied from the input with no range check.
     */
    @SerializedName("Quantity")
    private Integer quantity;
    @SerializedName("Name")
    private String name;

    /**
     * The input must be non-null: the first line calls input.getExtendedProperties(), so a null
     * input throws NullPointerException before any field is set.
     */
    public RequestRequestCheques(RequestChequesInput input) {
        super(input.getExtendedProperties());
        this.accountNumber = input.getAccountNumber();
        this.accountCurrency = input.getAccountCurrency();
        this.deliveryBranch = input.getDeliveryBranch();
        this.checkbookTypeId = input.getCheckbookTypeId();
        this.quantity = input.getQuantity();
        this.name = input.getName();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public String getDeliveryBranch() {
        return deliveryBranch;
    }

    public String getCheckbookTypeId() {
        return checkbookTypeId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The extended properties taken from the input are not part of this text.
        return "RequestRequestCheques{" +
                "accountNumber='" + accountNumber + '\'' +
                ", accountCurrency='" + accountCurrency + '\'' +
                ", deliveryBranch='" + deliveryBranch + '\'' +
                ", checkbookTypeId='" + checkbookTypeId + '\'' +
                ", quantity=" + quantity +
                ", name='" + name + '\'' +
                '}';
    }
}
