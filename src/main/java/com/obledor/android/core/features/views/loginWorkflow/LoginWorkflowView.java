package com.obledor.android.core.features.views.loginWorkflow;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

/**
 * Declares the login-workflow callbacks: the failure callback gets a message and an ErrorObj, and
 * the success callback gets a LoginWorkflowOutput.
 */
public interface LoginWorkflowView extends BaseView {

    void onExecuteFailed(String errorMessage, ErrorObj errorObj);

    void onExecuteSuccess(LoginWorkflowOutput output);

}
