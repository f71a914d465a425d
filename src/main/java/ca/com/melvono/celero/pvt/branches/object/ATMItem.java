/*
 * Holds one ATM record as parsed from JSON. Each field's @SerializedName maps it to a capitalized
 * JSON key, so Gson fills the fields by reflection and the getters and setters only read and
 * replace them. Flags and coordinates use the wrapper types Boolean and Float, so a key that is
 * missing from the JSON leaves the field null instead of false or 0. The all-arguments constructor
 * is for code that builds an item by hand. Its parameter order differs from the field order, so
 * callers must follow the signature and not the field list.
 */
package ca.com.melvono.celero.pvt.branches.object;

import com.google.gson.annotations.SerializedName;

public class ATMItem {

    /**
     * Separate from atmSystemId and creditUnionId; the class does not combine them into any single
     * key.
     */
    @SerializedName("AtmId")
    private String atmId;

    @SerializedName("AtmOwner")
    private String atmOwner;

    @SerializedName("AtmSystemId")
    private String atmSystemId;

    /**
     * Null when the JSON omits the key, so unboxing this flag into a primitive boolean would throw
     * a NullPointerException; the same holds for every Boolean field here.
     */
    @SerializedName("BrailleAccess")
    private Boolean brailleAccess;

    @SerializedName("CashDispenser")
    private Boolean cashDispenser;

    @SerializedName("City")
    private String city;

    @SerializedName("CreditUnionId")
    private String creditUnionId;

    @SerializedName("DriveThru")
    private Boolean driveThru;

    @SerializedName("FullFunction")
    private Boolean fullFunction;

    /**
     * Kept as the raw text from the feed; nothing here parses it into times or days.
     */
    @SerializedName("Hours")
    private String hours;

    /**
     * Float gives roughly seven significant digits, so a value like 45.4215296 is stored rounded,
     * and widening it to Double later does not bring the lost digits back.
     */
    @SerializedName("Latitude")
    private Float latitude;

    @SerializedName("Longitude")
    private Float longitude;

    @SerializedName("PostalCode")
    private String postalCode;

    @SerializedName("Province")
    private String province;

    @SerializedName("PublicAccess")
    private Boolean publicAccess;

    /**
     * The street address is split over suiteNumber, streetNumber, streetName, streetType,
     * streetDirection and streetSuffix; any display string has to be assembled by the caller.
     */
    @SerializedName("StreetDirection")
    private String streetDirection;

    @SerializedName("StreetName")
    private String streetName;

    @SerializedName("StreetNumber")
    private String streetNumber;

    @SerializedName("StreetSuffix")
    private String streetSuffix;

    @SerializedName("StreetType")
    private String streetType;

    @SerializedName("SuiteNumber")
    private String suiteNumber;

    @SerializedName("WheelchairAccess")
    private Boolean wheelchairAccess;

    /**
     * Longitude comes before latitude here, and both are Float, so swapped arguments compile
     * without error and silently put the map point in the wrong place.
     */
    public ATMItem(String atmSystemId, String atmId, String creditUnionId, String atmOwner, String hours, String suiteNumber, String streetNumber, String streetName, String streetType, String streetDirection, String city, String province, String postalCode, Float longitude, Float latitude, String streetSuffix, Boolean driveThru, Boolean publicAccess, Boolean wheelchairAccess, Boolean brailleAccess, Boolean cashDispenser, Boolean fullFunction) {
        this.atmSystemId = atmSystemId;
        this.atmId = atmId;
        this.creditUnionId = creditUnionId;
        this.atmOwner = atmOwner;
        this.hours = hours;
        this.suiteNumber = suiteNumber;
        this.streetNumber = streetNumber;
        this.streetName = streetName;
        this.streetType = streetType;
        this.streetDirection = streetDirection;
        this.city = city;
        this.province = province;
        this.postalCode = postalCode;
        // Assigned directly with no range check, so values outside -180..180 or -90..90 are kept
        // as given.
        this.longitude = longitude;
        this.latitude = latitude;
        this.streetSuffix = streetSuffix;
        this.driveThru = driveThru;
        this.publicAccess = publicAccess;
        this.wheelchairAccess = wheelchairAccess;
        this.brailleAccess = brailleAccess;
        this.cashDispenser = cashDispenser;
        this.fullFunction = fullFunction;
    }

    /**
     * Every getter returns the stored reference unchanged, which may be null for any field Gson
     * did not find.
     */
    public String getAtmId() {
        return this.atmId;
    }

    public String getAtmOwner() {
        return this.atmOwner;
    }

    public String getAtmSystemId() {
        return this.atmSystemId;
    }

    public Boolean getBrailleAccess() {
        return this.brailleAccess;
    }

    public Boolean getCashDispenser() {
        return this.cashDispenser;
    }

    public String getCity() {
        return this.city;
    }

    public String getCreditUnionId() {
        return this.creditUnionId;
    }

    public Boolean getDriveThru() {
        return this.driveThru;
    }

    public Boolean getFullFunction() {
        return this.fullFunction;
    }

    public String getHours() {
        return this.hours;
    }

    public Float getLatitude() {
        return this.latitude;
    }

    public Float getLongitude() {
        return this.longitude;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getProvince() {
        return this.province;
    }

    public Boolean getPublicAccess() {
        return this.publicAccess;
    }

    public String getStreetDirection() {
        return this.streetDirection;
    }

    public String getStreetName() {
        return this.streetName;
    }

    public String getStreetNumber() {
        return this.streetNumber;
    }

    public String getStreetSuffix() {
        return this.streetSuffix;
    }

    public String getStreetType() {
        return this.streetType;
    }

    public String getSuiteNumber() {
        return this.suiteNumber;
    }

    public Boolean getWheelchairAccess() {
        return this.wheelchairAccess;
    }

    /**
     * Setters overwrite without validation, so any value, including null, replaces what Gson
     * parsed.
     */
    public void setAtmId(String atmId) {
        this.atmId = atmId;
    }

    public void setAtmOwner(String atmOwner) {
        this.atmOwner = atmOwner;
    }

    public void setAtmSystemId(String atmSystemId) {
        this.atmSystemId = atmSystemId;
    }

    public void setBrailleAccess(Boolean brailleAccess) {
        this.brailleAccess = brailleAccess;
    }

    public void setCashDispenser(Boolean cashDispenser) {
        this.cashDispenser = cashDispenser;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreditUnionId(String creditUnionId) {
        this.creditUnionId = creditUnionId;
    }

    public void setDriveThru(Boolean driveThru) {
        this.driveThru = driveThru;
    }

    public void setFullFunction(Boolean fullFunction) {
        this.fullFunction = fullFunction;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    /**
     * No check that the value is a valid latitude; callers that plot it must check the range
     * themselves.
     */
    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPublicAccess(Boolean publicAccess) {
        this.publicAccess = publicAccess;
    }

    public void setStreetDirection(String streetDirection) {
        this.streetDirection = streetDirection;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setStreetSuffix(String streetSuffix) {
        this.streetSuffix = streetSuffix;
    }

    public void setStreetType(String streetType) {
        this.streetType = streetType;
    }

    public void setSuiteNumber(String suiteNumber) {
        this.suiteNumber = suiteNumber;
    }

    /**
     * The last setter, and it follows the same rule: the new value, including null, simply
     * replaces the old one.
     */
    public void setWheelchairAccess(Boolean wheelchairAccess) {
        this.wheelchairAccess = wheelchairAccess;
    }
}
