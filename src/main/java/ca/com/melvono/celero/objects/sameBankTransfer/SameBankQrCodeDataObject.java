/*
 * Payload of a same-bank transfer QR code: target account number, currency, description and
 * amount, all kept as strings and mapped to JSON keys by SerializedName. SameBankQrCodeObject
 * wraps one of these under "Data" next to the operation name.
 */
package ca.com.melvono.celero.objects.sameBankTransfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SameBankQrCodeDataObject implements Serializable {

    @SerializedName(value = "AccountNumber")
    String accountNumber;

    @SerializedName(value = "Currency")
    String currency;

    @SerializedName(value = "PaymentDescription")
    String paymentDescription;

    /**
     * The amount is a String, so it is written to JSON as quoted text, e.g. "12.50", and nothing
     * here checks that it is numeric.
     */
    @SerializedName(value = "PaymentAmount")
    String paymentAmount;

    /**
     * Takes arguments in the order account, currency, description, amount; all are Strings, so
     * swapped arguments compile without error.
     */
    public SameBankQrCodeDataObject(String accountNumber, String currency, String paymentDescription, String paymentAmount) {
        this.accountNumber = accountNumber;
        this.currency = currency;
        this.paymentDescription = paymentDescription;
        this.paymentAmount = paymentAmount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    @Override
    public String toString() {
        // Example: account "123", currency "CAD", description null and amount "10" give
        // SameBankQrCodeDataObject{accountNumber='123', currency='CAD', paymentDescription='null',
        // paymentAmount='10'}.
        return "SameBankQrCodeDataObject{" +
                "accountNumber='" + accountNumber + '\'' +
                ", currency='" + currency + '\'' +
                ", paymentDescription='" + paymentDescription + '\'' +
                ", paymentAmount='" + paymentAmount + '\'' +
                '}';
    }
}
