/*
 * Request body for the card-limit call. Gson writes the three fields under the keys CardNumber,
 * Limit and LimitType. The fields are final and have no getters.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.objects;

import com.google.gson.annotations.SerializedName;

public class SetCardLimitRequest {

    @SerializedName("CardNumber")
    private final String cardNumber;

    @SerializedName("Limit")
    private final int limit;

    @SerializedName("LimitType")
    private final String limitType;

    public SetCardLimitRequest(String cardNumber, int limit, String limitType) {
        this.cardNumber = cardNumber;
        this.limit = limit;
        this.limitType = limitType;
    }

}
