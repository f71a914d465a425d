/*
 * Loads the countries list for a Moxy view and can sort it by default name before delivery.
 * getCountriesList stores the input's component tag and sort flag in fields, shows loading, and
 * starts CountriesListModel with this presenter as listener. The model's callbacks hide loading
 * once no tasks remain for the stored tag, then pass either the mapped output or the error to the
 * view state.
 */
package com.obledor.android.core.features.presenters.accountOpening;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.countries.CountriesListModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.accountOpening.CountriesListView;
import com.obledor.android.core.model.input.productSubscription.GetCountriesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;

import retrofit2.Response;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class CountriesListPresenter extends BasePresenter<CountriesListView> implements CountriesListModel.CountriesListListener {

    /**
     * Each getCountriesList call overwrites both fields, and the callbacks read them later, so a
     * result is handled with the tag and sort flag of the most recent call.
     */
    private Integer componentTag;
    private boolean sortAlphabetically;

    public void getCountriesList(GetCountriesInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            sortAlphabetically = input.getSortAlphabetically();
            CountriesListModel countriesListModel = new CountriesListModel(this);

            // Loading is shown only when existPendingTasks reports nothing for this tag; the check
            // runs before getCountries starts the new request.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            countriesListModel.getCountries(true, null, input);
        } else {
            // A null input never reaches the model; the view gets a failure carrying the
            // invalid-input message both as the tag argument and inside the ErrorObj.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCountriesListFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),error);
        }
    }

    @Override
    public void onCountriesListSuccess(Response<ResponseCountriesList> output) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response produces a success call with null output, not a failure.
        if (output != null) {
            getViewState().onCountriesListSuccess(mapResponseToOutput(output.body()));
        } else {
            getViewState().onCountriesListSuccess(null);
        }
    }

    @Override
    public void onCountriesListFailed(String componentTag, ErrorObj error) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCountriesListFailed(componentTag,error);
    }

    private GetCountriesOutput mapResponseToOutput(ResponseCountriesList response) {

        List<ResponseCountriesList.CoreCountry> sortedCountries = response.getResult();
        if (sortAlphabetically) {
            // Sorts the list from getResult in place using String.compareTo on defaultName, which
            // is case-sensitive: "Zambia" sorts before "albania" because uppercase letters have
            // lower char codes.
            Collections.sort(sortedCountries, new Comparator<ResponseCountriesList.CoreCountry>() {
                @Override
                public int compare(ResponseCountriesList.CoreCountry o1, ResponseCountriesList.CoreCountry o2) {
                    return o1.defaultName.compareTo(o2.defaultName);
                }
            });
        }

        return new GetCountriesOutput(
                response.getError(),
                response.getStatus(),
                null,
                response.getHeaders(),
                sortedCountries);
    }
}
