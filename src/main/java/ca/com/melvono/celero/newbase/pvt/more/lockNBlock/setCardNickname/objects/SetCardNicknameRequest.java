/*
 * Request body for a nickname change, which Gson writes as CardNumber and Nickname. It implements
 * Serializable, so instances can also pass through Java serialization.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardNickname.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetCardNicknameRequest implements Serializable {
    @SerializedName("CardNumber")
    private final String cardNumber;
    @SerializedName("Nickname")
    private final String nickname;

    public SetCardNicknameRequest(String cardNumber, String nickname) {
        this.cardNumber = cardNumber;
        this.nickname = nickname;
    }

}
