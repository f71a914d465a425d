/*
 * Parsed body of the autodeposit lookup, which Gson fills from the JSON keys Items, LegalName,
 * Message and Success. Success is a primitive, so it reads false when the key is absent. The other
 * fields stay null in that case. setLegalName lets a caller overwrite the parsed name.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.io.Serializable;
import java.util.List;

public class IsAutodepositContactResponse implements Serializable {

    @SerializedName("Items")
    private List<GenericItem> Items;

    @SerializedName("LegalName")
    private String legalName;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Success")
    private boolean Success;


    public List<GenericItem> getItems() {
        return Items;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }
}
