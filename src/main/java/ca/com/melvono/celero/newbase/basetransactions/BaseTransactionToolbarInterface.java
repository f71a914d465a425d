/*
 * Toolbar click callbacks that a transaction step receives from its hosting manager.
 */
package ca.com.melvono.celero.newbase.basetransactions;

public interface BaseTransactionToolbarInterface {
    void onFavouriteSelectClick();
    void onAddContactClick();
    void onCloseFavouriteClick();
}
