/*
 * Declares the screen callbacks for the contact-info update result, in addition to the showLoading
 * and hideLoading that come through BaseView.
 */
package ca.com.melvono.celero.pbc.passwordRecovery.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface UpdateContactInfoView extends BaseView {

    void onUpdateContactInfoSuccess(ResponseObjectResultDefault response);

    void onUpdateContactInfoFailed(String errorMessage, ErrorObj errorObj);

}
