/*
 * Wraps one LoyaltyCardCategory for a category management call, with version, extended properties
 * and optional headers handed to BaseInput. The category is set only by a constructor.
 */
package com.obledor.android.core.model.input.loyaltyCards;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;

import java.util.HashMap;
import java.util.List;

public class LoyaltyCardCategoriesManagementInput extends BaseInput {

    /**
     * The caller's object is stored by reference, so changes made to it after construction are
     * visible through getLoyaltyCardCategory.
     */
    private LoyaltyCardCategory loyaltyCardCategory;

    public LoyaltyCardCategoriesManagementInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, LoyaltyCardCategory loyaltyCardCategory) {
        super(version, extendedPropertiesList);
        this.loyaltyCardCategory = loyaltyCardCategory;
    }

    public LoyaltyCardCategoriesManagementInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, LoyaltyCardCategory loyaltyCardCategory) {
        super(version, extendedPropertiesList, headers);
        this.loyaltyCardCategory = loyaltyCardCategory;
    }

    public LoyaltyCardCategory getLoyaltyCardCategory() {
        return loyaltyCardCategory;
    }

    @Override
    public String toString() {
        // The category is printed through its own toString, or as null when none was given.
        return "LoyaltyCardCategoriesManagementInput{" +
                "loyaltyCardCategory=" + loyaltyCardCategory +
                '}';
    }
}
