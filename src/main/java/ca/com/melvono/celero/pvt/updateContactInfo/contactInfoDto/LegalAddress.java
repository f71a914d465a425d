/*
 * Gson-mapped bean for one legal address. Each field is bound to a capitalized JSON key through
 * @SerializedName, so the Java names can change freely but the annotation strings must match the
 * keys the service uses. It is Serializable so it can be serialized with the DTO that holds it.
 */
package ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The customer's legal (residential) address inside ContactInfoDto.
 */
public class LegalAddress implements Serializable {

    @SerializedName("AddressLine1")
    private String addressLine1;
    @SerializedName("AddressLine2")
    private String addressLine2;
    @SerializedName("City")
    private String city;
    /**
     * Set by the business contacts fragment to the code of the chosen province or state for Canada
     * or USA, and to the free-text region for any other country.
     */
    @SerializedName("StateProvince")
    private String stateProvince;
    @SerializedName("PostalCode")
    private String postalCode;
    /**
     * Filled from the value of the matching North American country entry, or with an empty string
     * when the chosen label matches none.
     */
    @SerializedName("CountryCode")
    private String countryCode;
    /**
     * The business contacts fragment neither reads nor sets this field.
     */
    @SerializedName("OtherCountry")
    private String otherCountry;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public void setStateProvince(String stateProvince) {
        this.stateProvince = stateProvince;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getOtherCountry() {
        return otherCountry;
    }

    public void setOtherCountry(String otherCountry) {
        this.otherCountry = otherCountry;
    }
}
