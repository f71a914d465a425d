/*
 * Holds one phone contact's id, number, name and photo, which Gson maps to the JSON keys Id,
 * Number, Name and Photo.
 */
package com.obledor.android.core.model.network.objects.socialBanking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A contact of the phone's address book.
 */
public class PhoneContact implements Serializable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Number")
    private String number;

    @SerializedName("Name")
    private String name;

    @SerializedName("Photo")
    private String photo;

    /**
     * Builds a contact from number and name only. The id stays null until setId is called, and the
     * photo stays null because it has no setter.
     */
    public PhoneContact(String number, String name) {
        this.number = number;
        this.name = name;
    }

    /**
     * Fills all four fields. The photo can only be set here or by Gson, and no getter reads it
     * back.
     */
    public PhoneContact(String id, String number, String name, String photo) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }
}
