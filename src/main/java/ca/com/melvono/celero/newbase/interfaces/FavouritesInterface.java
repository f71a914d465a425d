package ca.com.melvono.celero.newbase.interfaces;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

/**
 * Told which favourite of a list was chosen.
 */
public interface FavouritesInterface {

    void onFavouriteSelect(Favourite favourite);
}
