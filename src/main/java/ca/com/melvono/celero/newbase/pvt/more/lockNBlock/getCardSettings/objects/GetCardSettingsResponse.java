/*
 * Gson wrapper for the card-settings reply. getCardSettings returns null when the JSON has no
 * CardSettings key.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCardSettingsResponse implements Serializable {

    @SerializedName("CardSettings")
    private CardSettings cardSettings;

    public CardSettings getCardSettings() {
        return cardSettings;
    }
}
