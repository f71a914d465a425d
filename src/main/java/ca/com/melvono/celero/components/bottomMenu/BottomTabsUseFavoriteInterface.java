/*
 * Callback for a chosen favourite; extending Serializable lets it be stored with
 * Bundle.putSerializable.
 */
package ca.com.melvono.celero.components.bottomMenu;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;

public interface BottomTabsUseFavoriteInterface extends Serializable {
    void onUseFavouriteClick(Favourite favourite);
}
