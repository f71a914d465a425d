/*
 * Callbacks for opening a term deposit: loading saving products, loading interest rates, then
 * creating the saving, whose success yields a NewTermDepositOutput. The interest-rate pair has the
 * same signatures as CustomerInterestRatesView, so a class implementing both needs one method
 * each.
 */
package com.obledor.android.core.features.views.savingConstitution;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;
import com.obledor.android.core.model.output.transactions.savingConstitution.NewTermDepositOutput;

public interface SavingConstitutionView extends BaseView {

    void onCreateSavingFailed(String errorMessage, ErrorObj errorObj);

    void onCreateSavingSuccess(NewTermDepositOutput newTermDepositOutput);

    void onGetInterestRatesFailed(String errorMessage, ErrorObj errorObj);

    void onGetInterestRatesSuccess(ResponseCustomerInterestRates responseCustomerInterestRates);

    void onGetSavingProductsFailed(String errorMessage, ErrorObj errorObj);

    void onGetSavingProductsSuccess(ResponseSavingProductsImage responseSavingProductsImage);

}
