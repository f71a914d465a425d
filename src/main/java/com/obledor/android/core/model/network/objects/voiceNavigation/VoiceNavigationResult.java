/*
 * Built either by Gson from JSON or by the five-argument constructor. Every field has a getter and
 * a setter, so the object can also be filled step by step. The constructor stores the favourites
 * list reference as given, so later changes to the caller's list show through.
 */
package com.obledor.android.core.model.network.objects.voiceNavigation;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a spoken command asks for: its type and, by type, an amount, favourites or a page.
 */
public class VoiceNavigationResult implements Serializable {

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    /**
     * Declared as ArrayList rather than List, so Gson creates an ArrayList and setFavourites
     * accepts only that type.
     */
    @SerializedName("Favourites")
    private ArrayList<Favourite> favourites;

    /**
     * Primitive int, so a missing Type reads as 0, which callers cannot tell apart from an
     * explicit 0.
     */
    @SerializedName("Type")
    private int type;

    @SerializedName("PageId")
    private String pageId;

    public VoiceNavigationResult(String amount, String currency, ArrayList<Favourite> favourites, int type, String pageId) {
        this.amount = amount;
        this.currency = currency;
        this.favourites = favourites;
        this.type = type;
        this.pageId = pageId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public ArrayList<Favourite> getFavourites() {
        return favourites;
    }

    public int getType() {
        return type;
    }

    public String getPageId() {
        return pageId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFavourites(ArrayList<Favourite> favourites) {
        this.favourites = favourites;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
