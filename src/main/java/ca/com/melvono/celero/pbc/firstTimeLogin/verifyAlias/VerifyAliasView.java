/*
 * Screen contract for alias verification: besides the inherited loading calls, it receives the
 * default result on success or the error text and object on failure.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.verifyAlias;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface VerifyAliasView extends BaseView {

    void onVerifyAliasSuccess(ResponseObjectResultDefault response);
    void onVerifyAliasFailed(String errorMessage, ErrorObj errorObj);
}
