/*
 * Callbacks through which AddContactPresenter delivers the add-contact outcome.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of adding or editing an Interac e-Transfer contact.
 */
public interface AddContactView extends BaseView {

    /**
     * AddContactPresenter calls hideLoading just before this.
     */
    void onAddETransferContactSuccess(ResponseObjectResultCredentials response);

    /**
     * Also called right after hideLoading.
     */
    void onAddETransferContactFailed(String message, ErrorObj errorObj);
}
