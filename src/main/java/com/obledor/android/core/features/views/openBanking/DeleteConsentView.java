/*
 * Declares the consent-deletion callbacks: the failure callback gets a message and an ErrorObj,
 * and the success callback gets a GenericOutput.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;

public interface DeleteConsentView extends BaseView {

    void onDeleteConsentFailed(String message, ErrorObj error);

    void onDeleteConsentSuccess(GenericOutput response);

}
