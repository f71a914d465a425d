/*
 * Declares the two result callbacks that the presenter sends to the void cheque details screen.
 * The loading calls come from BaseView.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects.VoidChequeDetailsResponse;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface VoidChequeDetailsView extends BaseView{
    /**
     * componentTag is the tag the request was started with, passed unchanged from the presenter to
     * the view.
     */
    void onGetVoidChequeDetailsFailed(final int componentTag, final String message, final ErrorObj error);

    void onGetVoidChequeDetailsSuccess(final int componentTag, final ResponseObjectResult<VoidChequeDetailsResponse> result);
}
