package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;

import java.util.List;

/**
 * Declares callbacks for fetching security configurations, with a ResponseSecurityConfigurations
 * on success and a message plus an ErrorObj on failure. A third callback reports failed mandatory
 * permissions along with the denied permission names.
 */
public interface SecurityConfigurationsView extends BaseView {

    void onGetSecurityConfigurationsFailed(String errorMessage, ErrorObj errorObj);

    void onGetSecurityConfigurationsSuccess(ResponseSecurityConfigurations response);

    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

}
