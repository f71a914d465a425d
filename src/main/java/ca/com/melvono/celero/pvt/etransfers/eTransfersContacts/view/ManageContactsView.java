/*
 * Adds a success/failure pair for loading the contacts list to what BaseView declares; showLoading
 * and hideLoading reach this view through BaseView, and ManageContactsView$$State queues each
 * call.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view;

import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponseCollection;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of reading a page of the customer's Interac e-Transfer contacts.
 */
public interface ManageContactsView extends BaseView {

    void onGetETransfersContactsListSuccess(ContactsResponseCollection contactsResponseCollection);

    void onGetETransfersContactsListFailed(String message, ErrorObj errorObj);
}
