/*
 * Callbacks for the four steps of a product-subscription process: create, execute, resume and
 * abort. Each has a failure with a message and an ErrorObj. Resuming reports success with the same
 * ProductCreateOutput type as creating, so both can share handling.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductAbortOutput;
import com.obledor.android.core.model.output.productSubscription.ProductCreateOutput;
import com.obledor.android.core.model.output.productSubscription.ProductExecuteOutput;

public interface ProductSubscriptionView extends BaseView {

    void onProductAbortFailed(String errorMessage, ErrorObj errorObj);

    void onProductAbortSuccess(ProductAbortOutput response);

    void onProductCreateFailed(String errorMessage, ErrorObj errorObj);

    void onProductCreateSuccess(ProductCreateOutput response);

    void onProductExecuteFailed(String errorMessage, ErrorObj errorObj);

    void onProductExecuteSuccess(ProductExecuteOutput response);

    void onProductResumeFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Resume success reuses the creation output type instead of a dedicated one.
     */
    void onProductResumeSuccess(ProductCreateOutput response);

}
