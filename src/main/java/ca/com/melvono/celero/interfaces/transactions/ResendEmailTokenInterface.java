package ca.com.melvono.celero.interfaces.transactions;

/**
 * Asks the transaction step to send the e-mail token again.
 */
public interface ResendEmailTokenInterface {

    void onResendEmailToken();
}
