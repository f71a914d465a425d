/*
 * Drives alias verification. verifyAlias shows loading and asks a new FirstTimeLoginModel to
 * verify the alias, with this presenter as the listener. Each listener callback hides loading
 * first, then forwards the result or the error to the view.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.verifyAlias;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pbc.firstTimeLogin.FirstTimeLoginModel;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class VerifyAliasPresenter extends BasePresenter<VerifyAliasView> implements FirstTimeLoginModel.VerifyAliasListener {

    @Override
    public void onVerifyAliasSuccess(ResponseObjectResultDefault response) {

        getViewState().hideLoading();
        getViewState().onVerifyAliasSuccess(response);
    }

    @Override
    public void onVerifyAliasFailed(String errorMessage, ErrorObj errorObj) {

        getViewState().hideLoading();
        getViewState().onVerifyAliasFailed(errorMessage, errorObj);
    }

    public void verifyAlias(String alias) {

        getViewState().showLoading();
        // The first argument is the hash code of the presenter's Class object, an int that stays
        // the same for the life of the process.
        new FirstTimeLoginModel().verifyAlias(VerifyAliasPresenter.class.hashCode(), alias, this);
    }
}
