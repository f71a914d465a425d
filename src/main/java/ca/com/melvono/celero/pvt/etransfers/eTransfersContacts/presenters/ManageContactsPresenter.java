/*
 * Starts a page request through a new ManageContactsModel, which reports back through
 * ManageContactsModel.Response. Each reply hides loading and passes its outcome to the view state
 * without the componentTag.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters;

import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponseCollection;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ManageContactsModel;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view.ManageContactsView;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Reads the customer's Interac e-Transfer contacts page by page.
 */
@InjectViewState
public class ManageContactsPresenter extends BasePresenter<ManageContactsView> implements ManageContactsModel.Response {

    /**
     * @param index first contact of the page; null for the first page
     * @param count contacts per page
     */
    public void getETransfersContacts(int componentTag, Integer index, int count) {
        // Loading is shown only when no earlier task of this component is still pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // index and count go to the model as given, so the first page is requested with a null
        // index.
        new ManageContactsModel(this).getETransfersContacts(componentTag, index, count);
    }

    @Override
    public void onGetETransfersContactsListSuccess(Integer componentTag, ContactsResponseCollection contactsResponseCollection) {
        // Loading is hidden without checking for other pending tasks, and only the contact
        // collection reaches the view.
        getViewState().hideLoading();
        getViewState().onGetETransfersContactsListSuccess(contactsResponseCollection);
    }

    @Override
    public void onGetETransfersContactsListFailed(Integer componentTag, String message, ErrorObj errorObj) {
        // On failure only the message and ErrorObj reach the view; the componentTag stops here.
        getViewState().hideLoading();
        getViewState().onGetETransfersContactsListFailed(message, errorObj);
    }
}
