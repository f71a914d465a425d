/*
 * Request model for ordering cheque books, combining fields kept in this class with values handed
 * to setters inherited from BaseTransactionInput. Each constructor calls the parent constructor,
 * then stores the account number through setAccountNumber, then the five order fields directly,
 * and last the operation id and deferred date through setOperationId and setStoreAndForwardDate.
 * The two constructors run the same steps and differ only in passing a header map to the parent.
 */
package com.obledor.android.core.model.input.cheques.requestCheques;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Cheque book order: account, delivery branch, book type, quantity and name. The operation id and
 * an optional deferred date are held by BaseTransactionInput.
 */
public class RequestChequesInput extends BaseTransactionInput {

    private String accountCurrency;
    private String deliveryBranch;
    private String checkbookTypeId;
    /**
     * Boxed; the quantity is stored as given, with no range check in this class, so null, zero or
     * negative values pass through.
     */
    private Integer quantity;
    private String name;

    public RequestChequesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber, String accountCurrency, String deliveryBranch, String checkbookTypeId, Integer quantity, String name, String operationId, Date storeAndForwardDate) {
        super(version, extendedPropertiesList);
        // The account number is not a field here; it goes to the inherited setter, so reading it
        // back goes through the parent class, not this one.
        setAccountNumber(accountNumber);
        this.accountCurrency = accountCurrency;
        this.deliveryBranch = deliveryBranch;
        this.checkbookTypeId = checkbookTypeId;
        this.quantity = quantity;
        this.name = name;
        // Operation id and deferred date are passed to the parent unchanged, including a null date
        // when nothing is deferred.
        setOperationId(operationId);
        setStoreAndForwardDate(storeAndForwardDate);
    }

    public RequestChequesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String accountNumber, String accountCurrency, String deliveryBranch, String checkbookTypeId, Integer quantity, String name, String operationId, Date storeAndForwardDate) {
        super(version, extendedPropertiesList, headers);
        setAccountNumber(accountNumber);
        this.accountCurrency = accountCurrency;
        this.deliveryBranch = deliveryBranch;
        this.checkbookTypeId = checkbookTypeId;
        this.quantity = quantity;
        this.name = name;
        setOperationId(operationId);
        setStoreAndForwardDate(storeAndForwardDate);
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getCheckbookTypeId() {
        return checkbookTypeId;
    }

    public String getDeliveryBranch() {
        return deliveryBranch;
    }

    public String getName() {
        return name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    /**
     * Only the five fields declared in this class are printed; the account number, operation id
     * and date held by the parent are not part of this text.
     */
    @Override
    public String toString() {
        return "RequestChequesInput{" +
                "accountCurrency='" + accountCurrency + '\'' +
                ", deliveryBranch='" + deliveryBranch + '\'' +
                ", checkbookTypeId='" + checkbookTypeId + '\'' +
                ", quantity=" + quantity +
                ", name='" + name + '\'' +
                '}';
    }
}
