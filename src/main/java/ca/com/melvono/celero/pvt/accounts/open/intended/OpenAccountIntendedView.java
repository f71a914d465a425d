/*
 * Screen contract for the intended-use result. Besides the loading calls inherited from BaseView,
 * the view receives either the response or the error message with its error object.
 */
package ca.com.melvono.celero.pvt.accounts.open.intended;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.accounts.open.intended.IntendedUseOutput;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface OpenAccountIntendedView extends BaseView {
    void onGetIntendedItemsSuccess(ResponseObjectResult<IntendedUseOutput> response);
    void onGetIntendedItemsFailed(String errorMsg, ErrorObj error);
}
