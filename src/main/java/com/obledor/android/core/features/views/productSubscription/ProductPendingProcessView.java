/*
 * Failure/success callback pair for listing pending product processes; success yields a
 * ProductPendingProcessesListOutput, and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;

public interface ProductPendingProcessView extends BaseView {

    void onProductPendingProcessFailed(String errorMessage, ErrorObj errorObj);

    void onProductPendingProcessSuccess(ProductPendingProcessesListOutput result);

}
