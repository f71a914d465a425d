/*
 * Starts the e-statements list request for one account and, as the model's listener, passes the
 * answer on to the view state. getEStatements has to run first; each callback then hides the
 * indicator that call showed and forwards the response or the error unchanged.
 */
package ca.com.melvono.celero.pvt.eStatements.viewEStatements;

import ca.com.melvono.celero.pvt.eStatements.EStatementsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Presenter for the e-statements list of one account. The loading indicator is shown before the
 * request and hidden on both outcomes.
 */
@InjectViewState
public class ViewEStatementsPresenter extends BasePresenter<ViewEStatementsView> implements EStatementsModel.GetEStatementsListener {

    public void getEStatements(ViewEStatementsRequest viewEStatementsRequest) {
        getViewState().showLoading();
        // The tag is this class's hash code, so it is the same for every instance of this
        // presenter.
        new EStatementsModel().getEStatements(ViewEStatementsPresenter.class.hashCode(), viewEStatementsRequest, this);
    }

    @Override
    public void onGetEstatementsSuccess(ViewEStatementsResponse response) {
        getViewState().hideLoading();
        getViewState().onGetEStatementsSuccess(response);
    }

    @Override
    public void onGetEstatementsFailed(String message, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onGetEStatementsFailed(message, errorObj);
    }
}
