/*
 * Holds the customer product list that Gson reads from the CustomerProducts key; the getter
 * returns null if the key was missing.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class CoreProductCollection implements Serializable {
    @SerializedName("CustomerProducts")
    private List<CustomerProduct> customerProductList;

    public List<CustomerProduct> getCustomerProductList() {
        return customerProductList;
    }
}
