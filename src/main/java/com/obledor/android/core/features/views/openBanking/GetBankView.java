/*
 * Declares callbacks for loading one bank and for loading the bank list. Each request has its own
 * output type on success and a message plus an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.GetBankOutput;
import com.obledor.android.core.model.output.openBanking.GetBanksOutput;

public interface GetBankView extends BaseView {

    void onGetBankFailed(String message, ErrorObj error);

    void onGetBankSuccess(GetBankOutput output);

    void onGetBanksFailed(String message, ErrorObj error);

    void onGetBanksSuccess(GetBanksOutput output);

}
