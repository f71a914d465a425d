package ca.com.melvono.celero.interfaces;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

/**
 * Told what happened to the favourites of a list: one chosen, changed or deleted, or the
 * favourites menu closed.
 */
public interface FavouritesInterface {

    void onFavouriteSelect(Favourite favourite);

    void onFavouriteUpdate(Favourite favourite);

    void onFavouriteDelete();

    void onMenuFavouriteClose(boolean needUpdate);
}
