/*
 * Maps a loyalty card's identifier and its category id, both as UUID values that Gson converts
 * from JSON strings. The card id can only be read, while the category can also be replaced.
 */
package com.obledor.android.core.model.network.objects.loyaltyCards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class LoyaltyCard implements Serializable {

    @SerializedName("LoyaltyCardUUID")
    private UUID loyaltyCardUUID;

    @SerializedName("CategoryId")
    private UUID categoryId;

    public UUID getLoyaltyCardUUID() {
        return loyaltyCardUUID;
    }

    public UUID getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(UUID categoryId) {
        this.categoryId = categoryId;
    }
}
