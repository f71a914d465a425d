package ca.com.melvono.celero.newbase.interfaces;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

/**
 * Told what happened to the favourites of a list: one chosen, changed or deleted, or the
 * favourites menu closed (shouldRefresh asks for the list to be loaded again).
 */
public interface FavouritesInterface {

    void onFavouriteSelect(Favourite favourite);

    void onFavouriteUpdate(Favourite updatedFavourite);

    void onFavouriteDelete();

    void onMenuFavouriteClose(boolean shouldRefresh);
}
