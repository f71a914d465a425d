/*
 * Loads the list of reasons for the forget-data flow and turns the server reply into a
 * GetReasonsOutput for a Moxy view. getReasons records the component tag, shows loading and asks a
 * new ForgetDataModel to load reasons. The model calls back into onGetReasonsFailed or
 * onGetReasonsSuccess. On success, each language-table entry is copied into a ForgetReason, and
 * the list is wrapped together with the reply's error, status, headers and extended properties.
 */
package com.obledor.android.core.features.presenters.forgetData;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.forgetData.ForgetDataModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.forgetData.GetReasonsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericTableLanguage;
import com.obledor.android.core.model.network.response.forgetData.ResponseReasons;
import com.obledor.android.core.model.output.forgetData.GetReasonsOutput;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class GetReasonsPresenter extends BasePresenter<GetReasonsView> implements ForgetDataModel.ReasonsCallback {
    private Integer componentTag;
    private static final String TAG = GetReasonsPresenter.class.getSimpleName();

    /**
     * Handles null input: the message passed to the view comes from the generic server-error
     * string, while the ErrorObj carries the invalid-input string.
     */
    private void invalidPresenterInputErrorOnGetReasons() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources()
                .getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetReasonsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                .getString(R.string.error_generic_server_error_message), errorObj);
    }

    public void getReasons(BaseInput baseInput) {
        if (baseInput == null) {
            invalidPresenterInputErrorOnGetReasons();
        } else {

            componentTag = baseInput.getComponentTag();
            // The model is kept only in a local variable; results reach this presenter because it
            // is passed in as the callback.
            ForgetDataModel forgetDataModel = new ForgetDataModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            forgetDataModel.loadReasons(false, null, baseInput);
        }
    }

    @Override
    public void onGetReasonsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetReasonsFailed(message, errorObj);
    }

    @Override
    public void onGetReasonsSuccess(Response<ResponseReasons> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The output is built only when both the body and its result are present; otherwise the
        // view gets null.
        if (response.body() != null && response.body().getResult() != null) {
            List<ForgetReason> forgetReasonList = new ArrayList<>();
            // Entry order is kept and each entry is mapped field by field (value, description,
            // display, language), so a reply with two entries gives a two-element list in the same
            // order.
            for (GenericTableLanguage genericTableLanguage : response.body().getResult().getListReasons()) {
                forgetReasonList.add(new ForgetReason(genericTableLanguage.getValue(),
                        genericTableLanguage.getDescription(),
                        genericTableLanguage.getDisplay(),
                        genericTableLanguage.getLanguage()));
            }

            // Error, status and headers are taken from the body, while extended properties come
            // from its result.
            GetReasonsOutput getReasonsOutput = new GetReasonsOutput(response.body().getError(), response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(), response.body().getHeaders(), forgetReasonList);

            getViewState().onGetReasonsSuccess(getReasonsOutput);
        } else {
            getViewState().onGetReasonsSuccess(null);
        }
    }
}
