/*
 * Holds one customer product as read from JSON, with each field bound to its key by a Gson
 * @SerializedName annotation and exposed through plain getters and setters. Products compare by
 * the order field alone, so sorting a list of them puts the lowest order first. The nested
 * CoreProductStatus enum turns the integer codes carried in the status field into named states,
 * and falls back to INACTIVE for any code it does not know. Amounts such as balance stay as text,
 * so any arithmetic needs parsing by the caller.
 */
package com.obledor.android.core.model.network.objects.products;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerProduct implements Serializable, Comparable<CustomerProduct> {


    /**
     * Fixed so Java-serialized instances keep reading back; changing it makes bytes written with
     * the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3611985962696042030L;

    @SerializedName("Name")
    private String name;
    @SerializedName("Id")
    private String id;
    @SerializedName("Number")
    private String number;
    @SerializedName("DisplayNumber")
    private String displayNumber;
    @SerializedName("ExternalNumber")
    private String externalNumber;
    @SerializedName("Balance")
    private String balance;
    /**
     * The annotation string must match the key exactly as the server sends it, AvaibleBalance
     * included; the Java field name can change without affecting Gson.
     */
    @SerializedName("AvaibleBalance")
    private String avaibleBalance;
    @SerializedName("Currency")
    private String currency;
    /**
     * Type, order, default and visibility use wrapper types, so each is null when its key is
     * absent, and unboxing such a value throws NullPointerException.
     */
    @SerializedName("Type")
    private Integer type;
    @SerializedName("ProductOrder")
    private Integer productOrder;
    @SerializedName("IsDefault")
    private Boolean isDefault;
    @SerializedName("IsVisible")
    private Boolean isVisible;
    @SerializedName("RelatedAccount")
    private String relatedAccount;
    @SerializedName("Order")
    private Integer order;
    @SerializedName("BranchId")
    private String branchId;
    @SerializedName("Status")
    private Integer status;
    /**
     * Starts as an empty mutable list, so a product built with the no-argument constructor has a
     * list to read or add to; a setter or the full constructor can replace it, with null as well.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties = new ArrayList<>();

    /**
     * Gson can use this no-argument constructor, which lets the extendedProperties initializer run
     * before the fields are filled.
     */
    public CustomerProduct() {
    }

    /**
     * Takes every field in declaration order; the list passed in is stored by reference, so later
     * changes to it show through this product.
     */
    public CustomerProduct(String name, String id, String number, String displayNumber, String externalNumber, String balance, String avaibleBalance, String currency, Integer type, Integer productOrder, Boolean isDefault, Boolean isVisible, String relatedAccount, Integer order, String branchId, Integer status, List<ExtendedPropertie> extendedProperties) {
        this.name = name;
        this.id = id;
        this.number = number;
        this.displayNumber = displayNumber;
        this.externalNumber = externalNumber;
        this.balance = balance;
        this.avaibleBalance = avaibleBalance;
        this.currency = currency;
        this.type = type;
        this.productOrder = productOrder;
        this.isDefault = isDefault;
        this.isVisible = isVisible;
        this.relatedAccount = relatedAccount;
        this.order = order;
        this.branchId = branchId;
        this.status = status;
        this.extendedProperties = extendedProperties;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }

    public String getExternalNumber() {
        return externalNumber;
    }

    public void setExternalNumber(String externalNumber) {
        this.externalNumber = externalNumber;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAvaibleBalance() {
        return avaibleBalance;
    }

    public void setAvaibleBalance(String avaibleBalance) {
        this.avaibleBalance = avaibleBalance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getProductOrder() {
        return productOrder;
    }

    public void setProductOrder(Integer productOrder) {
        this.productOrder = productOrder;
    }

    /**
     * Returns the wrapper, so a missing IsDefault value gives null rather than false.
     */
    public Boolean getDefault() {
        return isDefault;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public Boolean getVisible() {
        return isVisible;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    public String getRelatedAccount() {
        return relatedAccount;
    }

    public void setRelatedAccount(String relatedAccount) {
        this.relatedAccount = relatedAccount;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    /**
     * Sorts ascending by order only; productOrder is not consulted. With orders 1 and 3 the result
     * is negative, so 1 comes first. Both products need a non-null order, or NullPointerException
     * is thrown.
     */
    @Override
    public int compareTo(CustomerProduct another) {
        return this.order.compareTo(another.order);
    }

    @Override
    public String toString() {
        return "CustomerProduct{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", displayNumber='" + displayNumber + '\'' +
                ", externalNumber='" + externalNumber + '\'' +
                ", balance='" + balance + '\'' +
                ", avaibleBalance='" + avaibleBalance + '\'' +
                ", currency='" + currency + '\'' +
                ", type=" + type +
                ", productOrder=" + productOrder +
                ", isDefault=" + isDefault +
                ", isVisible=" + isVisible +
                ", relatedAccount='" + relatedAccount + '\'' +
                ", order=" + order +
                ", branchId='" + branchId + '\'' +
                ", extendedProperties=" + extendedProperties +
                '}';
    }

    /**
     * Ties each status name to the integer code used in the status field; INACTIVE, the first
     * constant, is also the fallback.
     */
    public enum CoreProductStatus {
        INACTIVE(0),
        ACTIVE(1),
        NEW(2),
        SUSPENDED(3),
        DISABLED(4),
        CANCELED(5);

        private int mValue;

        CoreProductStatus(int value) {
            mValue = value;
        }

        public int id() {
            return mValue;
        }

        /**
         * Scans values() in declaration order and returns the first match: fromId(3) gives
         * SUSPENDED, while fromId(9) or a negative id matches nothing and gives INACTIVE, so an
         * unknown code looks the same as a real 0.
         */
        public static CoreProductStatus fromId(int id) {
            for (CoreProductStatus status : values()) {
                if (status.mValue == id) {
                    return status;
                }
            }

            return INACTIVE;
        }
    }

}
