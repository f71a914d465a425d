/*
 * Failure/success callback pair for fetching a product's flow definition; success yields a
 * ProductFlowDefinitionOutput, and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductFlowDefinitionOutput;

public interface ProductFlowDefinitionView extends BaseView {

    void onProductFlowDefinitionFailed(String errorMessage, ErrorObj error);

    void onProductFlowDefinitionSuccess(ProductFlowDefinitionOutput response);

}
