/*
 * Asks for the detail of one favorite, identified by a single id, with the extended properties
 * passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.favorites;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestFavoriteDetail extends RequestObject implements Serializable {

    private static final long serialVersionUID = 4157608943016106348L;
    /**
     * The field is named favoriteId but its JSON key is "favoritId". Gson writes the key, not the
     * field name, so that spelling must stay for the JSON to remain the same.
     */
    @SerializedName("favoritId")
    private String favoriteId;

    public RequestFavoriteDetail(List<ExtendedPropertie> extendedProperties, String selectedFavoriteId) {
        super(extendedProperties);
        this.favoriteId = selectedFavoriteId;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    @Override
    public String toString() {
        return "RequestFavoriteDetail{" +
                "favoriteId='" + favoriteId + '\'' +
                '}';
    }
}
