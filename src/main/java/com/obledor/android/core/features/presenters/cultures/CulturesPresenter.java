/*
 * Fetches the cultures list through CulturesModel and hands the result to a Moxy view, optionally
 * keeping only enabled entries. getAllCultures and getEnabledCultures set the filter flag, then
 * getCultures records the component tag, may show loading and starts the model call with this
 * presenter as callback. The model later calls onGetCulturesSuccess or onGetCulturesFailed, which
 * read the same two fields, so they reflect whichever get call ran last. A null input never
 * reaches the model and fails straight to the view.
 */
package com.obledor.android.core.features.presenters.cultures;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.cultures.CulturesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cultures.CulturesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.cultures.Culture;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cultures.ResponseCultures;
import com.obledor.android.core.model.output.cultures.CulturesOutput;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class CulturesPresenter extends BasePresenter<CulturesView> implements CulturesModel.CulturesCallback {

    private static final String TAG = CulturesPresenter.class.getSimpleName();
    /**
     * Tag of the latest request's input; both callbacks pass it to BaseModel.existPendingTasks to
     * decide whether to hide loading.
     */
    private Integer componentTag;
    /**
     * Set by the public get methods and read only when the success callback arrives; false keeps
     * every culture.
     */
    private boolean onlyEnabledCultures = false;

    /**
     * Calls the related model method to get cultures
     */
    private void getCultures(BaseInput baseInput) {
        componentTag = baseInput.getComponentTag();
        CulturesModel mCulturesModel = new CulturesModel(this);
        // Loading is shown only when existPendingTasks is false for this tag; each callback
        // applies the same check before hiding it.
        if (!BaseModel.existPendingTasks(componentTag))
            this.getViewState().showLoading();
        mCulturesModel.getCultures(false, null, baseInput);
    }

    /**
     * Method used to call the onGetCulturesFailed view callback when it has invalid presenter input
     */
    private void invalidPresenterInputErrorOnGetCultures() {
        // The same resource string is both the view's message and the message inside the ErrorObj;
        // loading is left alone because it was never shown.
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        this.getViewState().onGetCulturesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
    }


    public void getAllCultures(BaseInput baseInput) {
        if (baseInput != null) {
            // The flag is set before the request starts so the success callback, which reads it,
            // filters accordingly.
            onlyEnabledCultures = false;
            getCultures(baseInput);
        } else {
            invalidPresenterInputErrorOnGetCultures();
        }
    }

    public void getEnabledCultures(BaseInput baseInput) {
        if (baseInput != null) {
            onlyEnabledCultures = true;
            getCultures(baseInput);
        } else {
            invalidPresenterInputErrorOnGetCultures();
        }
    }


    /**
     * Model callback - onGetCulturesFailed callback of presenter
     */
    @Override
    public void onGetCulturesFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            this.getViewState().hideLoading();
        this.getViewState().onGetCulturesFailed(errorMessage, error);
    }

    /**
     * Model callback - onGetCulturesSuccess callback of presenter
     */
    @Override
    public void onGetCulturesSuccess(Response<ResponseCultures> responseObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            this.getViewState().hideLoading();
        CulturesOutput cultures = null;

        // If the body or its result is null, cultures stays null and the view receives null.
        if (responseObj.body() != null && responseObj.body().getResult() != null) {
            // The list argument is null here and is filled in below only for a non-empty list, so
            // a null or empty list leaves it unset.
            cultures = new CulturesOutput(responseObj.body().getError(),
                    responseObj.body().getStatus(),
                    responseObj.body().getResult().getExtendedProperties(),
                    responseObj.body().getHeaders(),
                    null);

            if (responseObj.body().getResult().getCultureList() != null && !responseObj.body().getResult().getCultureList().isEmpty()) {
                if (onlyEnabledCultures) {
                    // Example: cultures A (enabled), B (disabled), C (enabled) yield [A, C]; if
                    // none are enabled the view gets an empty list rather than null.
                    List<Culture> culturesEnabledList = new ArrayList<>();
                    for (Culture culture : responseObj.body().getResult().getCultureList())
                        if (culture.getEnabled())
                            culturesEnabledList.add(culture);

                    cultures.setCultureList(culturesEnabledList);
                } else {
                    cultures.setCultureList(responseObj.body().getResult().getCultureList());
                }
            }
        }

        this.getViewState().onGetCulturesSuccess(cultures);
    }
}
