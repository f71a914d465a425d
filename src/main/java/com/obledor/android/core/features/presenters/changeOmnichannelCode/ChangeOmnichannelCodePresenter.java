package com.obledor.android.core.features.presenters.changeOmnichannelCode;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.changeOmnichannelCode.OmnichannelAliasModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.changeOmnichannelCode.ChangeOmnichannelCodeView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.changeOmnichannelCode.ChangeOmnichannelCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.changeOmnichannelCode.ResponseAllUserAlias;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.changeOmnichannelCode.AllUserAliasOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

/**
 * Presenter for reading user aliases and for changing the omnichannel code, in real, simulated and
 * credential-free variants. It implements both model listener interfaces. The simulation uses a
 * separate listener so its results reach the simulation callbacks of the view.
 */
@InjectViewState
public class ChangeOmnichannelCodePresenter extends BasePresenter<ChangeOmnichannelCodeView> implements
        OmnichannelAliasModel.AllUserAliasListener,
        OmnichannelAliasModel.ChangeOmnichannelCodeListener {

    public static final int CHANGE_OMNICHANNEL_CODE_TRANSACTION_ID = 3025;
    /**
     * Overwritten by every request. All callbacks, including the simulation listener, check
     * pending tasks against the latest value.
     */
    private int componentTag;

    /**
     * Null-input reports in this class give the view the generic server error message, while the
     * ErrorObj carries the invalid-input text.
     */
    private void invalidPresenterInputErrorOnGetAllUserAlias() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetAllUserAliasFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
    }

    private void invalidPresenterInputErrorOnChangeOmnichannelCode() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onChangeOmnichannelCodeFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
    }

    private void invalidPresenterInputErrorOnChangeOmnichannelCodeSimulation() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onChangeOmnichannelCodeSimulationFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
    }


    /**
     * Get all the user aliases.
     *
     * @param baseInput is just the BaseInput instance for the identification of the workflow using the tag of the screen.
     *                  This is needed to control the workflow and to avoid this showing and hiding the loading screen when this
     *                  input is only part of the whole one.
     */
    public void getAllUserAlias(BaseInput baseInput) {
        if (baseInput == null) {
            invalidPresenterInputErrorOnGetAllUserAlias();
            return;
        }

        componentTag = baseInput.getComponentTag();
        // The cast selects the listener constructor overload, since this presenter implements both
        // listener interfaces. It decides which set of callbacks the model drives.
        OmnichannelAliasModel model = new OmnichannelAliasModel((OmnichannelAliasModel.AllUserAliasListener) this);

        // Loading is shown only when no task is pending for this tag, so a step inside a larger
        // workflow does not restart the indicator.
        if (!BaseModel.existPendingTasks(baseInput.getComponentTag()))
            getViewState().showLoading();

        model.getAllUserAlias(false, null, baseInput);
    }

    public HashMap<String, String> buildChangeOmnichannelCodeSMSHashMap(ChangeOmnichannelCodeInput changeOminichannelCodeInput) {
        return new HashMap<>();
    }

    public HashMap<String, String> buildHashMapForChangeOmnichannelCodeTransactionAuthentication(ChangeOmnichannelCodeInput changeOminichannelCodeInput) {
        return new HashMap<>();
    }

    /**
     * @param changeOmnichannelCodeInput is just the ChangeOmnichannelCodeInput instance for the identification of the workflow using the tag of the screen.
     *                                   This is needed to control the workflow and to avoid this showing and hiding the loading screen when this
     *                                   input is only part of the whole one.
     */
    public void changeOmnichannelCode(ChangeOmnichannelCodeInput changeOmnichannelCodeInput) {

        if (changeOmnichannelCodeInput == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCode();
            return;
        }

        // Only null is rejected. An empty alias value is passed on to the model.
        if (changeOmnichannelCodeInput.getNewAliasValue() == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCode();
            return;
        }

        componentTag = changeOmnichannelCodeInput.getComponentTag();
        OmnichannelAliasModel model = new OmnichannelAliasModel((OmnichannelAliasModel.ChangeOmnichannelCodeListener) this);

        if (!BaseModel.existPendingTasks(changeOmnichannelCodeInput.getComponentTag()))
            getViewState().showLoading();


        // The real change sends the credential type and the token from
        // FetchSecretTask.encryptPasswordInteractionID, trimmed.
        model.changeOmnichannelCode(false, new HashMap<String, String>() {{
            put("OBLEDOR-ACCESSCODETYPE", changeOmnichannelCodeInput.getCredentialType());
            put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(changeOmnichannelCodeInput.getTokenValue()).trim());
        }}, changeOmnichannelCodeInput);
    }

    /**
     * @param changeOmnichannelCodeInput is just the ChangeOmnichannelCodeInput instance for the identification of the workflow using the tag of the screen.
     *                                   This is needed to control the workflow and to avoid this showing and hiding the loading screen when this
     *                                   input is only part of the whole one.
     */
    public void changeOmnichannelCodeSimulation(ChangeOmnichannelCodeInput changeOmnichannelCodeInput) {

        if (changeOmnichannelCodeInput == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCodeSimulation();
            return;
        }

        if (changeOmnichannelCodeInput.getNewAliasValue() == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCodeSimulation();
            return;
        }

        componentTag = changeOmnichannelCodeInput.getComponentTag();
        // This dedicated listener routes results to the simulation callbacks. Passing this
        // presenter instead would deliver them as a real code change.
        OmnichannelAliasModel model = new OmnichannelAliasModel(new OmnichannelAliasModel.ChangeOmnichannelCodeListener() {
                                                                    @Override
                                                                    public void onChangeOmnichannelCodeFailed(String coreManagerMessage, ErrorObj errorObj) {
                                                                        if (!BaseModel.existPendingTasks(componentTag)) {
                                                                            getViewState().hideLoading();
                                                                        }
                                                                        getViewState().onChangeOmnichannelCodeSimulationFailed(coreManagerMessage, errorObj);
                                                                    }

                                                                    @Override
                                                                    public void onChangeOmnichannelCodeSuccess(Response<ResponseGeneric> response) {
                                                                        if (!BaseModel.existPendingTasks(componentTag)) {
                                                                            getViewState().hideLoading();
                                                                        }
                                                                        // response itself is dereferenced without a check.
                                                                        // Only response.body() may be null, which yields a null
                                                                        // output.
                                                                        if (response.body() != null) {
                                                                            getViewState().onChangeOmnichannelCodeSimulationSuccess(new GenericTransactionOutput(response.body(), response.body().getResult()));
                                                                        } else {
                                                                            getViewState().onChangeOmnichannelCodeSimulationSuccess(null);
                                                                        }
                                                                    }
                                                                }

        );

        if (!BaseModel.existPendingTasks(changeOmnichannelCodeInput.getComponentTag()))
            getViewState().showLoading();

        // The simulation sends only the ITSAPP-ISSIMULATION flag, with no credential type or token
        // header.
        model.changeOmnichannelCode(false, new HashMap<String, String>() {{
            put("ITSAPP-ISSIMULATION", "true");
        }}, changeOmnichannelCodeInput);
    }

    /**
     * @param changeOmnichannelCodeInput is just the ChangeOmnichannelCodeInput instance for the identification of the workflow using the tag of the screen.
     *                                   This is needed to control the workflow and to avoid this showing and hiding the loading screen when this
     *                                   input is only part of the whole one.
     */
    public void changeOmnichannelCodeWithoutCredentials(ChangeOmnichannelCodeInput changeOmnichannelCodeInput) {

        // Failures here are reported through the non-simulation change callbacks. The headers are
        // null, so no credentials are sent.
        if (changeOmnichannelCodeInput == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCode();
            return;
        }
        if (changeOmnichannelCodeInput.getNewAliasValue() == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCode();
            return;
        }
        componentTag = changeOmnichannelCodeInput.getComponentTag();
        OmnichannelAliasModel model = new OmnichannelAliasModel((OmnichannelAliasModel.ChangeOmnichannelCodeListener) this);

        if (!BaseModel.existPendingTasks(changeOmnichannelCodeInput.getComponentTag()))
            getViewState().showLoading();

        model.changeOmnichannelCode(false, null, changeOmnichannelCodeInput);
    }


    /**
     * Each callback hides loading before notifying the view, and only when no task is pending for
     * the stored componentTag.
     */
    @Override
    public void onGetAllUserAliasFailed(String coreManagerMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAllUserAliasFailed(coreManagerMessage, errorObj);
    }

    @Override
    public void onGetAllUserAliasSuccess(Response<ResponseAllUserAlias> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        AllUserAliasOutput allUserAliasOutput;
        // Both response.body() and its result must be non-null. Otherwise the view receives a null
        // output rather than a partially filled one.
        if (response.body() != null && response.body().getResult() != null) {
            allUserAliasOutput = new AllUserAliasOutput(
                    response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getMainAlias(),
                    response.body().getResult().getAlternativeAlias());
            getViewState().onGetAllUserAliasSuccess(allUserAliasOutput);
        } else {
            getViewState().onGetAllUserAliasSuccess(null);
        }
    }

    @Override
    public void onChangeOmnichannelCodeFailed(String coreManagerMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onChangeOmnichannelCodeFailed(coreManagerMessage, errorObj);
    }

    @Override
    public void onChangeOmnichannelCodeSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response.body() yields a null output. response itself must be non-null.
        if (response.body() != null) {
            getViewState().onChangeOmnichannelCodeSuccess(new GenericTransactionOutput(response.body(), response.body().getResult()));
        } else {
            getViewState().onChangeOmnichannelCodeSuccess(null);
        }
    }
}
