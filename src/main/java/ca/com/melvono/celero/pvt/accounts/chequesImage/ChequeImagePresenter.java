/*
 * Starts a cheque-image request through a new ChequeImageModel and, as that model's listener,
 * passes success and failure straight on to the view state.
 */
package ca.com.melvono.celero.pvt.accounts.chequesImage;

import ca.com.melvono.celero.objects.ChequeImage.ChequeImageInput;
import ca.com.melvono.celero.objects.ChequeImage.ChequeImageResult;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Drives ChequeImageModel and forwards its results to the view state.
 */
@InjectViewState
public class ChequeImagePresenter extends BasePresenter<ChequeImageView> implements ChequeImageModel.ChequeImageListener {

    public void getChequeImages(ChequeImageInput chequeImageInput) {
        // The task id is the hash of the presenter class, so every request from this presenter
        // runs under the same id.
        new ChequeImageModel().getChequeImages(ChequeImagePresenter.class.hashCode(), chequeImageInput, this);
    }

    @Override
    public void onChequeImageSuccess(ChequeImageResult result) {
        getViewState().onChequeImageSuccess(result);
    }

    @Override
    public void onChequeImageFailed(String message, ErrorObj errorObj) {
        getViewState().onChequeImageFailed(message, errorObj);
    }
}
