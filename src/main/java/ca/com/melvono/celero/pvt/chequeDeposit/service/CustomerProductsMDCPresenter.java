/*
 * Loads the accounts available for cheque deposit. getCustomerProductsMDC shows loading and
 * queries a new ChequeDepositMDCModel, with this presenter as listener. Both outcomes hide loading
 * and then forward the product collection or the error to the view state.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import ca.com.melvono.celero.pvt.chequeDeposit.ChequeDepositStep1Fragment;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class CustomerProductsMDCPresenter extends BasePresenter<CustomerProductsMDCView> implements ChequeDepositMDCModel.GetCustomerProductsListener {

    public void getCustomerProductsMDC(){
        getViewState().showLoading();
        // The task id is the class hash of ChequeDepositStep1Fragment, shared with
        // ConfirmMDCPresenter.
        new ChequeDepositMDCModel().getCustomerProducts(ChequeDepositStep1Fragment.class.hashCode(), this);
    }

    @Override
    public void onGetCustomerProductsFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onGetCustomerProductsFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetCustomerProductsSuccess(CoreProductCollection coreProductCollection) {
        getViewState().hideLoading();
        getViewState().onGetCustomerProductsSuccess(coreProductCollection);
    }
}
