/*
 * Builds the map of extra parameters sent with a login request, gathering the username, language
 * header, device location, user agent, serialized device info and a nonce from several app-wide
 * services. Each call reads these sources afresh, so values such as the location and the nonce
 * reflect the moment getParams is invoked.
 */
package com.obledor.android.core.utils.oauth.authorizationService.login.objects;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.utils.LocationService;
import com.obledor.android.core.utils.oauth.authorizationService.ServiceUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginExtraParameters extends BaseExtraParameters {
    public static Map<String, String> getParams(String username) {
        Map<String, String> extraParamsMap = new HashMap<>();
        addParameter(extraParamsMap, "X-Username", username);
        // The external provider id is added only for a non-null, non-empty username; for an empty
        // string this step is skipped while X-Username is still passed to addParameter.
        if (username != null && !username.isEmpty()) {
            addParameter(extraParamsMap, "X-ExternalProvider", ConfigData.getExternalProviderId());
        }
        addParameter(extraParamsMap, "OBLEDOR-LANG", NetworkService.getHeaderLanguage());
        LocationService locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        addParameter(extraParamsMap, "X-Latitude", locationService.getLatitude());
        addParameter(extraParamsMap, "X-Longitude", locationService.getLongitude());
        addParameter(extraParamsMap, "X-UserAgent", NetworkService.getNewUserAgent());
        addParameter(extraParamsMap, "X-DeviceInfo", DeviceInfo.createDeviceInfoFromSession().jsonSerializable());
        addParameter(extraParamsMap, "nonce", ServiceUtils.generateRandomState());
        return extraParamsMap;
    }
}
