/*
 * Adds logout and user info calls to the AppAuth authorization service. It builds the intent for
 * the end-session request in the same kind of browser that AppAuth would use for authorization: a
 * custom tab or a plain view intent locked to that browser's package. That intent is wrapped by
 * LogoutManagementActivity, which handles the result. User info lookups run on a
 * GetUserInfoAsyncTask that reports to the caller's callback.
 */
package com.obledor.android.core.utils.oauth.authorizationService;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.utils.oauth.authorizationService.logout.objects.LogoutRequest;
import com.obledor.android.core.utils.oauth.authorizationService.logout.resultManagement.LogoutManagementActivity;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.GetUserInfoAsyncTask;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.GetUserInfoTaskCallback;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.GetUserInfoRequest;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationService;

/**
 * Authorization service that also builds logout requests
 * and queries the user info endpoint.
 */
public class EbkAuthorizationService extends AuthorizationService
{

  public EbkAuthorizationService(AppAuthConfiguration appAuthConfiguration) {
    // The service is always created with the application context, so it is not tied to any
    // activity's lifetime.
    super(CoreApplicationClass.getInstance().getContext(), appAuthConfiguration);
  }

  /**
   * Creates the intent that performs a logout request in the browser, using a custom tab when supported.
   */
  public Intent getLogoutRequestIntent(LogoutRequest request) {
      // The builder comes from AppAuth, so the custom tab is set up like the one used for
      // authorization.
      return createLogoutResultIntent(request, createCustomTabsIntentBuilder().build());
  }

    /**
     * Queries the user info endpoint in the background and reports the result to the specified callback.
     */
    public void getUserInfo(GetUserInfoRequest userInfoRequest, GetUserInfoTaskCallback callback) {
        // The call returns at once; the result arrives only through the callback.
        new GetUserInfoAsyncTask(userInfoRequest, callback).execute();
    }

    private Intent createLogoutResultIntent(LogoutRequest logoutRequest, CustomTabsIntent customTabIntent) {
        // Callers start the wrapper intent for a result; LogoutManagementActivity launches the
        // browser intent and passes its outcome back.
        return LogoutManagementActivity.createStartForResultIntent(logoutRequest, buildBrowserIntent(logoutRequest, customTabIntent));
    }

    private Intent buildBrowserIntent(LogoutRequest request, CustomTabsIntent customTabIntent) {
        // With no usable browser found, no intent can be built, so this throws
        // ActivityNotFoundException.
        if (getBrowserDescriptor() == null) {
            throw new ActivityNotFoundException();
        }

        Uri requestUri = request.toUri();

        Intent intent = getBrowserDescriptor().useCustomTab
                ? customTabIntent.intent
                : new Intent(Intent.ACTION_VIEW);
        // Setting the package makes the request open in the chosen browser and not in a chooser.
        intent.setPackage(getBrowserDescriptor().packageName);
        intent.setData(requestUri);
        return intent;
    }
}
