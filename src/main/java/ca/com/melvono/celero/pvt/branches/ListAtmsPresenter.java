/*
 * Each request shows loading on the view state and starts a new CustomAtmBranchModel with this
 * presenter as the callback. Each of the four callbacks hides loading before handing on the result
 * or the error, so every request that shows loading is followed by a hide once the model answers.
 */
package ca.com.melvono.celero.pvt.branches;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Drives CustomAtmBranchModel for the branch locator and forwards its results to the view state.
 */
@InjectViewState
public class ListAtmsPresenter extends BasePresenter<ListAtmsBranchsView> implements CustomAtmBranchModel.CustomListAtmsBranchsResponseInterface {

    public void getListAtms(ListAtmsRequest listAtmsRequest) {
        // Loading is shown before the model starts so the hideLoading from any callback always
        // comes after it.
        getViewState().showLoading();
        new CustomAtmBranchModel().getListAtms(listAtmsRequest, this);
    }

    public void getListBranchs() {
        getViewState().showLoading();
        new CustomAtmBranchModel().getListBranchs(this);
    }

    @Override
    public void onCustomListAtmSuccess(ResponseListAtms response) {
        // hideLoading goes first, so the view handles the result with the loading indicator
        // already down.
        getViewState().hideLoading();
        getViewState().onListAtmsSuccess(response);
    }

    @Override
    public void onCustomListAtmFail(String message, ErrorObj eObj) {
        getViewState().hideLoading();
        getViewState().onListAtmsFailed(message, eObj);
    }

    @Override
    public void onCustomListBranchSuccess(ResponseListBranchs response) {
        getViewState().hideLoading();
        getViewState().onListBranchsSuccess(response);
    }

    @Override
    public void onCustomListBranchFail(String message, ErrorObj eObj) {
        getViewState().hideLoading();
        getViewState().onListBranchsFailed(message, eObj);
    }
}
