/*
 * Screen contract for an account's issued cheques, received as ResponseAccountCheques on success
 * or as a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.cheques;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;

public interface IssuedChequesView extends BaseView {

    void onGetAccountChequeListFailed(String message, ErrorObj error);

    void onGetAccountChequeListSuccess(ResponseAccountCheques response);

}
