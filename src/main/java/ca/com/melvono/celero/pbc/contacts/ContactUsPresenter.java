/*
 * Drives the contact form: the loading indicator is shown before the request is sent. On either
 * success or failure it is hidden first, and only then is the outcome forwarded to the view state.
 * The presenter is its own model listener, and it uses its class hash code as the task id.
 */
package ca.com.melvono.celero.pbc.contacts;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class ContactUsPresenter extends BasePresenter<ContactUsView> implements ContactUsModel.ContactUsListener {

    public void contactUs(ContactUsRequest contactUsRequest){
        getViewState().showLoading();
        ContactUsModel contactUsModel = new ContactUsModel();
        contactUsModel.contactUs(ContactUsPresenter.class.hashCode(), contactUsRequest, this);
    }

    @Override
    public void onContactUsSuccess(ResponseObjectResultDefault responseNews) {
        getViewState().hideLoading();

        getViewState().onContactUsSuccess(responseNews);

    }

    @Override
    public void onContactUsFailed(String error, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onContactUsFailed(error,errorObj);
    }
}
