/*
 * Maps each supported preferred language to a fixed integer code and a two-letter string code,
 * both read through getters.
 */
package ca.com.melvono.celero.pvt.etransfers;

public enum PreferredLanguageEnum {
    ENGLISH_LANGUAGE(0,"EN"),
    FRENCH_LANGUAGE(1,"FR");

    private int code;
    private String countryCode;

    private PreferredLanguageEnum(int code, String countryCode){
        this.code = code;
        this.countryCode = countryCode;
    }

    /**
     * Returns 0 for English and 1 for French, as set in the constant declarations.
     */
    public int getCode(){
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
