/*
 * Presenter that fetches related customers: it checks the input, records its component tag, shows
 * loading and asks a new model, with this presenter as callback, for the list. The model answers
 * through the failure or success callback, and each one hides loading and forwards the result to
 * the view state. componentTag is shared between the request and these callbacks. A separate
 * method asks NetworkService to clear the cached response for the related-customers path.
 */
package com.obledor.android.core.features.presenters.relatedCustomers;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.relatedcustomers.RelatedCustomersModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.relatedCustomers.RelatedCustomersView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class RelatedCustomersPresenter extends BasePresenter<RelatedCustomersView> implements RelatedCustomersModel.RelatedCustomersCallback {

    private static final String TAG = RelatedCustomersPresenter.class.getSimpleName();

    private Integer componentTag;


    public void getRelatedCustomers(BaseInput presenterInput){
        // Null input ends here with an immediate failure callback and an ErrorObj built from the
        // invalid-input string, and no model is created.
        if(presenterInput == null){
            ErrorObj err = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetRelatedCustomersFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), err);
            return;
        }
        componentTag = presenterInput.getComponentTag();
        RelatedCustomersModel model = new RelatedCustomersModel(this);

        // Showing and hiding loading both depend on the pending-task check for the same
        // componentTag.
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        model.getRelatedCustomers(true, null, presenterInput);
    }

    @Override
    public void onGetRelatedCustomersFailed(String message, com.obledor.android.core.model.network.objects.generic.ErrorObj error) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetRelatedCustomersFailed(message, error);
    }

    @Override
    public void onGetRelatedCustomersSuccess(Response<ResponseRelatedCustomers> response) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // When the response is null, the view still gets the success callback, with a null body.
        if(response != null)
            getViewState().onGetRelatedCustomersSuccess(response.body());
        else
            getViewState().onGetRelatedCustomersSuccess(null);
    }

    /**
     * This method clears only the cache entry for the related-customers path. It does not touch
     * componentTag, the loading state or the view.
     */
    public void cleanCacheRelatedCustomers()
    {
        NetworkService.cleanResponseFromCache("private/customer/relatedCustomers");
    }
}
