/*
 * Requests the contacts content group through GetContactsModel and forwards the outcome to
 * ContactsView, showing and hiding the loading indicator around the request. getContacts stores
 * the input's component tag and starts the request; the model then calls back either
 * onGetContactsSuccess or onGetContactsFailed, and both read the stored tag. The tag is shared
 * state, so if getContacts is called again before the first answer arrives, both callbacks check
 * the newer tag.
 */
package com.obledor.android.core.features.presenters.contacts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.contacts.GetContactsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.contacts.ContactsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import retrofit2.Response;

import moxy.InjectViewState;

/**
 * Loads the bank's contacts and passes them to the view.
 */
@InjectViewState
public class ContactsPresenter extends BasePresenter<ContactsView> implements GetContactsModel.ContactsCallback {

    /**
     * Kept from the latest request so the callbacks check pending tasks for the same tag.
     */
    private Integer componentTag;

    public void getContacts(BaseInput input) {
        // A null input is reported through the failure callback with code "5", and no request is
        // made.
        if (input == null) {
            String message = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            getViewState().onGetContactsFailed(message, new ErrorObj("5", null, message, null, false));
            return;
        }
        // Must be stored before the request starts, because both callbacks read it to decide
        // whether to hide the loader.
        componentTag = input.getComponentTag();
        GetContactsModel getContactsModel = new GetContactsModel(this);

        // The loader is not shown again while other tasks for this tag are still pending, so one
        // indicator covers all of them.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getContactsModel.getContacts(false, null, input);
    }

    @Override
    public void onGetContactsFailed(String requestTag, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetContactsFailed(requestTag, error);
    }

    @Override
    public void onGetContactsSuccess(Response<ResponseContentGroup> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response still reaches the view as null content. Retrofit also returns a null
        // body for non-2xx responses, so the view must handle null either way.
        if (result != null) {
            getViewState().onGetContactsSuccess(result.body());
        } else {
            getViewState().onGetContactsSuccess(null);
        }
    }
}
