/*
 * Request body holding a transaction id and a string-to-string label map, which Gson writes under
 * "Labels" and "TransactionId" next to the fields inherited from BaseInput. Each of the three
 * constructors forwards to a matching BaseInput constructor and then sets the same two fields.
 */
package ca.com.melvono.celero.pvt.transactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SendEmailTokenInput extends BaseInput implements Serializable {

    /**
     * The map is kept as passed, not copied, so later changes by the caller show up in the
     * serialized body.
     */
    @SerializedName("Labels")
    private HashMap<String, String> hashMapForSmsToken;

    @SerializedName("TransactionId")
    private int transactionId;

    /**
     * Uses BaseInput's no-argument constructor, so any session type, extended properties or extra
     * map stay at BaseInput's defaults.
     */
    public SendEmailTokenInput(int transactionId, HashMap<String, String> hashMapForSmsToken){
        super();
        this.transactionId = transactionId;
        this.hashMapForSmsToken = hashMapForSmsToken;
    }

    public SendEmailTokenInput(Integer sessionType, List<ExtendedPropertie> extendedProperties, int transactionId, HashMap<String, String> hashMapForSmsToken){
        super(sessionType, extendedProperties);
        this.transactionId = transactionId;
        this.hashMapForSmsToken = hashMapForSmsToken;
    }

    /**
     * The first map goes to BaseInput; only the last one becomes the "Labels" map.
     */
    public SendEmailTokenInput(Integer sessionType, List<ExtendedPropertie> extendedProperties, HashMap<String, String> map, int transactionId, HashMap<String, String> hashMapForSmsToken){
        super(sessionType, extendedProperties, map);
        this.transactionId = transactionId;
        this.hashMapForSmsToken = hashMapForSmsToken;
    }

    public HashMap<String, String> getHashMapForSmsToken() {
        return hashMapForSmsToken;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setHashMapForSmsToken(HashMap<String, String> hashMapForSmsToken) {
        this.hashMapForSmsToken = hashMapForSmsToken;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }
}
