/*
 * Drives the contact-info update. updateContactInfo shows loading and starts an
 * UpdateContactInfoModel request with this presenter as the listener. Each listener callback hides
 * loading, then passes the response or the error on to the view state.
 */
package ca.com.melvono.celero.pbc.passwordRecovery.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.chequeDeposit.ChequeDepositStep1Fragment;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class UpdateContactInfoPresenter extends BasePresenter<UpdateContactInfoView> implements UpdateContactInfoModel.UpdateContactInfoListener {

    @Override
    public void onUpdateContactInfoFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onUpdateContactInfoFailed(errorMessage, errorObj);
    }

    @Override
    public void onUpdateContactInfoSuccess(ResponseObjectResultDefault response) {
        getViewState().hideLoading();
        getViewState().onUpdateContactInfoSuccess(response);
    }


    /**
     * A new model is created for each call. showLoading is issued first so that the hideLoading in
     * whichever callback arrives closes it.
     */
    public void updateContactInfo() {
        getViewState().showLoading();
        UpdateContactInfoModel updateContactInfoModel = new UpdateContactInfoModel();
        updateContactInfoModel.updateContactInfo(ChequeDepositStep1Fragment.class.hashCode(), this);
    }
}
