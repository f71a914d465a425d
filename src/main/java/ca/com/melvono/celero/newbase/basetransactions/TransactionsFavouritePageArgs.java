package ca.com.melvono.celero.newbase.basetransactions;

import ca.com.melvono.celero.interfaces.transactions.TransactionFavouriteDetailInterface;

import java.io.Serializable;

/**
 * Page arguments of the favourites page opened from a transaction: who is told the chosen
 * favourite, and the transaction whose favourites are listed. The listener is transient, so it
 * does not survive serialization.
 */
public class TransactionsFavouritePageArgs implements Serializable {

    private final transient TransactionFavouriteDetailInterface transactionFavouriteDetailInterface;
    private final int transactionId;

    public TransactionsFavouritePageArgs(TransactionFavouriteDetailInterface transactionFavouriteDetailInterface, int transactionId) {
        this.transactionFavouriteDetailInterface = transactionFavouriteDetailInterface;
        this.transactionId = transactionId;
    }

    public TransactionFavouriteDetailInterface getTransactionFavouriteDetailInterface() {
        return transactionFavouriteDetailInterface;
    }

    public int getTransactionId() {
        return transactionId;
    }
}
