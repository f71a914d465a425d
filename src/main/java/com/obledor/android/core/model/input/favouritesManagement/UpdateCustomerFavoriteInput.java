/*
 * Holds the changes for one customer favourite, which are its id plus a new image, name and
 * visibility, set once in the constructor and read through getters.
 */
package com.obledor.android.core.model.input.favouritesManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class UpdateCustomerFavoriteInput extends BaseInput {

    private String favouriteId;
    private String image;
    private String name;
    /**
     * A boxed Boolean, so visibility has three states, and isVisible() returns a null here
     * unchanged.
     */
    private Boolean isVisible;

    public UpdateCustomerFavoriteInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String favouriteId, String image, String name, Boolean isVisible) {
        super(version, extendedPropertiesList);
        this.favouriteId = favouriteId;
        this.image = image;
        this.name = name;
        this.isVisible = isVisible;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a Boolean, not a boolean, so testing it directly in an if statement throws a
     * NullPointerException when the field is null.
     */
    public Boolean isVisible() {
        return isVisible;
    }

    @Override
    public String toString() {
        return "UpdateCustomerFavoriteInput{" +
                "favouriteId='" + favouriteId + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", isVisible=" + isVisible +
                '}';
    }
}
