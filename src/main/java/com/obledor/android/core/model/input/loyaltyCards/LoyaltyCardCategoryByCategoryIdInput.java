/*
 * Holds the UUID of one loyalty card category for a lookup by id and passes version, extended
 * properties and optional headers to BaseInput.
 */
package com.obledor.android.core.model.input.loyaltyCards;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class LoyaltyCardCategoryByCategoryIdInput extends BaseInput {

    /**
     * UUID is immutable, so this value cannot change once set, unlike the object-typed fields of
     * the other card inputs.
     */
    private UUID categoryId;

    public LoyaltyCardCategoryByCategoryIdInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, UUID categoryId) {
        super(version, extendedPropertiesList);
        this.categoryId = categoryId;
    }

    public LoyaltyCardCategoryByCategoryIdInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, UUID categoryId) {
        super(version, extendedPropertiesList, headers);
        this.categoryId = categoryId;
    }

    public UUID getCategoryId() {
        return categoryId;
    }

    @Override
    public String toString() {
        // UUID.toString gives the 36-character hyphenated hex form, or null when no id was given.
        return "LoyaltyCardCategoryByCategoryIdInput{" +
                "categoryId=" + categoryId +
                '}';
    }
}
