/*
 * Runs the accept and decline calls of an incoming e-Transfer through the model inherited from
 * IncomingETransferBasePresenter, and passes each result to the matching view method.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model;

import ca.com.melvono.celero.pvt.etransfers.accept.model.request.AcceptETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.DeclineETransferRequest;

import moxy.InjectViewState;

/**
 * Accepts (deposits) or declines an incoming e-Transfer. The component tag is the workflow step
 * number, so the loading indicator follows that step's pending tasks.
 */
@InjectViewState
public class AcceptDeclineETransferPresenter extends IncomingETransferBasePresenter<ETransfersAcceptDeclineView> {

    public void acceptEtransfer(Integer componentTag, AcceptETransferRequest request) {
        // A null tag becomes 0, and that one value is used both for the loading check and for the
        // model call, so both refer to the same step.
        final int tag = componentTag != null ? componentTag : 0;
        showLoadingIfIdle(tag);
        model.acceptETransfer(tag, request, reportTo(
                result -> getViewState().onAcceptEtransferSuccess(result),
                (errorMessage, errorObj) -> getViewState().onAcceptEtransferFailed(errorMessage, errorObj)));
    }

    public void declineETransfer(Integer componentTag, DeclineETransferRequest request) {
        // The same rule as for accepting applies: a null tag, for example, sends the decline under
        // step 0.
        final int tag = componentTag != null ? componentTag : 0;
        showLoadingIfIdle(tag);
        model.declineETransfer(tag, request, reportTo(
                result -> getViewState().onDeclineEtransferSuccess(result),
                (errorMessage, errorObj) -> getViewState().onDeclineEtransferFailed(errorMessage, errorObj)));
    }
}
