package ca.com.melvono.celero.interfaces.transactions;

/**
 * Asks the transaction step to send the SMS token again.
 */
public interface ResendSmsTokenInterface {

    void onResendSmsToken();
}
