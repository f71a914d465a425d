/*
 * Fetches the latest update notes and hands the result to the callback given at construction.
 * getReleaseNotes builds a fresh handler, creates the service with merged headers and the
 * encryption flag, and runs the call through executeTask. No request body is sent, so the input
 * supplies only custom headers and the component tag.
 */
package com.obledor.android.core.features.models.releasenotes;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * @link BaseModel
 * @link BaseInput
 */

public class ReleaseNotesModel extends BaseModel {


    private ReleaseNotesCallback callback;
    /**
     * Replaced on each getReleaseNotes call; each handler relays to the same callback.
     */
    private BaseModelInterface<ResponseLatestUpdateNotes> responseHandler;

    public ReleaseNotesModel(ReleaseNotesCallback releaseNotesCallback) {
        callback = releaseNotesCallback;
    }

    public void getReleaseNotes(boolean requestEncryption, HashMap<String, String> extraHeaders, BaseInput input) {

        responseHandler = new BaseModelInterface<ResponseLatestUpdateNotes>() {
            @Override
            public void onTaskSuccess(Call<ResponseLatestUpdateNotes> call, Response<ResponseLatestUpdateNotes> result) {
                callback.onGetReleaseNotesSuccess(result);
            }

            @Override
            public void onTaskFailed(String errorMsg, ErrorObj errorObj) {
                callback.onGetReleaseNotesFailed(errorMsg, errorObj);
            }
        };

        // getLatestUpdateNotes takes no arguments, so the input's extended properties are not
        // used.
        Call<ResponseLatestUpdateNotes> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), requestEncryption).getLatestUpdateNotes();
        executeTask(input.getComponentTag(), call, responseHandler, ResponseLatestUpdateNotes.class);
    }

    /**
     * Success receives the update-notes response, and failure receives the message and the error
     * object.
     */
    public interface ReleaseNotesCallback {
        void onGetReleaseNotesSuccess(Response<ResponseLatestUpdateNotes> result);

        void onGetReleaseNotesFailed(String errorMsg, ErrorObj errorObj);
    }
}
