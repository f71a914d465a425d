/*
 * Sends e-mail through EmailDocumentModel in two forms, one with an attachment and one for an
 * operation, and passes the outcome to EmailDocumentsView. Each send method checks its input,
 * stores the input's component tag, creates a new model with this presenter as both listeners,
 * shows loading unless tasks for that tag are pending, then starts the request. The callbacks hide
 * loading when nothing for the stored tag remains pending and hand the response body or the error
 * to the view.
 */
package com.obledor.android.core.features.presenters.email;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.email.EmailDocumentModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.email.EmailDocumentsView;
import com.obledor.android.core.model.network.objects.email.EmailDocumentAttachmentInput;
import com.obledor.android.core.model.network.objects.email.EmailDocumentOperationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class EmailDocumentsPresenter extends BasePresenter<EmailDocumentsView> implements EmailDocumentModel.SendEmailOperationListener, EmailDocumentModel.SendEmailWithAttachmentListener {

    /**
     * A new model is created for each send; the field keeps only the latest.
     */
    private EmailDocumentModel emailModel;
    /**
     * Shared by both send flows: the latest send overwrites it, and all four callbacks read that
     * value.
     */
    private Integer componentTag;

    public void sendEmailWithAttachment(EmailDocumentAttachmentInput sendEmailWithAttachmentInput) {

        if (sendEmailWithAttachmentInput != null) {

            componentTag = sendEmailWithAttachmentInput.getComponentTag();

            // Passing this twice makes the presenter receive both the operation and the attachment
            // results.
            emailModel = new EmailDocumentModel(this, this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // Both sends pass false and null as the first two model arguments.
            emailModel.sendEmailWithAttachment(false, null, sendEmailWithAttachmentInput);
        } else {
            // Null input is reported at once as a failure with code "5" and the invalid-input
            // message; loading is never shown for it.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSendEmailWithAttachmentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
        }
    }

    public void sendOperationEmail(EmailDocumentOperationInput sendEmailOperationInput) {

        if (sendEmailOperationInput != null) {

            componentTag = sendEmailOperationInput.getComponentTag();

            emailModel = new EmailDocumentModel(this, this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            emailModel.sendEmailOperation(false, null, sendEmailOperationInput);
        } else {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSendEmailOperationFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
        }
    }

    @Override
    public void onSendEmailOperationFailed(String message, ErrorObj error) {

        // Loading is hidden only if the model reports no remaining tasks for the stored tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendEmailOperationFailed(message, error);
    }

    @Override
    public void onSendEmailOperationSuccess(Response<ResponseGeneric> responseApi) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing Response is forwarded as null, so the view must handle a null ResponseGeneric;
        // body() may also be null for a response that was not successful.
        if (responseApi != null) {
            getViewState().onSendEmailOperationSuccess(responseApi.body());
        } else {
            getViewState().onSendEmailOperationSuccess(null);
        }
    }

    @Override
    public void onSendEmailWithAttachmentFailed(String message, ErrorObj error) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendEmailWithAttachmentFailed(message, error);
    }

    @Override
    public void onSendEmailWithAttachmentSuccess(Response<ResponseGeneric> responseApi) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (responseApi != null) {
            getViewState().onSendEmailWithAttachmentSuccess(responseApi.body());
        } else {
            getViewState().onSendEmailWithAttachmentSuccess(null);
        }
    }
}
