package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;

/**
 * Declares the profile-selection callbacks: the failure callback gets a message and an ErrorObj,
 * and the success callback gets a ResponseSelectProfile.
 */
public interface SelectProfileView extends BaseView {

    void onSelectProfileFailed(String errorMessage, ErrorObj errorObj);

    void onSelectProfileSuccess(ResponseSelectProfile response);

}
