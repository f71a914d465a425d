/*
 * Loads the user's list of consent details through UserConsentDetailListModel and passes the
 * outcome to the view. A request stores the input's component tag, shows loading only when
 * BaseModel has no pending task for that tag, and starts the model call. Both callbacks hide
 * loading under the same check against the stored tag. A null input never reaches the model and is
 * reported as a failure at once.
 */
package com.obledor.android.core.features.presenters.openBanking;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.openbanking.UserConsentDetailListModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.openBanking.OpenBankingConsentDetailListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.ResponseUserConsentDetailList;
import com.obledor.android.core.model.output.openBanking.UserConsentDetailListOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class OpenBankingConsentDetailListPresenter extends BasePresenter<OpenBankingConsentDetailListView> implements UserConsentDetailListModel.UserConsentDetailListListener {

    /**
     * Tag of the latest request, read by both callbacks to decide whether loading can be hidden.
     */
    private int componentTag;

    public void getUserConsentDetailList(BaseInput getUserConsentDetailListInput) {
        if (getUserConsentDetailListInput == null) {
            invalidPresenterInputErrorOnGetUserConsentDetailList();
            return;
        }
        componentTag = getUserConsentDetailListInput.getComponentTag();
        // Only one listener interface is implemented, so the presenter is passed without a cast.
        UserConsentDetailListModel model = new UserConsentDetailListModel(this);
        // Reads the tag from the input rather than the field; both hold the same value at this
        // point.
        if (!BaseModel.existPendingTasks(getUserConsentDetailListInput.getComponentTag())) {
            getViewState().showLoading();
        }
        model.getUserConsentDetailList(false, null, getUserConsentDetailListInput);
    }

    @Override
    public void onGetUserConsentDetailListFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetUserConsentDetailListFailed(message, error);
    }

    @Override
    public void onGetUserConsentDetailListSuccess(Response<ResponseUserConsentDetailList> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        UserConsentDetailListOutput userConsentDetailListOutput = null;
        // When result.body() or its result is null, the view gets null output on the success
        // callback.
        if (result.body() != null && result.body().getResult() != null) {
            // Error, status and headers come from the body, while extended properties and the
            // consent items come from its result.
            userConsentDetailListOutput = new UserConsentDetailListOutput(
                    result.body().getError(),
                    result.body().getStatus(),
                    result.body().getResult().getExtendedProperties(),
                    result.body().getHeaders(),
                    result.body().getResult().getItems());
        }
        getViewState().onGetUserConsentDetailListSuccess(userConsentDetailListOutput);
    }

    private void invalidPresenterInputErrorOnGetUserConsentDetailList() {
        // The ErrorObj carries code "5" and the invalid-input text, but the message passed beside
        // it is the generic server error text.
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetUserConsentDetailListFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
    }
}
