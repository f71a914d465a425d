/*
 * Drives the intended-use request for the screen. It shows loading and then starts a model call
 * under task id 0, with no headers and no caching. As the model's listener, it then hides loading
 * and passes the success response, or the failure message and error, to the view state.
 */
package ca.com.melvono.celero.pvt.accounts.open.intended;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.accounts.open.intended.IntendedUseOutput;
import ca.com.melvono.celero.objects.accounts.open.intended.OpenAccountIntendedInput;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class OpenAccountIntendedPresenter extends BasePresenter<OpenAccountIntendedView> implements OpenAccountIntendedModel.OpenAccountIntendedListener{

    public void getIntendedItems(OpenAccountIntendedInput openAccountIntendedInput){
        getViewState().showLoading();

        Integer serviceTaskId = 0;
        // A new model is built on each call and bound to this presenter, so every response comes
        // back through the two listener methods below.
        OpenAccountIntendedModel openAccountIntendedModel = new OpenAccountIntendedModel(this);

        // If task 0 is still pending, showLoading is sent a second time; the new request is
        // started either way.
        if (BaseModel.existPendingTasks(serviceTaskId)) {
            getViewState().showLoading();
        }

        openAccountIntendedModel.getIntendedItems(serviceTaskId, false, null, openAccountIntendedInput);
    }

    @Override
    public void onGetIntendedItemsSuccess(ResponseObjectResult<IntendedUseOutput> response) {
        // Loading is hidden before the result is delivered, in both outcomes, so the view never
        // gets a result while its loader is still showing.
        getViewState().hideLoading();
        getViewState().onGetIntendedItemsSuccess(response);
    }

    @Override
    public void onGetIntendedItemsSuccessFailed(String errorMsg, ErrorObj error) {
        getViewState().hideLoading();
        getViewState().onGetIntendedItemsFailed(errorMsg, error);
    }
}
