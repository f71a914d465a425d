/*
 * Holds filters for a customer's product list: type ids, status ids, a visibility flag and a
 * transaction id, with the common version and extended properties passed to BaseInput. There is a
 * single constructor and it takes no headers. The lists are typed as ArrayList, so callers must
 * build ArrayList instances rather than any List.
 */
package com.obledor.android.core.model.input.products;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters for the customer's products: product types, statuses, visibility, the transaction they
 * are picked for and currencies.
 */
public class ProductsInput extends BaseInput {

    private ArrayList<Integer> productsTypes;
    private ArrayList<Integer> productStatus;
    /**
     * A boxed Boolean, so null is a third state alongside true and false.
     */
    private Boolean productVisible;
    private Integer transactionId;
    private ArrayList<String> currencies;

    /**
     * The lists are stored by reference, and a null list is accepted and printed as null by
     * toString.
     */
    public ProductsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, ArrayList<Integer> productsTypes, ArrayList<Integer> productStatus, Boolean productVisible, Integer transactionId) {
        super(version, extendedPropertiesList);
        this.productsTypes = productsTypes;
        this.productStatus = productStatus;
        this.productVisible = productVisible;
        this.transactionId = transactionId;
    }

    public ArrayList<String> getCurrencies() {
        return currencies;
    }

    public ArrayList<Integer> getProductStatus() {
        return productStatus;
    }

    public Boolean getProductVisible() {
        return productVisible;
    }

    public ArrayList<Integer> getProductsTypes() {
        return productsTypes;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    @Override
    public String toString() {
        return "ProductsInput{" +
                "productsTypes=" + productsTypes +
                ", productStatus=" + productStatus +
                ", productVisible=" + productVisible +
                ", transactionId=" + transactionId +
                ", currencies=" + currencies +
                '}';
    }
}
