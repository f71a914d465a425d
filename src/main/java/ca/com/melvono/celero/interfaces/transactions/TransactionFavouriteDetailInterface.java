package ca.com.melvono.celero.interfaces.transactions;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

/**
 * Told which favourite the user chose to fill a transaction with.
 */
public interface TransactionFavouriteDetailInterface {

    void onFavouriteSelect(Favourite favourite);
}
