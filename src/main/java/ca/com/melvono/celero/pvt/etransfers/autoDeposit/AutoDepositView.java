/*
 * Declares the callbacks the auto-deposit list screen receives: the contact list or a failure from
 * loading it, and the result or a failure from a delete request, in addition to the loading calls
 * it inherits from the base view.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.list.ResponseListContact;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

public interface AutoDepositView extends BaseView {

    void onContactListAutoDepositSuccess(List<ResponseListContact> responseListContact);

    void onContactListAutoDepositFailed(String errorMessage, ErrorObj errorObj);

    void onDeleteReceivedSuccess(ResponseObjectResultDefault response);

    void onDeleteReceivedFailed(String message, ErrorObj errorObj);

}
