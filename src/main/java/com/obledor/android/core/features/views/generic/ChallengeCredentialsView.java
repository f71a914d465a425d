/*
 * Declares the challenge callbacks: the failure callback gets a message and an ErrorObj, and the
 * success callback gets a ChallengeOutput.
 */
package com.obledor.android.core.features.views.generic;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.ChallengeOutput;

public interface ChallengeCredentialsView extends BaseView {

    void onChallengeFailed(String errorMessage, ErrorObj errorObj);

    void onChallengeSuccess(ChallengeOutput challengeOutput);

}
