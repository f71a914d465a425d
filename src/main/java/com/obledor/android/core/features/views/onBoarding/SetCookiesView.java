/*
 * Declares the set-cookies callbacks: the failure callback gets a description and an ErrorObj, and
 * the success callback gets a ResponseSetCookies.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;

public interface SetCookiesView extends BaseView {

    void onSetCookiesFailed(String desc, ErrorObj error);

    void onSetCookiesSuccess(ResponseSetCookies response);

}
