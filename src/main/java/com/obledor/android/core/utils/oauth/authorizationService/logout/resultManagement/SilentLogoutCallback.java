/*
 * Single-method callback that reports a finished logout as a URI string.
 */
package com.obledor.android.core.utils.oauth.authorizationService.logout.resultManagement;

public interface SilentLogoutCallback {
    public void onLogoutCompleted(final String uriString);
}
