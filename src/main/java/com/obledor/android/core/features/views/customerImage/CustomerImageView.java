package com.obledor.android.core.features.views.customerImage;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

/**
 * Screen contract for loading the customer image as ResponseBase64; CustomerImageManagementView
 * declares both methods with the same signatures.
 */
public interface CustomerImageView extends BaseView {

    void onCustomerImageFailed(String message, ErrorObj err);

    void onCustomerImageSuccess(ResponseBase64 responseBase64);

}
