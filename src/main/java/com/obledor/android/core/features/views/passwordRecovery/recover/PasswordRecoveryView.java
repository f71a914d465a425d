/*
 * Declares the callbacks a password-recovery screen receives. They come in failure/success pairs
 * for fetching identity keys, sending a recovery token, validating the user, validating the
 * recovery questions and recovering the password. Every failure takes a display message plus an
 * ErrorObj, and each success carries its own response or output type. The question check reports
 * its result as a boxed Boolean, which can be null. The two permission callbacks also pass the
 * list of permission names concerned.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;

import java.util.List;

public interface PasswordRecoveryView extends BaseView {

    void onGetIdentityKeysFailed(String errorMessage, ErrorObj errorObj);

    void onGetIdentityKeysSuccess(ResponseIdentityKeys responseIdentityKeys);

    void onGetSendRecoverTokenFailed(String errorMessage, ErrorObj errorObj);

    void onGetSendRecoverTokenSuccess(ResponseGenericConfirmation responseGenericConfirmation);

    void onRecoverPasswordFailed(String errorMessage, ErrorObj errorObj);

    void onRecoverPasswordSuccess(PasswordRecoveryOutput passwordRecoveryOutput);

    void onValidateRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj);

    void onValidateRecoverQuestionsSuccess(Boolean result);

    void onValidateRecoverUserFailed(String errorMessage, ErrorObj errorObj);

    void onValidateRecoverUserSuccess(ResponseValidateRecoverUser responseValidateRecoverUser);

    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> permissions);

    void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> permissions);

}
