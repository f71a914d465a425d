/*
 * Failure/success callback pair for loading customer interest rates; success yields a
 * ResponseCustomerInterestRates, and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.savingConstitution;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;

public interface CustomerInterestRatesView extends BaseView {

    void onGetInterestRatesFailed(String errorMessage, ErrorObj errorObj);

    void onGetInterestRatesSuccess(ResponseCustomerInterestRates responseCustomerInterestRates);

}
