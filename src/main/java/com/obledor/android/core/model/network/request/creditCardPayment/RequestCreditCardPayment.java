/*
 * Builds the request body for a credit card payment, either from separate values or by copying
 * them out of a CreditCardPaymentInput. The values are held in fields that Gson writes under the
 * JSON keys given by each @SerializedName. Extended properties go to the RequestObject constructor
 * and every other value stays in this class. A Schedule is built only when the input carries a
 * schedule input.
 */
package com.obledor.android.core.model.network.request.creditCardPayment;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.creditCards.payments.CreditCardPaymentInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCreditCardPayment extends RequestObject implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances written by Java serialization with
     * the old value unreadable.
     */
    private static final long serialVersionUID = -4447113692435971173L;

    @SerializedName("CardNumber")
    private String cardNumber;

    @SerializedName("AssociatedCurrentAccount")
    private String associatedCurrentAccount;

    /**
     * The amount is kept as a String, so no number parsing or rounding happens in this class and
     * the caller's text is kept as given.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Schedule")
    private Schedule schedule;

    /**
     * Stores every argument unchanged with no null checks, so a null schedule or amount simply
     * stays null.
     */
    public RequestCreditCardPayment(List<ExtendedPropertie> extendedProperties, String cardNumber, String associatedCurrentAccount, String amount, String currency, Schedule schedule) {
        super(extendedProperties);
        this.cardNumber = cardNumber;
        this.associatedCurrentAccount = associatedCurrentAccount;
        this.amount = amount;
        this.currency = currency;
        this.schedule = schedule;
    }

    public RequestCreditCardPayment(CreditCardPaymentInput creditCardPaymentInput) {
        super(creditCardPaymentInput.getExtendedProperties());
        this.cardNumber = creditCardPaymentInput.getCardNumber();
        this.associatedCurrentAccount = creditCardPaymentInput.getAssociatedCurrentAccount();
        this.amount = creditCardPaymentInput.getAmount();
        this.currency = creditCardPaymentInput.getCurrency();

        // This guard keeps a missing schedule input away from the Schedule constructor; in that
        // case schedule keeps its default of null.
        if (creditCardPaymentInput.getScheduleInput() != null)
            this.schedule = new Schedule(creditCardPaymentInput.getScheduleInput());
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getAssociatedCurrentAccount() {
        return associatedCurrentAccount;
    }

    public void setAssociatedCurrentAccount(String associatedCurrentAccount) {
        this.associatedCurrentAccount = associatedCurrentAccount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        // The text lists only the four string fields; extended properties and schedule are not
        // part of it.
        return "RequestCreditCardPayment{" +
                "cardNumber='" + cardNumber + '\'' +
                ", associatedCurrentAccount='" + associatedCurrentAccount + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
