/*
 * Declares callbacks for reading and inserting alert customer data. Reading succeeds with an
 * AlertCustomerDataOutput and inserting with a GenericOutput. Both failures pass a message plus an
 * ErrorObj.
 */
package com.obledor.android.core.features.views.generalSettings;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generalSettings.AlertCustomerDataOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

public interface AlertCustomerDataView extends BaseView {

    void onGetAlertCustomerDataFailed(String errorMessage, ErrorObj error);

    void onGetAlertCustomerDataSuccess(AlertCustomerDataOutput alertCustomerDataOutput);

    void onInsertAlertCustomerDataFailed(String errorMessage, ErrorObj error);

    void onInsertAlertCustomerDataSuccess(GenericOutput genericOutput);

}
