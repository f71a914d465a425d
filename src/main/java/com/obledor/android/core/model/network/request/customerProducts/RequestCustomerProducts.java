/*
 * Asks for a customer's products filtered by numeric type tags, which are sent as a list under the
 * key types. The tag constants name each product type, and ALL_TYPES_OF_PRODUCTS bundles six of
 * them for callers that want a broad list.
 */
package com.obledor.android.core.model.network.request.customerProducts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestCustomerProducts extends RequestObject implements Serializable {

    public static final int SAVING_ACCOUNT_TAG = 1;
    public static final int CREDIT_CARD_TAG = 2;
    public static final int DEBIT_CARD_TAG = 3;
    public static final int CHEQUEBOOK_TAG = 8;
    public static final int LOAN_TAG = 12;
    public static final int TERM_DEPOSIT_TAG = 17;
    public static final int CURRENT_ACCOUNT_TAG = 18;
    public static final int PREPAID_CARD_TAG = 19;

    /**
     * Double brace initialization builds an anonymous ArrayList subclass. The list is public,
     * non-final and mutable, so any change to it is seen by every later user. It leaves out
     * CHEQUEBOOK_TAG and TERM_DEPOSIT_TAG and puts CURRENT_ACCOUNT_TAG first.
     */
    public static ArrayList<Integer> ALL_TYPES_OF_PRODUCTS = new ArrayList<Integer>() {
        {
            add(CURRENT_ACCOUNT_TAG);
            add(SAVING_ACCOUNT_TAG);
            add(DEBIT_CARD_TAG);
            add(CREDIT_CARD_TAG);
            add(PREPAID_CARD_TAG);
            add(LOAN_TAG);
        }
    };
    private static final long serialVersionUID = 3718608617669294805L;

    @SerializedName("types")
    private List<Integer> types;

    /**
     * The list is stored by reference, not copied, so passing ALL_TYPES_OF_PRODUCTS ties this
     * request to that shared list.
     */
    public RequestCustomerProducts(List<ExtendedPropertie> extendedProperties, List<Integer> types) {
        super(extendedProperties);
        this.types = types;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    @Override
    public String toString() {
        return "RequestCustomerProducts{" +
                "types=" + types +
                '}';
    }
}
