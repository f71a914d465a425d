/*
 * Builds the extra parameters for a token refresh from the caller's biometric code and the stored
 * push token.
 */
package com.obledor.android.core.utils.oauth.authorizationService.login.objects;

import com.obledor.android.core.model.database.ConfigData;

import java.util.HashMap;
import java.util.Map;

public class RefreshTokenExtraParameters extends BaseExtraParameters {

    public static Map<String, String> getParams(int biometricCode) {
        Map<String, String> extraParamsMap = new HashMap<>();
        // The int is sent in decimal form, e.g. 7 becomes "7".
        addParameter(extraParamsMap, "X-BiometricCode", String.valueOf(biometricCode));
        addParameter(extraParamsMap, "X-PushToken", ConfigData.getSyncPushToken());
        return extraParamsMap;
    }
}
