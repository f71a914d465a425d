/*
 * Fetches the customer's picture through CustomerImageModel and mirrors the result into
 * SessionInformation and CustomLogin before passing it to the view. getCustomerImage records the
 * input's component tag, shows loading unless tasks are already pending for that tag, and starts
 * the request with this presenter as callback. The model then calls onCustomerImageSuccess or
 * onCustomerImageFailed. Each callback hides loading only when BaseModel reports no pending task
 * for the tag, then stores the decoded bitmap or clears the stored picture. The componentTag field
 * is written by the request and read by the callbacks.
 */
package com.obledor.android.core.features.presenters.customerImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.customerImage.CustomerImageModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.customerImage.CustomerImageView;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class CustomerImagePresenter extends BasePresenter<CustomerImageView> implements CustomerImageModel.CustomerImageCallback {

    private static final String TAG = CustomerImagePresenter.class.getSimpleName();
    /**
     * Taken from the last getCustomerImage input; the callbacks pass it to
     * BaseModel.existPendingTasks so loading is hidden only once no task for that tag remains.
     */
    private Integer componentTag;

    public CustomerImagePresenter() {
    }

    /**
     * Stores the decoded picture for the current user, or clears it when no image is given.
     */
    private void setCustomLoginForCurrentUser(ResponseBase64 base64) {
        Bitmap bitmap = null;
        byte[] decodeBytes = null;
        // Becomes true only when the session singleton exists and has a non-null customer name;
        // otherwise the decoded bitmap is dropped and nothing is stored.
        boolean passed = false;

        if (base64 != null) {
            // android.util.Base64.decode with DEFAULT flags throws IllegalArgumentException on bad
            // padding rather than returning null.
            decodeBytes = Base64.decode(base64.getBase64Result(), Base64.DEFAULT);
            if (decodeBytes != null) {
                // decodeByteArray returns null when the bytes are not a supported image; then
                // nothing is stored and the previous picture stays.
                bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
                if (bitmap != null) {
                    if (SessionInformation.getSingleton() == null) {
                        passed = false;
                    } else {
                        if (SessionInformation.getSingleton().getCustomerName() != null) {
                            passed = true;
                        }
                    }
                    if (passed) {
                        SessionInformation.getSingleton()
                                .setProfilePicture(bitmap);

                        // CustomLogin receives the bitmap twice: once with the session's username
                        // and customer name through addNewUser, and once through setPicture.
                        CustomLogin.addNewUser(SessionInformation.getSingleton()
                                .getUsername(), SessionInformation.getSingleton()
                                .getCustomerName(), bitmap, null);
                        CustomLogin.setPicture(bitmap);
                    }
                }
            }
        } else {
            // A null argument, from a failure or a missing body, registers the user with a null
            // picture and sets the CustomLogin picture to null.
            CustomLogin.addNewUser(SessionInformation.getSingleton().getUsername(), SessionInformation.getSingleton()
                    .getCustomerName(), null, null);
            CustomLogin.setPicture(null);
        }
    }

    public void getCustomerImage(BaseInput baseInput) {
        // With no input the view is told of the failure with the invalid-input message, and
        // neither loading nor the model is started.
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
        // Shows loading only when no task for this tag is already pending.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The model reports back through the CustomerImageCallback methods below.
        customerImageModel.getCustomerImage(false, null, baseInput);
    }

    @Override
    public void onCustomerImageFailed(String message, ErrorObj errorObj) {
        // On failure the stored picture is cleared before the view is told.
        setCustomLoginForCurrentUser(null);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onCustomerImageFailed(message, errorObj);
    }

    @Override
    public void onCustomerImageSuccess(Response<ResponseBase64> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (response != null) {
            // Retrofit's body() is null for unsuccessful responses; that takes the clearing branch
            // of setCustomLoginForCurrentUser and is passed to the view as null.
            setCustomLoginForCurrentUser(response.body());
            getViewState().onCustomerImageSuccess(response.body());
        } else {
            setCustomLoginForCurrentUser(null);
            getViewState().onCustomerImageSuccess(null);
        }
    }
}
