package com.obledor.android.core.features.views.cultures;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.cultures.CulturesOutput;

/**
 * Screen contract for the cultures request, answered with a CulturesOutput or with a failure
 * message and an ErrorObj.
 */
public interface CulturesView extends BaseView {

    void onGetCulturesSuccess(CulturesOutput culturesOutput);

    void onGetCulturesFailed(String errorMessage, ErrorObj errorObj);

}
