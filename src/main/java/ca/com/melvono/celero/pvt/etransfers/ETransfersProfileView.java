/*
 * Callbacks for reading and updating the Interac e-Transfer profile; the loading calls come from
 * BaseView. ETransfersBaseManager handles the read results and leaves both update callbacks empty.
 */
package ca.com.melvono.celero.pvt.etransfers;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Results of reading and updating the Interac e-Transfer profile.
 */
public interface ETransfersProfileView extends BaseView {

    /**
     * The response may be null; ETransfersBaseManager checks it and its result before using them.
     */
    void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> response);

    void onGetETransfersProfileFailed(String message, ErrorObj errorObj);

    void onUpdateETransfersProfileSuccess(ResponseObjectResultCredentials response);

    void onUpdateETransfersProfileFailed(String message, ErrorObj errorObj);
}
