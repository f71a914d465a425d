/*
 * Failure/success callback pair for retrieving a product document; success yields a
 * ProductGetDocumentOutput, and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductGetDocumentOutput;

public interface ProductGetDocumentView extends BaseView {

    void onProductGetDocumentFailed(String errorMessage, ErrorObj errorObj);

    void onProductGetDocumentSuccess(ProductGetDocumentOutput output);

}
