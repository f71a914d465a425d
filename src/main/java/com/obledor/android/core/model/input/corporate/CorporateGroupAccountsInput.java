/*
 * Request model that asks for one corporate group's accounts, narrowed by product status codes,
 * visibility, a transaction id and a list of currencies. Both constructors store the same five
 * values and differ only in whether a header map reaches BaseInput. The lists are kept by
 * reference and not copied, so the caller's list and this object share the same data.
 */
package com.obledor.android.core.model.input.corporate;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Corporate group whose accounts are listed, with the filters applied to them.
 */
public class CorporateGroupAccountsInput extends BaseInput {

    private String idGroup;
    /**
     * A list of status codes; null and an empty list are both stored as given, and this class does
     * not tell them apart.
     */
    private ArrayList<Integer> productStatus;
    /**
     * Boxed, so null is a third state next to true and false.
     */
    private Boolean productVisible;
    private Integer transactionId;
    private ArrayList<String> currencies;

    public CorporateGroupAccountsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String idGroup, ArrayList<Integer> productStatus, Boolean productVisible, Integer transactionId, ArrayList<String> currencies) {
        super(version, extendedPropertiesList);
        this.idGroup = idGroup;
        this.productStatus = productStatus;
        this.productVisible = productVisible;
        this.transactionId = transactionId;
        this.currencies = currencies;
    }

    public CorporateGroupAccountsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String idGroup, ArrayList<Integer> productStatus, Boolean productVisible, Integer transactionId, ArrayList<String> currencies) {
        super(version, extendedPropertiesList, headers);
        this.idGroup = idGroup;
        this.productStatus = productStatus;
        this.productVisible = productVisible;
        this.transactionId = transactionId;
        this.currencies = currencies;
    }

    public ArrayList<String> getCurrencies() {
        return currencies;
    }

    public String getIdGroup() {
        return idGroup;
    }

    public ArrayList<Integer> getProductStatus() {
        return productStatus;
    }

    public Boolean getProductVisible() {
        return productVisible;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    /**
     * The lists print through their own toString, for example [1, 2] for status codes 1 and 2, and
     * the flag prints as true, false or null.
     */
    @Override
    public String toString() {
        return "CorporateGroupAccountsInput{" +
                "idGroup='" + idGroup + '\'' +
                ", productStatus=" + productStatus +
                ", productVisible=" + productVisible +
                ", transactionId=" + transactionId +
                ", currencies=" + currencies +
                '}';
    }
}
