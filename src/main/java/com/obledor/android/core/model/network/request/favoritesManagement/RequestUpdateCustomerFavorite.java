/*
 * Carries the changes to one customer favorite, identified by favoritId together with
 * customerNumber, with a new image, name and visibility flag, plus the extended properties passed
 * to RequestObject. Unlike the insert and delete requests in this package, its JSON keys start
 * with a capital letter, and Gson writes them exactly as given.
 */
package com.obledor.android.core.model.network.request.favoritesManagement;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestUpdateCustomerFavorite extends RequestObject {


    @SerializedName("CustomerNumber")
    private String customerNumber;
    @SerializedName("FavoritId")
    private String favoritId;
    @SerializedName("Image")
    private String image;
    @SerializedName("Name")
    private String name;
    /**
     * Boolean wrapper, so visibility may be null as well as true or false.
     */
    @SerializedName("IsVisible")
    private Boolean isVisible;

    /**
     * All five values are stored as given, without checks.
     */
    public RequestUpdateCustomerFavorite(List<ExtendedPropertie> extendedProperties, String customerNumber,
                                         String favoritId, String image, String name, Boolean isVisible) {
        super(extendedProperties);
        this.customerNumber = customerNumber;
        this.favoritId = favoritId;
        this.image = image;
        this.name = name;
        this.isVisible = isVisible;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getFavoritId() {
        return favoritId;
    }

    public void setFavoritId(String favoritId) {
        this.favoritId = favoritId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getVisible() {
        return isVisible;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    @Override
    public String toString() {
        return "RequestUpdateCustomerFavorite{" +
                "customerNumber='" + customerNumber + '\'' +
                ", favoritId='" + favoritId + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", isVisible=" + isVisible +
                '}';
    }
}
