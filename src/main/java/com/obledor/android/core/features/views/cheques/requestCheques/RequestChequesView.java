/*
 * Screen contract for requesting cheques: besides the request itself, it receives branches,
 * related customers and cheque types. Its branch and cheque-type methods match BranchesView and
 * ChequeTypesView exactly, so one class can implement those contracts too without adding methods.
 */
package com.obledor.android.core.features.views.cheques.requestCheques;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.model.output.transactions.RequestChequesOutput;

public interface RequestChequesView extends BaseView {

    void onRequestChequesFailed(String message, ErrorObj error);

    /**
     * The request result comes as RequestChequesOutput, while the three lookups deliver raw
     * response types.
     */
    void onRequestChequesSuccess(RequestChequesOutput response);

    void onBranchesFailed(String message, ErrorObj error);

    void onBranchesSuccess(ResponseBranches response);

    void onGetRelatedCustomersFailed(String message, ErrorObj error);

    void onGetRelatedCustomersSuccess(ResponseRelatedCustomers response);

    void onGetChequeTypesFailed(String message, ErrorObj error);

    void onGetChequeTypesSuccess(ResponseChequeTypes response);

}
