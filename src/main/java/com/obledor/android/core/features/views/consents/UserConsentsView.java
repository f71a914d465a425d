/*
 * Screen contract for the user's consents: a read returning ConsentsListOutput and an update
 * returning GenericOutput, each with a failure callback that takes a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.consents;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

public interface UserConsentsView extends BaseView {

    void onGetUserConsentsFailed(String message, ErrorObj errorObj);

    void onGetUserConsentsSuccess(ConsentsListOutput result);

    void onUpdateConsentsFailed(String message, ErrorObj errorObj);

    void onUpdateConsentsSuccess(GenericOutput result);

}
