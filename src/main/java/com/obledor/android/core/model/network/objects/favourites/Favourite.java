/*
 * Holds one saved favourite as Gson reads it from a service response. Each field is filled from
 * the JSON key in its @SerializedName, and the Items key becomes a list of FavouriteItem
 * label/value pairs. The class does no checks or conversions, and getters and setters only read
 * and write the fields. Any value the server sends, null included, passes through unchanged. Being
 * Serializable, a whole favourite with its items can be put in a Bundle or Intent extra and read
 * back as one object.
 */
package com.obledor.android.core.model.network.objects.favourites;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Favourite implements Serializable {

    /**
     * ID and FavoritId are separate keys, and neither value is derived from the other.
     */
    @SerializedName("ID")
    private String iD;

    @SerializedName("FavoritId")
    private String favoritId;

    @SerializedName("Name")
    private String name;

    /**
     * Type, OperationType, Channel and Order are boxed Integers, so a key missing from the JSON
     * leaves null rather than 0. Unboxing such a getter result into an int throws
     * NullPointerException.
     */
    @SerializedName("Type")
    private Integer type;

    @SerializedName("OperationId")
    private String operationId;

    @SerializedName("OperationType")
    private Integer operationType;

    @SerializedName("Channel")
    private Integer channel;

    /**
     * The amount stays as the server's text. Nothing here parses it, so its format and decimal
     * separator are whatever the response used.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Destin")
    private String destin;

    @SerializedName("Image")
    private String image;

    @SerializedName("Order")
    private Integer order;

    /**
     * The flags are boxed Booleans, so a missing key gives null. Code such as if
     * (favourite.getVisible()) then throws NullPointerException, so compare with Boolean.TRUE when
     * the key may be absent.
     */
    @SerializedName("NumberAccount")
    private Boolean numberAccount;

    @SerializedName("OwnAccount")
    private Boolean ownAccount;

    @SerializedName("Preferential")
    private Boolean preferential;

    @SerializedName("Status")
    private Boolean status;

    @SerializedName("Visible")
    private Boolean visible;

    /**
     * Gson builds this list as an ArrayList, which Java serialization can write. A list passed to
     * setItems must also be serializable for the favourite to serialize. The list is null when the
     * response has no Items key.
     */
    @SerializedName("Items")
    private List<FavouriteItem> items;

    public String getiD() {
        return iD;
    }

    public String getFavoritId() {
        return favoritId;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public String getOperationId() {
        return operationId;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDestin() {
        return destin;
    }

    public String getImage() {
        return image;
    }

    public Integer getOrder() {
        return order;
    }

    public Boolean getNumberAccount() {
        return numberAccount;
    }

    public Boolean getOwnAccount() {
        return ownAccount;
    }

    public Boolean getPreferential() {
        return preferential;
    }

    public Boolean getStatus() {
        return status;
    }

    public Boolean getVisible() {
        return visible;
    }

    public List<FavouriteItem> getItems() {
        return items;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public void setFavoritId(String favoritId) {
        this.favoritId = favoritId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDestin(String destin) {
        this.destin = destin;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setNumberAccount(Boolean numberAccount) {
        this.numberAccount = numberAccount;
    }

    public void setOwnAccount(Boolean ownAccount) {
        this.ownAccount = ownAccount;
    }

    public void setPreferential(Boolean preferential) {
        this.preferential = preferential;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setItems(List<FavouriteItem> items) {
        this.items = items;
    }
}
