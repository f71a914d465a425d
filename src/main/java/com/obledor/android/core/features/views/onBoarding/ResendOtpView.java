/*
 * Declares the OTP resend callbacks: the failure callback gets a description and an ErrorObj, and
 * the success callback gets a GenericOutput.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;

public interface ResendOtpView extends BaseView {

    void onResendOtpFailed(String desc, ErrorObj error);

    void onResendOtpSuccess(GenericOutput response);

}
