/*
 * Declares the registration results a screen receives: success carries the default response,
 * failure a message and error object; the loader calls come from BaseView.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface RegisterDelegateView extends BaseView {
    void onRegisterDelegateSuccess(ResponseObjectResultDefault response);

    void onRegisterDelegateFailed(String message, ErrorObj errorObj);
}
