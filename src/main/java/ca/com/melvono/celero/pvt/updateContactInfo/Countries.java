package ca.com.melvono.celero.pvt.updateContactInfo;

/**
 * The country choices of the contact-information address pickers: Canada (provinces), USA
 * (states) and any other country (free-text region).
 */
public enum Countries {
    CANADA("Canada"),
    USA("USA"),
    OTHER("Other");

    private final String countryName;

    Countries(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryName() {
        return countryName;
    }
}
