/*
 * Screen contract for loading the countries list: a failed load gives a message and an ErrorObj,
 * and a successful one gives the GetCountriesOutput.
 */
package com.obledor.android.core.features.views.accountOpening;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;

public interface CountriesListView extends BaseView {

    void onCountriesListFailed(String msgError, ErrorObj error);

    void onCountriesListSuccess(GetCountriesOutput getCountriesOutput);

}
