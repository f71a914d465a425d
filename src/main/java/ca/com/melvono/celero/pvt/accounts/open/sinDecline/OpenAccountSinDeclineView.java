/*
 * Screen contract for the SIN decline step: it declares the two result callbacks, and the
 * showLoading and hideLoading methods that the state class overrides come from BaseView.
 */
package ca.com.melvono.celero.pvt.accounts.open.sinDecline;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface OpenAccountSinDeclineView extends BaseView {

    void onGetSinDeclineItemsSuccess(ResponseObjectResultDefault openAccountSinDeclineResult);

    void onGetSinDeclineItemsSuccessFailed(String errorMessage, ErrorObj errorOb);

}
