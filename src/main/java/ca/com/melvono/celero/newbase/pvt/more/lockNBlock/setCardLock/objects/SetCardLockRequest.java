/*
 * Carries the fields of a card lock request, which Gson writes out under the capitalized keys in
 * each annotation. The three-argument constructor leaves merchants and provinces null. Gson omits
 * null fields unless it is configured otherwise, so a request built that way sends neither key.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.objects;

import com.google.gson.annotations.SerializedName;

public class SetCardLockRequest {

    @SerializedName("CardNumber")
    private final String cardNumber;
    @SerializedName("Lock")
    private final boolean Lock;
    @SerializedName("LockTypes")
    private final String[] lockTypes;
    @SerializedName("Merchants")
    private String[] merchants;
    @SerializedName("Provinces")
    private String[] provinces;

    public SetCardLockRequest(String cardNumber, boolean aLock, String[] lockTypes) {
        this.cardNumber = cardNumber;
        Lock = aLock;
        this.lockTypes = lockTypes;
    }

    public SetCardLockRequest(String cardNumber, boolean aLock, String[] lockTypes, String [] merchants, String [] provinces) {
        this.cardNumber = cardNumber;
        this.Lock = aLock;
        this.lockTypes = lockTypes;
        this.merchants = merchants;
        this.provinces = provinces;
    }
}
