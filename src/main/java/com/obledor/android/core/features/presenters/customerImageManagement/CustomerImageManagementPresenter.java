/*
 * Drives a profile-image screen that reads the customer's image and uploads a new one, each
 * through its own model with this presenter as callback. Both entry methods store the input's
 * component tag, and all four callbacks use it to decide through BaseModel.existPendingTasks
 * whether to hide loading. updateCustomerImage also keeps the uploaded base64 string until the
 * success callback. That callback copies the string onto the session profile matching the selected
 * one and onto the selected profile itself. Unlike CustomerImagePresenter, the fetch path only
 * forwards results to the view and stores nothing.
 */
package com.obledor.android.core.features.presenters.customerImageManagement;

import android.content.Context;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.customerImage.CustomerImageModel;
import com.obledor.android.core.features.models.customerimage.UpdateCustomerImageModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.customerImageManagement.CustomerImageManagementView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.customerImageManagement.UpdateCustomerImageInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class CustomerImageManagementPresenter extends BasePresenter<CustomerImageManagementView>
        implements CustomerImageModel.CustomerImageCallback, UpdateCustomerImageModel.UpdateCustomerImageListener {

    private static final String TAG = CustomerImageManagementPresenter.class.getSimpleName();
    /**
     * Shared by the fetch and update flows, so the last request started decides which tag every
     * callback checks, even when the callback belongs to the other request.
     */
    private Integer componentTag;
    /**
     * Image of the last updateCustomerImage call. It is set before the upload, then read and
     * cleared on success; after a failure it stays until the next update overwrites it.
     */
    private String customerImageBase64;

    public CustomerImageManagementPresenter() {
    }

    public void getCustomerImage(BaseInput baseInput) {
        // With no input the view gets the invalid-input failure, and neither loading nor the model
        // is started.
        if (baseInput == null) {
            Context context = CoreApplicationClass.getInstance()
                    .getApplicationContext();
            ErrorObj errorObj = new ErrorObj("5",
                    null,
                    context.getResources()
                            .getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCustomerImageFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext()
                    .getResources()
                    .getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = baseInput.getComponentTag();

        CustomerImageModel customerImageModel = new CustomerImageModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Results come back through onCustomerImageSuccess or onCustomerImageFailed.
        customerImageModel.getCustomerImage(false, null, baseInput);
    }

    @Override
    public void onCustomerImageFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onCustomerImageFailed(message, errorObj);
    }

    @Override
    public void onCustomerImageSuccess(Response<ResponseBase64> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (response != null) {
            // The body may itself be null for an unsuccessful response and is forwarded as it is.
            getViewState().onCustomerImageSuccess(response.body());
        } else {
            getViewState().onCustomerImageSuccess(null);
        }
    }

    @Override
    public void onUpdateCustomerImageFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onUpdateCustomerImageFailed(message, errorObj);
    }

    @Override
    public void onUpdateCustomerImageSuccess(Response<ResponseGeneric> response) {
        // Runs before the null check, so NetworkService.cleanResponseFromCache is called for the
        // insert-image path whenever the model reports success, even with a null response.
        NetworkService.cleanResponseFromCache("private/favorits/insertCustomerImage");
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (response != null) {
            // The view is notified first; the session profiles are updated afterwards.
            getViewState().onUpdateCustomerImageSuccess(response.body());

            // Apply the uploaded image to the currently selected profile
            for (UserProfile userProfile : SessionInformation.getSingleton()
                    .getUserProfiles()) {
                // A listed profile matches only when both its customer id and its contract number
                // equal those of the selected profile.
                if (userProfile.getCustomerId()
                        .equals(SessionInformation.getSingleton()
                                .getUserProfileSelected()
                                .getCustomerId()) &&
                        userProfile.getContractNumber()
                                .equals(SessionInformation.getSingleton()
                                        .getUserProfileSelected()
                                        .getContractNumber())) {
                    // Together with the clearing below, this null check means only the first
                    // matching profile gets the image; any later match in the loop finds the field
                    // null and is skipped.
                    if (customerImageBase64 != null) {
                        userProfile.setImage(customerImageBase64);

                        // The selected profile gets the same string as well, whether or not it is
                        // the same object as the list entry.
                        SessionInformation.getSingleton()
                                .getUserProfileSelected()
                                .setImage(customerImageBase64);

                        customerImageBase64 = null;
                    }
                }
            }

        } else {
            getViewState().onUpdateCustomerImageSuccess(null);
        }
    }

    public void updateCustomerImage(UpdateCustomerImageInput updateCustomerImageInput) {
        // With no input the view gets the invalid-input failure, and neither loading nor the model
        // is started.
        if (updateCustomerImageInput == null) {
            Context context = CoreApplicationClass.getInstance()
                    .getApplicationContext();
            ErrorObj errorObj = new ErrorObj("5",
                    null,
                    context.getResources()
                            .getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUpdateCustomerImageFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext()
                    .getResources()
                    .getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = updateCustomerImageInput.getComponentTag();
        // Kept so the success callback can apply it to the profiles; each call overwrites it, so
        // with two overlapping uploads only the later string is kept.
        this.customerImageBase64 = updateCustomerImageInput.getImageBase64();

        UpdateCustomerImageModel updateCustomerImageModel = new UpdateCustomerImageModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Results come back through the UpdateCustomerImageListener methods above.
        updateCustomerImageModel.updateCustomerImage(false, null, updateCustomerImageInput);
    }
}
