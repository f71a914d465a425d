/*
 * Failure/success callback pair for listing subscribable products; success yields a
 * ProductListProductsOutput, and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductListProductsOutput;

public interface ProductListProductsView extends BaseView {

    void onProductListProductsFailed(String errorMessage, ErrorObj errorObj);

    void onProductListProductsSuccess(ProductListProductsOutput result);

}
