/*
 * Holds a favourite as a flat set of fields, built either from values given one by one or copied
 * from a Favourite model object. When copying, the Favourite's items are converted to
 * FavouriteItemInput. The copy constructor reads each Favourite getter in turn and fills a fresh
 * item list, so later changes to that list do not touch the source's own list. The field-by-field
 * constructor instead keeps the list reference it is given. Apart from the two constructors, the
 * members are getters, setters and a toString that lists every field.
 */
package com.obledor.android.core.model.input.favorites;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.favourites.FavouriteItem;

import java.util.ArrayList;
import java.util.List;

public class FavouriteInput {

    private String iD;
    private String name;
    private Integer channel;
    private Integer operationType;
    private Integer type;
    private String operationId;
    private Boolean status;
    private Boolean isPreferential;
    private String amount;
    private String currency;
    /**
     * Starts as an empty ArrayList so the copy constructor can add to it; the first constructor
     * replaces it with the caller's list, which may be null.
     */
    private List<FavouriteItemInput> items = new ArrayList<>();
    private Boolean isNumberAccount;
    private Boolean isOwnAccount;
    private String favoritId;
    private String image;
    private String destin;
    private Boolean isVisible;
    private Integer order;

    /**
     * Stores every argument as given, with no checks; items is the caller's own list rather than a
     * copy, so changes made on either side are shared.
     */
    public FavouriteInput(String iD, String name, Integer channel, Integer operationType, Integer type, String operationId, Boolean status, Boolean isPreferential, String amount, String currency, List<FavouriteItemInput> items, Boolean isNumberAccount, Boolean isOwnAccount, String favoritId, String image, String destin, Boolean isVisible, Integer order) {
        this.iD = iD;
        this.name = name;
        this.channel = channel;
        this.operationType = operationType;
        this.type = type;
        this.operationId = operationId;
        this.status = status;
        this.isPreferential = isPreferential;
        this.amount = amount;
        this.currency = currency;
        this.items = items;
        this.isNumberAccount = isNumberAccount;
        this.isOwnAccount = isOwnAccount;
        this.favoritId = favoritId;
        this.image = image;
        this.destin = destin;
        this.isVisible = isVisible;
        this.order = order;
    }

    /**
     * Throws NullPointerException if favourite is null, because the first getter call dereferences
     * it.
     */
    public FavouriteInput(Favourite favourite) {

        this.iD = favourite.getiD();
        this.name = favourite.getName();
        this.channel = favourite.getChannel();
        this.operationType = favourite.getOperationType();
        this.type = favourite.getType();
        this.operationId = favourite.getOperationId();
        this.status = favourite.getStatus();
        this.isPreferential = favourite.getPreferential();
        this.amount = favourite.getAmount();
        this.currency = favourite.getCurrency();

        // The if guards only the loop, so the assignments below run either way. A null source list
        // leaves items empty rather than null. For example, a Favourite whose items are null gives
        // an empty getItems(), while one with two FavouriteItem entries gives two
        // FavouriteItemInput entries in the same order.
        if (favourite.getItems() != null)
        for (FavouriteItem item : favourite.getItems()){
            this.items.add(new FavouriteItemInput(item));
        }

        this.isNumberAccount = favourite.getNumberAccount();
        this.isOwnAccount = favourite.getOwnAccount();
        this.favoritId = favourite.getFavoritId();
        this.image = favourite.getImage();
        this.destin = favourite.getDestin();
        this.isVisible = favourite.getVisible();
        this.order = favourite.getOrder();
    }

    public String getAmount() {
        return amount;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDestin() {
        return destin;
    }

    public String getFavoritId() {
        return favoritId;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this object.
     */
    public List<FavouriteItemInput> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    /**
     * Getters and setters for the is-prefixed Boolean fields drop the prefix: getNumberAccount
     * reads isNumberAccount, and the own account, preferential and visible flags work the same
     * way.
     */
    public Boolean getNumberAccount() {
        return isNumberAccount;
    }

    public String getOperationId() {
        return operationId;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public Integer getOrder() {
        return order;
    }

    public Boolean getOwnAccount() {
        return isOwnAccount;
    }

    public Boolean getPreferential() {
        return isPreferential;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public Boolean getVisible() {
        return isVisible;
    }

    public String getiD() {
        return iD;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDestin(String destin) {
        this.destin = destin;
    }

    public void setFavoritId(String favoritId) {
        this.favoritId = favoritId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Replaces the list reference; passing null here makes getItems return null.
     */
    public void setItems(List<FavouriteItemInput> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberAccount(Boolean numberAccount) {
        isNumberAccount = numberAccount;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setOwnAccount(Boolean ownAccount) {
        isOwnAccount = ownAccount;
    }

    public void setPreferential(Boolean preferential) {
        isPreferential = preferential;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes and numbers and flags are not. items prints
        // through the list's toString, and since FavouriteItemInput does not override toString,
        // each item shows as its class name and hash code.
        return "FavouriteInput{" +
                "iD='" + iD + '\'' +
                ", name='" + name + '\'' +
                ", channel=" + channel +
                ", operationType=" + operationType +
                ", type=" + type +
                ", operationId='" + operationId + '\'' +
                ", status=" + status +
                ", isPreferential=" + isPreferential +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", items=" + items +
                ", isNumberAccount=" + isNumberAccount +
                ", isOwnAccount=" + isOwnAccount +
                ", favoritId='" + favoritId + '\'' +
                ", image='" + image + '\'' +
                ", destin='" + destin + '\'' +
                ", isVisible=" + isVisible +
                ", order=" + order +
                '}';
    }

}
