/*
 * Describes a display language together with its region's date and currency settings, and turns
 * language, country and variant into a java.util.Locale. A definition comes either from JSON
 * through Gson or from one of two constructors. The short constructor sets only the names and a
 * day-first date format, and the full one sets every field. Getters return the stored values
 * unchanged; only getLocale derives anything.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

/**
 * A language/region the app can be shown in, with the date and currency formats that go with it.
 */
public class LanguageRegionDefinition implements Serializable {

    /**
     * Has no setter, so the display name keeps the value it was built or read with.
     */
    @SerializedName("DisplayLanguage")
    private String displayLanguage;

    @SerializedName("Language")
    private String language;

    @SerializedName("Country")
    private String country;

    @SerializedName("Variant")
    private String variant;

    @SerializedName("DateFormat")
    private String dateFormat;

    /**
     * The primitive fields default to false or 0 when the JSON leaves them out or when the short
     * constructor is used.
     */
    @SerializedName("UseDefaultCurrency")
    private boolean useDefaultCurrency;

    @SerializedName("CurrencyDecimalSeparator")
    private String currencyDecimalSeparator;

    @SerializedName("CurrencyDecimalPlaces")
    private int currencyDecimalPlaces;

    @SerializedName("CurrencyThousandSeparator")
    private String currencyThousandSeparator;

    @SerializedName("CurrencySymbol")
    private String currencySymbol;

    /**
     * Stored as plain ints; this class gives them no meaning and checks no range.
     */
    @SerializedName("CurrencySymbolPosition")
    private int currencySymbolPosition;

    @SerializedName("NegativeSignPosition")
    private int negativeSignPosition;

    /** A language of the app's own list, with its dates shown day first ("dd-MM-yyyy"). */
    public LanguageRegionDefinition(String displayLanguage, String language, String country) {
        // Variant and every currency field stay null, 0 or false here. Code that reads the
        // currency settings of such an entry must therefore handle a null separator and symbol.
        this.displayLanguage = displayLanguage;
        this.language = language;
        this.country = country;
        this.dateFormat = "dd-MM-yyyy";
    }

    /**
     * Copies all twelve arguments unchanged. Nothing checks that dateFormat is a valid pattern or
     * that the two separators differ.
     */
    public LanguageRegionDefinition(String displayLanguage, String language, String country, String variant, String dateFormat, boolean useDefaultCurrency, String currencyDecimalSeparator, int currencyDecimalPlaces, String currencyThousandSeparator, String currencySymbol, int currencySymbolPosition, int negativeSignPosition) {
        this.displayLanguage = displayLanguage;
        this.language = language;
        this.country = country;
        this.variant = variant;
        this.dateFormat = dateFormat;
        this.useDefaultCurrency = useDefaultCurrency;
        this.currencyDecimalSeparator = currencyDecimalSeparator;
        this.currencyDecimalPlaces = currencyDecimalPlaces;
        this.currencyThousandSeparator = currencyThousandSeparator;
        this.currencySymbol = currencySymbol;
        this.currencySymbolPosition = currencySymbolPosition;
        this.negativeSignPosition = negativeSignPosition;
    }

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public String getVariant() {
        return variant;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public boolean isUseDefaultCurrency() {
        return useDefaultCurrency;
    }

    public String getCurrencyDecimalSeparator() {
        return currencyDecimalSeparator;
    }

    public int getCurrencyDecimalPlaces() {
        return currencyDecimalPlaces;
    }

    public String getCurrencyThousandSeparator() {
        return currencyThousandSeparator;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public int getCurrencySymbolPosition() {
        return currencySymbolPosition;
    }

    public int getNegativeSignPosition() {
        return negativeSignPosition;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setUseDefaultCurrency(boolean useDefaultCurrency) {
        this.useDefaultCurrency = useDefaultCurrency;
    }

    public void setCurrencyDecimalSeparator(String currencyDecimalSeparator) {
        this.currencyDecimalSeparator = currencyDecimalSeparator;
    }

    public void setCurrencyDecimalPlaces(int currencyDecimalPlaces) {
        this.currencyDecimalPlaces = currencyDecimalPlaces;
    }

    public void setCurrencyThousandSeparator(String currencyThousandSeparator) {
        this.currencyThousandSeparator = currencyThousandSeparator;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrencySymbolPosition(int currencySymbolPosition) {
        this.currencySymbolPosition = currencySymbolPosition;
    }

    public void setNegativeSignPosition(int negativeSignPosition) {
        this.negativeSignPosition = negativeSignPosition;
    }

    /**
     * The Locale of this definition's language, country and variant (null parts count as empty).
     */
    public Locale getLocale() {
        // Builds a new Locale on each call, so a later setLanguage, setCountry or setVariant shows
        // up in the next result. The Locale constructor lowercases the language and uppercases the
        // country. For example, language "PT", country "br" and variant null give pt_BR, and all
        // three null give a Locale equal to Locale.ROOT.
        return new Locale(language != null ? language : "", country != null ? country : "", variant != null ? variant : "");
    }
}
