/*
 * Request body for the card-settings call. Gson writes its only field under the key CardNumber,
 * and because the field is final a request cannot change once built.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCardSettingsRequest implements Serializable {

    @SerializedName("CardNumber")
    private final String cardNumber;

    public GetCardSettingsRequest(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
