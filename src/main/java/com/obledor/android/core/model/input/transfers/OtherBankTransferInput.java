/*
 * Transfer request that keeps the destination, either account number or IBAN, and the amount in
 * its own fields. The source account and currency go into BaseTransactionInput through its setters
 * from within each constructor.
 */
package com.obledor.android.core.model.input.transfers;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Transfer to another bank, by account number or IBAN. Account, currency, operation id, deferred
 * date and the workflow data are held by BaseTransactionInput.
 */
public class OtherBankTransferInput extends BaseTransactionInput {

    /**
     * Both destination fields are stored as given; nothing in this class picks one or checks that
     * the other is empty.
     */
    private String destinationAccountNumber;
    private String destinationIban;
    /**
     * Kept as text; no parsing or rounding happens in this class.
     */
    private String amount;

    public OtherBankTransferInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber, String destinationAccountNumber, String destinationIban, String amount, String currency) {
        super(version, extendedPropertiesList);
        // accountNumber and currency are private to the base class, hence the setter calls instead
        // of field assignment.
        setAccountNumber(accountNumber);
        this.destinationAccountNumber = destinationAccountNumber;
        this.destinationIban = destinationIban;
        this.amount = amount;
        setCurrency(currency);
    }

    public OtherBankTransferInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String accountNumber, String destinationAccountNumber, String destinationIban, String amount, String currency) {
        super(version, extendedPropertiesList, headers);
        setAccountNumber(accountNumber);
        this.destinationAccountNumber = destinationAccountNumber;
        this.destinationIban = destinationIban;
        this.amount = amount;
        setCurrency(currency);
    }

    public String getAmount() {
        return amount;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public String getDestinationIban() {
        return destinationIban;
    }

    /**
     * Prints only the destination and amount; the source account and currency held by the base
     * class are left out.
     */
    @Override
    public String toString() {
        return "OtherBankTransferInput{" +
                "destinationAccountNumber='" + destinationAccountNumber + '\'' +
                ", destinationIban='" + destinationIban + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
