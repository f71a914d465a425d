/*
 * Declares callbacks for two email sends, a plain operation email and one with an attachment. Both
 * succeed with a ResponseGeneric and fail with a message plus an ErrorObj.
 */
package com.obledor.android.core.features.views.email;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public interface EmailDocumentsView extends BaseView {

    void onSendEmailOperationFailed(String errorMessage, ErrorObj error);

    void onSendEmailOperationSuccess(ResponseGeneric responseGeneric);

    void onSendEmailWithAttachmentFailed(String errorMessage, ErrorObj error);

    void onSendEmailWithAttachmentSuccess(ResponseGeneric responseGeneric);

}
