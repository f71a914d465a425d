/*
 * Holds OAuth defaults: the scope string sent with authorization requests and the client secret
 * that AuthManager passes to ClientSecretBasic.
 */
package com.obledor.android.core.utils.oauth;

import android.text.TextUtils;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.collections.CollectionUtils;

import java.util.Arrays;
import java.util.List;

public class DefaultValues {

    protected static final List<String> defaultScopes = Arrays.asList("openid", "profile", "offline_access", "Scope.Trusted");

    public static String clientSecret = "";

    public static String getScope(){
        // A non-empty configured scope list replaces the defaults entirely; with none configured,
        // the result is "openid profile offline_access Scope.Trusted".
        return TextUtils.join(" ", CollectionUtils.isEmpty(ConfigData.getOAuthScopeList())?
                defaultScopes : ConfigData.getOAuthScopeList());
    }
}
