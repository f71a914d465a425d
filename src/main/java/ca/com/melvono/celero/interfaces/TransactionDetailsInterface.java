package ca.com.melvono.celero.interfaces;

/**
 * Told the position of the transaction whose details are asked for.
 */
public interface TransactionDetailsInterface {

    void getTransactionPosition(int position);
}
