/*
 * Callbacks through which DeleteContactPresenter reports the outcome of a delete.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of deleting an Interac e-Transfer contact.
 */
public interface DeleteContactView extends BaseView {

    /**
     * DeleteContactPresenter calls hideLoading just before this.
     */
    void onDeleteETransferContactSuccess(ResponseObjectResultCredentials response);

    /**
     * Also preceded by hideLoading in the presenter.
     */
    void onDeleteETransferContactFailed(String message, ErrorObj errorObj);
}
