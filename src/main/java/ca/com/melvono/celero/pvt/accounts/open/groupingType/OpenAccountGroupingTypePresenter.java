/*
 * Drives the grouping-type request: it creates a model bound to itself and shows loading unless
 * task 0 is already pending. On either callback it hides loading before passing the list or error
 * to the view state.
 */
package ca.com.melvono.celero.pvt.accounts.open.groupingType;

import ca.com.melvono.celero.objects.accounts.open.groupingType.MinorType;
import ca.com.melvono.celero.objects.accounts.open.groupingType.OpenAccountGroupingTypeInput;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class OpenAccountGroupingTypePresenter extends BasePresenter<OpenAccountGroupingTypeView> implements OpenAccountGroupingTypeModel.OpenAccountGroupingTypeListener {

    public void getOpenAccountGroupingType(OpenAccountGroupingTypeInput input) {
        // Every request shares task ID 0, so the pending check below sees any earlier unfinished
        // request.
        Integer taskIdentifier = 0;
        boolean isCacheEnabled = false;
        HashMap<String, String> customHeaders = null;

        OpenAccountGroupingTypeModel openAccountGroupingTypeModel = new OpenAccountGroupingTypeModel(this);

        // Avoids a second showLoading while a request is in flight; the new request is still
        // issued either way.
        if (!BaseModel.existPendingTasks(taskIdentifier)) {
            getViewState().showLoading();
        }
        openAccountGroupingTypeModel.getOpenAccountGroupingType(taskIdentifier, isCacheEnabled, customHeaders, input);
    }

    @Override
    public void onOpenAccountGroupingTypeFailed(String message, ErrorObj errorObj) {
        // hideLoading goes first so the view has left its loading state when it handles the
        // result.
        getViewState().hideLoading();
        getViewState().onOpenAccountGroupingTypeFailed(message, errorObj);
    }

    @Override
    public void onOpenAccountGroupingTypeSuccess(ArrayList<MinorType> minorTypesList) {
        getViewState().hideLoading();
        getViewState().onOpenAccountGroupingTypeSuccess(minorTypesList);
    }
}
