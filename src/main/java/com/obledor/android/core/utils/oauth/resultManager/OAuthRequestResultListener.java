package com.obledor.android.core.utils.oauth.resultManager;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Outcome of an OAuth request (authorization, token refresh, logout).
 */
public interface OAuthRequestResultListener {

    /**
     * @param identifier the login hint / user identifier, when the request has one
     * @param authHeader the Authorization header built from the access token, when one was issued
     */
    void onSuccess(String identifier, String authHeader);

    void onError(ErrorObj errorObj, String message);
}
