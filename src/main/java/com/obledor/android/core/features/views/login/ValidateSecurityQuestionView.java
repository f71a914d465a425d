package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import java.util.List;

/**
 * Declares callbacks for validating a security question. Success carries a
 * ResponseGenericConfirmation and failure a message plus an ErrorObj. Two more callbacks each
 * receive a message, an ErrorObj and the denied permission names: one for failed mandatory
 * permissions and one for a mandatory permission the user invalidated.
 */
public interface ValidateSecurityQuestionView extends BaseView {

    void onCheckValidateSecurityQuestionFailed(String errorMessage, ErrorObj errorObj);

    void onCheckValidateSecurityQuestionSuccess(ResponseGenericConfirmation response);

    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

    void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

}
