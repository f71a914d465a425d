/*
 * Loads the customer's interest rates for a Moxy view and shows a loading indicator around the
 * request. getInterestRates checks the input, stores its component tag, and starts an
 * InterestRatesModel with this presenter as listener. The model answers through
 * onGetInterestRatesFailed or onGetInterestRatesSuccess. Both the start and the callbacks consult
 * BaseModel.existPendingTasks for the stored tag, so the indicator is shown only when that tag has
 * nothing pending and hidden only once nothing remains.
 */
package com.obledor.android.core.features.presenters.savingConstitution;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.savings.InterestRatesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.savingConstitution.CustomerInterestRatesView;
import com.obledor.android.core.model.input.savingConstitution.InterestRatesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class CustomerInterestRatesPresenter extends BasePresenter<CustomerInterestRatesView> implements InterestRatesModel.InterestRatesListener {

    private static final String TAG = CustomerInterestRatesPresenter.class.getSimpleName();
    /**
     * Holds the tag of the most recent request. Each new call overwrites it, and callbacks check
     * pending tasks against whichever tag was stored last.
     */
    private Integer componentTag;

    public void cleanCacheCustomerInterestRates() {
        NetworkService.cleanResponseFromCache("private/customer/interestRates");
    }

    public void getInterestRates(InterestRatesInput interestRatesInput) {
        // A null input fails at once with a locally built ErrorObj and never touches the loading
        // indicator.
        if(interestRatesInput == null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetInterestRatesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = interestRatesInput.getComponentTag();
        InterestRatesModel model = new InterestRatesModel(this);
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }
        model.getInterestRates(true, null, interestRatesInput);
    }

    @Override
    public void onGetInterestRatesFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onGetInterestRatesFailed(message, errorObj);
    }

    @Override
    public void onGetInterestRatesSuccess(Response<ResponseCustomerInterestRates> res) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        // The raw response body goes to the view unchanged, and a null response is reported as a
        // success with null.
        if(res != null){
            getViewState().onGetInterestRatesSuccess(res.body());
        }else{
            getViewState().onGetInterestRatesSuccess(null);
        }
    }
}
