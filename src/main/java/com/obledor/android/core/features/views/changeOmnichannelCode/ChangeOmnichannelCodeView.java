/*
 * Screen contract for changing the omnichannel code through a simulation and the change itself,
 * both returning GenericTransactionOutput, plus loading user aliases as AllUserAliasOutput.
 */
package com.obledor.android.core.features.views.changeOmnichannelCode;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.changeOmnichannelCode.AllUserAliasOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;

public interface ChangeOmnichannelCodeView extends BaseView {

    void onChangeOmnichannelCodeFailed(String errorMessage, ErrorObj errors);

    /**
     * Simulation and real change share one output type, so these separate callbacks are the only
     * thing that tells the two results apart.
     */
    void onChangeOmnichannelCodeSimulationFailed(String errorMessage, ErrorObj errors);

    void onChangeOmnichannelCodeSimulationSuccess(GenericTransactionOutput genericTransactionOutput);

    void onChangeOmnichannelCodeSuccess(GenericTransactionOutput genericTransactionOutput);

    void onGetAllUserAliasFailed(String errorMessage, ErrorObj errorObj);

    void onGetAllUserAliasSuccess(AllUserAliasOutput allUserAliasOutput);

}
