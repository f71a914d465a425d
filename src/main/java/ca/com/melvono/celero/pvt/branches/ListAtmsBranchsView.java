/*
 * Callbacks for the branch locator: a success and a failure for the ATM request and another pair
 * for the branch request, on top of the loading calls from BaseView.
 */
package ca.com.melvono.celero.pvt.branches;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Results of the ATM and branch list requests.
 */
public interface ListAtmsBranchsView extends BaseView {

    void onListAtmsSuccess(ResponseListAtms responseListAtms);

    void onListAtmsFailed(String message, ErrorObj errorObj);

    void onListBranchsSuccess(ResponseListBranchs responseListBranchs);

    void onListBranchsFailed(String message, ErrorObj errorObj);
}
