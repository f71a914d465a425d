package ca.com.melvono.celero.interfaces;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;

/**
 * Told which action the user chose on a favourite of a list.
 */
public interface FavouriteDetailInterface extends Serializable {

    void onUseButtonClick(Favourite favourite);

    void onEditButtonClick(Favourite favourite);

    void onDeleteButtonClick(Favourite favourite);
}
