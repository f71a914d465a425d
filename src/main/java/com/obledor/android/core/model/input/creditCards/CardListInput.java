/*
 * Request model for listing cards, holding one flag beside the version and extended properties
 * passed to BaseInput; there is no constructor taking headers.
 */
package com.obledor.android.core.model.input.creditCards;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class CardListInput extends BaseInput {

    /**
     * Boxed, so besides true and false it may be left null.
     */
    private Boolean showOnlyActive;

    public CardListInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Boolean showOnlyActive) {
        super(version, extendedPropertiesList);
        this.showOnlyActive = showOnlyActive;
    }

    public Boolean getShowOnlyActive() {
        return showOnlyActive;
    }

    @Override
    public String toString() {
        return "CardListInput{" +
                "showOnlyActive=" + showOnlyActive +
                '}';
    }
}
