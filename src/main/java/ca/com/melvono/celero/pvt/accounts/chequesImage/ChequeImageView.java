package ca.com.melvono.celero.pvt.accounts.chequesImage;

import ca.com.melvono.celero.objects.ChequeImage.ChequeImageResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of asking for the images of a cheque.
 */
public interface ChequeImageView extends BaseView {

    void onChequeImageSuccess(ChequeImageResult result);

    void onChequeImageFailed(String message, ErrorObj errorObj);
}
