/*
 * Pairs an Integer label id with a string value for one item of a favourite, either given directly
 * or copied from a FavouriteItem; FavouriteInput's copy constructor builds one of these per source
 * item.
 */
package com.obledor.android.core.model.input.favorites;

import com.obledor.android.core.model.network.objects.favourites.FavouriteItem;

public class FavouriteItemInput {

    private Integer labelId;
    private String value;

    public FavouriteItemInput(Integer labelId, String value) {
        this.labelId = labelId;
        this.value = value;
    }

    /**
     * Dereferences item at once, so a null FavouriteItem throws NullPointerException.
     */
    public FavouriteItemInput(FavouriteItem item){
        this.labelId = item.getLabelId();
        this.value = item.getValue();
    }

    public Integer getLabelId() {
        return labelId;
    }

    public String getValue() {
        return value;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
