package com.obledor.android.core.features.views.customerImageManagement;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

/**
 * Screen contract for reading and updating the customer image: the read returns ResponseBase64,
 * matching CustomerImageView, and the update returns ResponseGeneric, each with a failure callback
 * that takes a message and an ErrorObj.
 */
public interface CustomerImageManagementView extends BaseView {

    void onCustomerImageFailed(String message, ErrorObj errorObj);

    void onCustomerImageSuccess(ResponseBase64 response);

    void onUpdateCustomerImageFailed(String message, ErrorObj errorObj);

    void onUpdateCustomerImageSuccess(ResponseGeneric response);

}
