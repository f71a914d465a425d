/*
 * Postal address of a branch, bound by Gson to "Street", "City", "Country" and "ZipCode". The
 * constructor sets all four, and afterwards only city and country can be changed.
 */
package com.obledor.android.core.model.network.objects.branches;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchAddress implements Serializable {

    @SerializedName("Street")
    private String street;

    @SerializedName("City")
    private String city;

    @SerializedName("Country")
    private String country;

    /**
     * The postal code stays a string, so leading zeros such as "01234" are kept intact.
     */
    @SerializedName("ZipCode")
    private String zipCode;

    public BranchAddress(String street, String city, String country, String zipCode) {
        this.street = street;
        this.city = city;
        this.country = country;
        this.zipCode = zipCode;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
