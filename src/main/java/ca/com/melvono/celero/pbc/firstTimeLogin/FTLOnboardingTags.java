/*
 * Holds fixed strings for the first-time-login onboarding: four key names and a set of labels,
 * grouped as tags and as titles. All are public static final String constants, so other classes
 * read them directly and no instance is ever needed.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

public class FTLOnboardingTags {

    // Keys
    public static final String CLIENT_NAME_KEY = "ClientName";
    public static final String ORGANIZATION_NAME_KEY = "OrganizationName";
    public static final String PARTY_ID_KEY = "PartyId";
    public static final String ORG_ID_KEY = "OrgId";

    /// Strings
    public static final String PAN_TAG = "PAN";
    public static final String CLIENT_NAME_TAG = "Name";
    public static final String PHONE_NUMBER_TAG = "Mobile phone to input";
    public static final String INTERNATIONAL_DIAL_TAG = "International Dial Code";

    public static final String USERNAME_TITLE = "Username";
    public static final String ORGANIZATION_NAME_TITLE = "Business name";
    public static final String PASSWORD_TITLE = "Password";
    public static final String DIAL_PLUS_PHONE_NUMBER_TITLE = "Mobile phone number";
    public static final String EMAIL_TITLE = "Email";
}
