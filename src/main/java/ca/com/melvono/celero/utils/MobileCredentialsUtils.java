/*
 * Builds the two extra request headers carrying a credential type and token, and tells whether a
 * user profile is in the business segment.
 */
package ca.com.melvono.celero.utils;

import com.obledor.android.core.model.network.objects.login.UserProfile;

import java.util.HashMap;

public class MobileCredentialsUtils {
    private static final int SEGMENT_ID_BUSINESS = 2;
    private static final String CREDENTIAL_TYPE = "OBLEDOR-ACCESSCODETYPE";
    private static final String TOKEN_VALUE = "ITSAPP-TOKEN";

    public static HashMap<String, String> getExtraHeaders(String credentialType, String token) {
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put(CREDENTIAL_TYPE, credentialType);
        extraHeaders.put(TOKEN_VALUE, token);

        return extraHeaders;
    }

    public static boolean isBusinessProfile(UserProfile profile) {
        // The null checks come first because comparing the segment id with an int unboxes it.
        return profile != null
                && profile.getSegmentId() != null
                && profile.getSegmentId() == SEGMENT_ID_BUSINESS;
    }
}
