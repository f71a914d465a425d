/*
 * Declares the integrated-position callbacks: the failure callback gets a message and an ErrorObj,
 * and the success callback gets an IntegratedPositionOutput.
 */
package com.obledor.android.core.features.views.integratedPosition;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.integratedPosition.IntegratedPositionOutput;

public interface IntegratedPositionView extends BaseView {

    void onGetIntegratedPositionFailed(String errorMessage, ErrorObj errorObj);

    void onGetIntegratedPositionSuccess(IntegratedPositionOutput output);

}
