/*
 * Callbacks for product-subscription documents, covering both fetching and deleting a document.
 * Both successes deliver the same ProductDocumentOutput type, and both failures deliver a message
 * and an ErrorObj.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductDocumentOutput;

public interface ProductDocumentView extends BaseView {

    void onDeleteProductDocumentFailed(String errorMessage, ErrorObj error);

    void onDeleteProductDocumentSuccess(ProductDocumentOutput response);

    void onProductDocumentFailed(String errorMessage, ErrorObj error);

    void onProductDocumentSuccess(ProductDocumentOutput response);

}
