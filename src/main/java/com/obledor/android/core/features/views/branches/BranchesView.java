/*
 * Screen contract for the branches list; RequestChequesView declares both methods with the same
 * signatures, so one class can implement both contracts with a single pair.
 */
package com.obledor.android.core.features.views.branches;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;

public interface BranchesView extends BaseView {

    void onBranchesFailed(String errorMessage, ErrorObj error);

    void onBranchesSuccess(ResponseBranches response);

}
