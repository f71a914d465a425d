/*
 * Loads branch data for a Moxy view through GetBranchesModel, which calls back into this presenter
 * on success or failure. getBranches records the caller's component tag, and both callbacks reuse
 * that tag to decide whether to hide the loading indicator. A separate method clears the cached
 * branches response on request.
 */
package com.obledor.android.core.features.presenters.branches;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.branches.GetBranchesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.branches.BranchesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class BranchesPresenter extends BasePresenter<BranchesView> implements GetBranchesModel.BranchesCallback {

    private final static String TAG = BranchesPresenter.class.getSimpleName();
    /**
     * Component tag taken from the latest getBranches input and read by both callbacks; it stays
     * null until the first non-null input arrives.
     */
    private Integer componentTag;

    public void getBranches(BaseInput params) {
        // A null input never reaches the model: the view gets an immediate failure with the
        // invalid-input message, and the loading indicator is neither shown nor hidden.
        if (params == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onBranchesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = params.getComponentTag();
        GetBranchesModel model = new GetBranchesModel(this);
        // Loading is shown only when BaseModel reports no pending tasks for this tag, and both
        // callbacks apply the same check before hiding it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.getBranches(true, null, params);
    }

    public void cleanCacheBranches() {
        // Asks NetworkService to clean its cached response under the "public/branches" key;
        // nothing is fetched by this call.
        NetworkService.cleanResponseFromCache("public/branches");
    }

    @Override
    public void onBranchesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onBranchesFailed(message, error);
    }

    @Override
    public void onBranchesSuccess(Response<ResponseBranches> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is forwarded as a null body, so the view must accept null on the success
        // path.
        if (response != null) {
            getViewState().onBranchesSuccess(response.body());
        } else {
            getViewState().onBranchesSuccess(null);
        }
    }

}
