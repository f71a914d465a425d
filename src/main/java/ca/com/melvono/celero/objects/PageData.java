/*
 * Holds the inputs a page is opened with. Each field starts null and is filled only by the
 * constructor the caller picks: the no-argument one sets nothing, the map one only otherData, the
 * Integer one only productType, and the five-argument one all but selectedProduct and productType.
 * Afterwards only favourite, selectedProductNumber, otherData and selectedProduct can change,
 * through their setters. A reader must expect null in any field the chosen constructor left out.
 */
package ca.com.melvono.celero.objects;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Data handed to a page when it is opened: the product it is about, a favourite, operation or
 * cart item to replay, and any other values by key.
 */
public class PageData implements Serializable {

    private Operation operation;
    private Favourite favourite;
    private String selectedProductNumber;
    private CartTransactionItem cartTransactionItem;
    /**
     * Values are typed Object, so anything stored here must itself be Serializable for a PageData
     * to serialize.
     */
    private HashMap<String, Object> otherData;
    private CustomerProduct selectedProduct;
    /**
     * Only the Integer constructor sets this, and there is no setter, so it is null for pages
     * built any other way.
     */
    private Integer productType;

    public PageData() {
    }

    public PageData(HashMap<String, Object> otherData) {
        this.otherData = otherData;
    }

    public PageData(Integer productType) {
        this.productType = productType;
    }

    /**
     * Leaves selectedProduct and productType null; selectedProduct can be added later through its
     * setter.
     */
    public PageData(Operation operation, Favourite favourite, String selectedProductNumber,
                    CartTransactionItem cartTransactionItem, HashMap<String, Object> otherData) {
        this.operation = operation;
        this.favourite = favourite;
        this.selectedProductNumber = selectedProductNumber;
        this.cartTransactionItem = cartTransactionItem;
        this.otherData = otherData;
    }

    public Operation getOperation() {
        return operation;
    }

    public Favourite getFavourite() {
        return favourite;
    }

    public void setFavourite(Favourite favourite) {
        this.favourite = favourite;
    }

    public String getSelectedProductNumber() {
        return selectedProductNumber;
    }

    public void setSelectedProductNumber(String selectedProductNumber) {
        this.selectedProductNumber = selectedProductNumber;
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }

    /**
     * Returns the map itself, so changes made through it show in this PageData.
     */
    public HashMap<String, Object> getOtherData() {
        return otherData;
    }

    public void setOtherData(HashMap<String, Object> otherData) {
        this.otherData = otherData;
    }

    public CustomerProduct getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(CustomerProduct selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public Integer getProductType() {
        return productType;
    }
}
