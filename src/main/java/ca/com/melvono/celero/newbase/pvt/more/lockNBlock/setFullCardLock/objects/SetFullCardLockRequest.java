/*
 * Holds a card number and a full-lock flag that Gson writes under the keys CardNumber and
 * FullLock; both values are set once, in the constructor.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setFullCardLock.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetFullCardLockRequest implements Serializable {
    @SerializedName("CardNumber")
    private final String cardNumber;
    @SerializedName("FullLock")
    private final boolean fullLock;

    public SetFullCardLockRequest(String cardId, boolean locked) {
        this.cardNumber = cardId;
        this.fullLock = locked;
    }
}
