/*
 * Screen contract for changing the access code; the access-code-types request has only a failure
 * callback in this contract, with no matching success.
 */
package com.obledor.android.core.features.views.changeAccessCode;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.changeAccessCode.ChangeAccessCodeOutput;

public interface ChangeAccessCodeView extends BaseView {

    void onChangeAccessFailed(String errorMessage, ErrorObj errors);

    void onChangeAccessResult(ChangeAccessCodeOutput outputObject);

    void onGetAccessCodeTypesFailed(String message, ErrorObj errors);

}
