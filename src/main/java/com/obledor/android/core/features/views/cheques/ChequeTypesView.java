/*
 * Screen contract for cheque types; RequestChequesView repeats both signatures, so one
 * implementation can serve both contracts.
 */
package com.obledor.android.core.features.views.cheques;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;

public interface ChequeTypesView extends BaseView {

    void onGetChequeTypesFailed(String message, ErrorObj error);

    void onGetChequeTypesSuccess(ResponseChequeTypes response);

}
