/*
 * Identifies the favorite to delete by its favoritId, written under the JSON key of the same name,
 * with the extended properties passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.favoritesManagement;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestDeleteCustomerFavorite extends RequestObject {

    @SerializedName("favoritId")
    private String favoritId;

    /**
     * The id is stored without checks; a null id stays null unless the setter replaces it.
     */
    public RequestDeleteCustomerFavorite(List<ExtendedPropertie> extendedProperties, String favoritId) {
        super(extendedProperties);
        this.favoritId = favoritId;
    }

    public String getFavoritId() {
        return favoritId;
    }

    public void setFavoritId(String favoritId) {
        this.favoritId = favoritId;
    }

    @Override
    public String toString() {
        return "RequestDeleteCustomerFavorite{" +
                "favoritId='" + favoritId + '\'' +
                '}';
    }
}
