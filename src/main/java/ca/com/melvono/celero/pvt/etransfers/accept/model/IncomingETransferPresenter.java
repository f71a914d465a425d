/*
 * Both request methods first call showLoadingIfIdle and then hand the request to the inherited
 * model with a listener. On either outcome the listener calls hideLoadingIfIdle and then forwards
 * the result to the IncomingETransferView state.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model;

import ca.com.melvono.celero.pvt.etransfers.accept.model.request.AuthorizeETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.ReceiveETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.result.ReceiveETransferResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Loads an incoming e-Transfer's details and sends the answer to its security question. Loading
 * is shown while the component has no other pending task and hidden when the last one ends.
 */
@InjectViewState
public class IncomingETransferPresenter extends IncomingETransferBasePresenter<IncomingETransferView> {

    public void receiveEtransferDetails(int componentTag, ReceiveETransferRequest request) {
        // Checked before the model starts the new task, so loading is shown only when no earlier
        // task of this component is still pending.
        showLoadingIfIdle(componentTag);
        model.receiveETransferDetails(componentTag, request, new IncomingETransferModel.ReceiveETransferListener() {
            @Override
            public void onReceiveETransferSuccess(int tag, ReceiveETransferResult result) {
                // Loading is settled before the view callback, so the view handles the result with
                // the indicator already updated.
                hideLoadingIfIdle(tag);
                getViewState().onReceiveEtransferSuccess(result);
            }

            @Override
            public void onReceiveETransferFailed(int tag, String errorMessage, ErrorObj errorObj) {
                hideLoadingIfIdle(tag);
                getViewState().onReceiveEtransferFailed(errorMessage, errorObj);
            }
        });
    }

    public void authorizeEtransfer(int componentTag, AuthorizeETransferRequest request) {
        showLoadingIfIdle(componentTag);
        // reportTo builds the same hide-then-forward listener as the receive path, here from two
        // lambdas.
        model.authorizeETransfer(componentTag, request, reportTo(
                result -> getViewState().onAuthorizeETransferSuccess(result),
                (errorMessage, errorObj) -> getViewState().onAuthorizeEtransferFailed(errorMessage, errorObj)));
    }
}
