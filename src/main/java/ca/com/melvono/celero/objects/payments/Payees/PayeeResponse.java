/*
 * Wraps the "Payees" list of PayeeObject entries from a response.
 */
package ca.com.melvono.celero.objects.payments.Payees;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayeeResponse implements Serializable {

    @SerializedName("Payees")
    private List<PayeeObject> payeeObjectList;

    /**
     * The constructor and setter keep the caller's list reference without copying, so later edits
     * to that list show through getPayeeObjectList.
     */
    public PayeeResponse(List<PayeeObject> payeeObjectList) {
        this.payeeObjectList = payeeObjectList;
    }

    public List<PayeeObject> getPayeeObjectList() {
        return payeeObjectList;
    }

    public void setPayeeObjectList(List<PayeeObject> payeeObjectList) {
        this.payeeObjectList = payeeObjectList;
    }
}
