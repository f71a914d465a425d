/*
 * Holds the userinfo endpoint URL and the Authorization header value that GetUserInfoAsyncTask
 * reads; both are set once in the constructor.
 */
package com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects;

public class GetUserInfoRequest {
    private String userInfoEndpoint;
    private String bearerToken;

    public GetUserInfoRequest(String userInfoEndpoint, String bearerToken) {
        this.userInfoEndpoint = userInfoEndpoint;
        this.bearerToken = bearerToken;
    }

    public String getBearerToken() {
        return bearerToken;
    }

    public String getUserInfoEndpoint() {
        return userInfoEndpoint;
    }
}
