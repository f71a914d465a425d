/*
 * Sends two kinds of email request, one carrying document attachments and one about a single
 * operation, and reports each result to its own caller-supplied listener. Both methods wrap their
 * listener in a BaseModelInterface adapter and build the request from the input plus the customer
 * name held in the session singleton. They then create the call from a service built with the
 * merged headers and the loading flag, and hand it to executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.email;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.email.EmailDocumentAttachmentInput;
import com.obledor.android.core.model.network.objects.email.EmailDocumentOperationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.email.RequestEmailWithAttachment;
import com.obledor.android.core.model.network.request.email.RequestSendEmailOperation;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class EmailDocumentModel extends BaseModel {

    public interface SendEmailOperationListener {
        void onSendEmailOperationSuccess(Response<ResponseGeneric> response);

        void onSendEmailOperationFailed(String errorMsg, ErrorObj error);
    }

    public interface SendEmailWithAttachmentListener {
        void onSendEmailWithAttachmentSuccess(Response<ResponseGeneric> response);

        void onSendEmailWithAttachmentFailed(String errorMsg, ErrorObj error);
    }

    private SendEmailOperationListener operationListener;
    private SendEmailWithAttachmentListener attachmentListener;

    /**
     * Both listeners are kept for the life of the instance. Each method's adapter calls its own
     * listener without a null check, so a listener may be null only if its method is never called.
     */
    public EmailDocumentModel(SendEmailOperationListener operationListener,
                              SendEmailWithAttachmentListener attachmentListener) {
        this.operationListener = operationListener;
        this.attachmentListener = attachmentListener;
    }

    public void sendEmailWithAttachment(boolean showLoading, HashMap<String, String> hashHeaders, EmailDocumentAttachmentInput input) {
        BaseModelInterface listener = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj error) {
                attachmentListener.onSendEmailWithAttachmentFailed(errorMsg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                attachmentListener.onSendEmailWithAttachmentSuccess(response);
            }
        };

        // The second argument is a fixed literal rather than an input value, so every attachment
        // email is built with it. The customer name is read from the session singleton at call
        // time, while the recipient, elements, print id and title come from the input.
        RequestEmailWithAttachment requestEmailWithAttachment = new RequestEmailWithAttachment(input.getExtendedProperties(),
                "GenericProof", input.getElements(), input.getEmailTo(), input.getPrintId(),
                SessionInformation.getSingleton().getCustomerName(), input.getTitle());

        Call<ResponseGeneric> call =
                NetworkService.create(mergeHeaders(hashHeaders, input.getCustomExtraHeaders()), showLoading)
                        .sendEmailWithAttachment(requestEmailWithAttachment);

        executeTask(input.getComponentTag(), call, listener, ResponseGeneric.class);

    }

    public void sendEmailOperation(boolean showLoading, HashMap<String, String> hashHeaders, EmailDocumentOperationInput input) {
        BaseModelInterface listener = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj error) {
                operationListener.onSendEmailOperationFailed(errorMsg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                operationListener.onSendEmailOperationSuccess(response);
            }
        };

        // Unlike the attachment request, this one carries only the recipient, the session customer
        // name and the input's operation id, with no title or elements.
        RequestSendEmailOperation requestSendEmailOperation = new RequestSendEmailOperation(input.getExtendedProperties(),
                input.getEmailTo(), SessionInformation.getSingleton().getCustomerName(), input.getOperationId());

        Call<ResponseGeneric> call =
                NetworkService.create(mergeHeaders(hashHeaders, input.getCustomExtraHeaders()), showLoading)
                        .sendEmailOperation(requestSendEmailOperation);

        // Both methods share the response type ResponseGeneric, so only the separate listeners
        // tell the two results apart.
        executeTask(input.getComponentTag(), call, listener, ResponseGeneric.class);

    }
}
