/*
 * Fetches release notes for a Moxy view and relays the outcome to it. getReleaseNotes rejects a
 * null input at once with a locally built error. Otherwise it creates a ReleaseNotesModel with
 * this presenter as callback, and the model later calls onGetReleaseNotesFailed or
 * onGetReleaseNotesSuccess, which forward to the view state. Unlike the saving presenters, it
 * shows no loading indicator.
 */
package com.obledor.android.core.features.presenters.releaseNotes;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.releasenotes.ReleaseNotesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.releaseNotes.ReleaseNotesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ReleaseNotesPresenter extends BasePresenter<ReleaseNotesView> implements ReleaseNotesModel.ReleaseNotesCallback {

    /**
     * Replaced with a new model on each non-null request.
     */
    private ReleaseNotesModel releaseNotesModel;

    public void cleanCacheReleaseNotes() {
        NetworkService.cleanResponseFromCache("public/latestUpdateNotes");
    }

    public void getReleaseNotes(BaseInput input){
        // A null input never reaches the model: the view gets the localized invalid-input text as
        // both the message and the ErrorObj description, with code "5".
        if(input == null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetReleaseNotesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        releaseNotesModel = new ReleaseNotesModel(this);
        releaseNotesModel.getReleaseNotes(false,null, input);
    }

    @Override
    public void onGetReleaseNotesFailed(String message, ErrorObj errorObj) {
        getViewState().onGetReleaseNotesFailed(message, errorObj);
    }

    @Override
    public void onGetReleaseNotesSuccess(Response<ResponseLatestUpdateNotes> res) {
        if(res != null){
            // The Retrofit body is wrapped in a ReleaseNotesOutput, while a null response yields
            // null, so the view must handle a null output on success.
            getViewState().onGetReleaseNotesSuccess(new ReleaseNotesOutput(res.body()));
        }else{
            getViewState().onGetReleaseNotesSuccess(null);
        }
    }
}
