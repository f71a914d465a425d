package ca.com.melvono.celero.pbc.ralderel.mvp;

import ca.com.melvono.celero.pbc.ralderel.response.RalderelConfigurationResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Callbacks for the Ralderel configuration request. showLoading and hideLoading come from BaseView.
 */
public interface RalderelView extends BaseView {

    void onGetRalderelConfigurationSuccess(RalderelConfigurationResult ralderelConfigurationResult);

    void onGetRalderelConfigurationFailed(String message, ErrorObj errorObj);
}
