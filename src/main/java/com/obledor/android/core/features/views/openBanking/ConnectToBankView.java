/*
 * Declares callbacks for three open-banking requests: checking consent status, getting a URL and
 * inserting a user consent. Each has a failure callback taking a message plus an ErrorObj and a
 * success callback with its own output type. Consent insertion succeeds with a GenericOutput.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.openBanking.GetConsentStatusOutput;
import com.obledor.android.core.model.output.openBanking.GetUrlOpenBankingOutput;

public interface ConnectToBankView extends BaseView {

    void onGetConsentStatusFailed(String message, ErrorObj error);

    void onGetConsentStatusSuccess(GetConsentStatusOutput response);

    void onGetUrlOpenBankingFailed(String message, ErrorObj error);

    void onGetUrlOpenBankingSuccess(GetUrlOpenBankingOutput getUrlOpenBankingOutput);

    void onInsertUserConsentFailed(String message, ErrorObj error);

    void onInsertUserConsentSuccess(GenericOutput response);

}
