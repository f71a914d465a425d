/*
 * Presenter for one alias activation request: it checks the input, records the input's component
 * tag, shows loading and hands a transformed access code with the input to a new model that uses
 * this presenter as its callback. The model answers through the two callback methods, which hide
 * loading and pass the outcome to the view state. componentTag is the state that links a request
 * to its callbacks, so each callback checks the tag of the latest request made here.
 */
package com.obledor.android.core.features.presenters.registration;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.registration.ActivateAndCustomizeAliasModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.registration.ActivateAndCustomizeAliasView;
import com.obledor.android.core.model.input.registration.ActivateAndCustomizeAliasInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.security.FetchSecretTask;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ActivateAndCustomizeAliasPresenter extends BasePresenter<ActivateAndCustomizeAliasView> implements ActivateAndCustomizeAliasModel.ActivateAndCustomizeAliasCallback{

    private static final String TAG = ActivateAndCustomizeAliasPresenter.class.getSimpleName();

    private Integer componentTag;


    public void doActivateAndCustomizeAlias(ActivateAndCustomizeAliasInput presenterInput){
        // A null input never reaches the model: the view gets the failure callback at once, with
        // an ErrorObj built from the invalid-input string, and loading is neither shown nor
        // hidden.
        if(presenterInput == null){
            ErrorObj err = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onActivateAndCustomizeAliasFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), err);
            return;
        }
        componentTag = presenterInput.getComponentTag();
        ActivateAndCustomizeAliasModel model = new ActivateAndCustomizeAliasModel(this);

        // Loading is shown only when BaseModel reports no pending task for this tag, the same
        // check both callbacks use before hiding it.
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The new access code goes through FetchSecretTask and is trimmed, and only that result,
        // not the raw code, is passed to the model.
        String encryptedPassword = FetchSecretTask.encryptPasswordInteractionID(presenterInput.getNewAccessCode()).trim();
        model.activateAndCustomizeAlias(false, null, encryptedPassword, presenterInput);
    }

    @Override
    public void onActivateAndCustomizeAliasFailed(String message, ErrorObj error) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onActivateAndCustomizeAliasFailed(message, error);
    }

    @Override
    public void onActivateAndCustomizeAliasSuccess(Response<ResponseGenericConfirmation> response) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response still counts as success and gives the view a null body.
        if(response != null)
            getViewState().onActivateAndCustomizeAliasSuccess(response.body());
        else
            getViewState().onActivateAndCustomizeAliasSuccess(null);
    }
}
