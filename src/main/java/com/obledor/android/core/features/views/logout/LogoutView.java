package com.obledor.android.core.features.views.logout;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

/**
 * Declares the logout callbacks: the failure callback gets a message and an ErrorObj, and the
 * success callback gets a ResponseLogout.
 */
public interface LogoutView extends BaseView {

    void onLogoutFailed(String errorMessage, ErrorObj errorObj);

    void onLogoutSuccess(ResponseLogout response);

}
