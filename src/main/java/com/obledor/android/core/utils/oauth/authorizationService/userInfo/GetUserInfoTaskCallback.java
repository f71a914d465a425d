package com.obledor.android.core.utils.oauth.authorizationService.userInfo;

import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.UserInfo;

/**
 * Receives the result of GetUserInfoAsyncTask: the parsed user info, or null when the request
 * failed.
 */
public interface GetUserInfoTaskCallback {
    void onTaskCompleted(UserInfo userInfo);
}
