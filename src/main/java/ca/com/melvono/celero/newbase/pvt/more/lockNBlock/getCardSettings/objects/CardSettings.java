/*
 * Gson model of the card-settings payload: the lock categories, the card's nickname and a nickname
 * flag, exposed read-only through getters.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardSettings {

    @SerializedName("LockCategoryList")
    private ArrayList<LockCategoryList> lockCategoryLists;

    @SerializedName("Nickname")
    private String nickname;

    @SerializedName("IsNicknameTransactionActive")
    private Boolean isNicknameTransactionActive;

    public ArrayList<LockCategoryList> getLockCategoryLists() {
        return lockCategoryLists;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the boxed Boolean as parsed. It is null when the JSON lacks the key, so callers must
     * check it before unboxing.
     */
    public Boolean isNicknameTransactionActive() {
        return isNicknameTransactionActive;
    }
}
