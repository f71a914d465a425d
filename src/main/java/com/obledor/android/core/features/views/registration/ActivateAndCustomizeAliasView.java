/*
 * Failure/success callback pair for activating and customizing an alias; success yields a
 * ResponseGenericConfirmation, and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.registration;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public interface ActivateAndCustomizeAliasView extends BaseView {

    void onActivateAndCustomizeAliasFailed(String errorMessage, ErrorObj errorObj);

    void onActivateAndCustomizeAliasSuccess(ResponseGenericConfirmation response);

}
