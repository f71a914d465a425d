/*
 * Wraps one LoyaltyCard for a card management call and passes version, extended properties and
 * optional headers to BaseInput. The card is set only by a constructor and read through
 * getLoyaltyCard.
 */
package com.obledor.android.core.model.input.loyaltyCards;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;

import java.util.HashMap;
import java.util.List;

public class LoyaltyCardsManagementInput extends BaseInput {

    /**
     * Held by reference: the getter returns the very object passed in, so edits to it on either
     * side are shared.
     */
    private LoyaltyCard loyaltyCard;

    public LoyaltyCardsManagementInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, LoyaltyCard loyaltyCard) {
        super(version, extendedPropertiesList);
        this.loyaltyCard = loyaltyCard;
    }

    public LoyaltyCardsManagementInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, LoyaltyCard loyaltyCard) {
        super(version, extendedPropertiesList, headers);
        this.loyaltyCard = loyaltyCard;
    }

    public LoyaltyCard getLoyaltyCard() {
        return loyaltyCard;
    }

    @Override
    public String toString() {
        return "LoyaltyCardsManagementInput{" +
                "loyaltyCard=" + loyaltyCard +
                '}';
    }
}
