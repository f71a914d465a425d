/*
 * Carries the id of the customer favorite to delete, together with the version and extended
 * properties passed to BaseInput.
 */
package com.obledor.android.core.model.input.favouritesManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class DeleteCustomerFavoriteInput extends BaseInput {

    private String favoriteId;

    /**
     * This class has no headers constructor, and the id is kept unchanged, null included, with no
     * setter to change it later.
     */
    public DeleteCustomerFavoriteInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String favoriteId) {
        super(version, extendedPropertiesList);
        this.favoriteId = favoriteId;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    @Override
    public String toString() {
        return "DeleteCustomerFavoriteInput{" +
                "favoriteId='" + favoriteId + '\'' +
                '}';
    }
}
