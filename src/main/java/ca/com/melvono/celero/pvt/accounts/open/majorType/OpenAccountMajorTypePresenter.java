/*
 * Drives the major-type screen by asking an OpenAccountMajorTypeModel for the major types and
 * passing the model's callbacks on to the view state. getOpenAccountMajorType shows loading and
 * then starts the request. Whichever callback arrives hides loading first and then forwards the
 * result or the error.
 */
package ca.com.melvono.celero.pvt.accounts.open.majorType;

import ca.com.melvono.celero.objects.accounts.open.majorType.OpenAccountMajorTypeResult;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class OpenAccountMajorTypePresenter extends BasePresenter<OpenAccountMajorTypeView> implements OpenAccountMajorTypeModel.OpenAccountMajorTypeListener {

    public void getOpenAccountMajorType(BaseInput request) {
        getViewState().showLoading();

        Integer idTask = 0;

        // A new model is made for each request, with this presenter as its listener, so its
        // callbacks land in the two methods below.
        OpenAccountMajorTypeModel openAccountMajorTypeModel = new OpenAccountMajorTypeModel(this);
        if (!BaseModel.existPendingTasks(idTask))
            getViewState().showLoading();

        // Task id 0, no forced service set-up and no extra headers.
        openAccountMajorTypeModel.getOpenAccountMajorType(idTask, false, null, request);
    }

    @Override
    public void onOpenAccountMajorTypeFailed(String errorMessage, ErrorObj errorObj) {
        // Loading is hidden before the error is passed on, so the view handles the failure with
        // the indicator already gone.
        getViewState().hideLoading();
        getViewState().onOpenAccountMajorTypeFailed(errorMessage, errorObj);
    }

    @Override
    public void onOpenAccountMajorTypeSuccess(OpenAccountMajorTypeResult result) {
        getViewState().hideLoading();
        getViewState().onOpenAccountMajorTypeSuccess(result);
    }
}
