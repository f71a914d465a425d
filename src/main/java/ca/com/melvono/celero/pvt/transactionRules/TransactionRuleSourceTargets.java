/*
 * Gson model pairing one source product with the destination products listed as available for it.
 * Missing JSON keys leave the fields null, and the getter returns the stored list uncopied.
 */
package ca.com.melvono.celero.pvt.transactionRules;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

class TransactionRuleSourceTargets implements Serializable {

    @SerializedName("AvailableDestinationProducts")
    private List<String> availableDestinationProducts;
    @SerializedName("SourceProduct")
    private String sourceProduct;

    List<String> getAvailableDestinationProducts() {
        return availableDestinationProducts;
    }

    String getSourceProduct() {
        return sourceProduct;
    }
}
