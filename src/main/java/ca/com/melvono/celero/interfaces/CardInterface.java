package ca.com.melvono.celero.interfaces;

import java.io.Serializable;

/**
 * Told the id of the card the product details show.
 */
public interface CardInterface extends Serializable {

    void onGetCardId(String cardId);
}
