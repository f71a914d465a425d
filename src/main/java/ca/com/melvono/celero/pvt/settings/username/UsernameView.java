/*
 * Adds the username result callbacks to BaseView, which supplies the showLoading and hideLoading
 * methods that the presenter also drives.
 */
package ca.com.melvono.celero.pvt.settings.username;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

public interface UsernameView extends BaseView
{
    void onGetUsernameSuccess(ResponseBase64 user);

    void onGetUsernameFailed(String message, ErrorObj errorObj);
}
