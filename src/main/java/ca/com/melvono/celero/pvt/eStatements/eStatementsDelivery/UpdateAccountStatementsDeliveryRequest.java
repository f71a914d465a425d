/*
 * Carries a list of EStatementsDelivery entries, serialized by Gson under
 * "AccountStatementsDeliveryList".
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UpdateAccountStatementsDeliveryRequest implements Serializable {

    @SerializedName("AccountStatementsDeliveryList")
    private List<EStatementsDelivery> accountStatementsDeliveryList;

    /**
     * Stores the caller's list itself, not a copy.
     */
    public UpdateAccountStatementsDeliveryRequest(List<EStatementsDelivery> accountStatementsDeliveryList) {
        this.accountStatementsDeliveryList = accountStatementsDeliveryList;
    }
}
