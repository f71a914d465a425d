/*
 * Requests the count of new messages for a component and forwards the outcome to
 * MessagesCounterView. getMessagesNewCount records the input's component tag, shows loading only
 * when BaseModel reports no pending tasks for that tag, and hands the input to a fresh
 * MessagesCounterModel with this presenter as its callback. The model later calls one of the two
 * callbacks, which reuse the stored tag to decide whether to hide loading before passing the
 * result or error on.
 */
package com.obledor.android.core.features.presenters.messagesCounter;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.messagescounter.MessagesCounterModel;
import com.obledor.android.core.features.models.messagescounter.MessagesCounterModel.MessagesCounterCallback;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messagesCounter.MessagesCounterView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class MessagesCounterPresenter extends BasePresenter<MessagesCounterView> implements MessagesCounterCallback {

    private static final String TAG = MessagesCounterPresenter.class.getSimpleName();
    /**
     * Tag of the most recent accepted request, shared with both callbacks; a newer request
     * overwrites it, and any reply that arrives afterwards checks pending tasks against the newer
     * tag.
     */
    private Integer componentTag;

    /**
     * A null input is reported at once through the view's failure callback with the invalid-input
     * message and error code "5"; no model is built and loading is not shown.
     */
    public void getMessagesNewCount(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetMessagesCounterFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = baseInput.getComponentTag();
        MessagesCounterModel messagesCounterModel = new MessagesCounterModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        messagesCounterModel.loadMessagesCounter(false, null, baseInput);
    }

    /**
     * Loading is hidden only when existPendingTasks returns false for the stored tag, while the
     * error is forwarded to the view either way.
     */
    @Override
    public void onGetMessagesCounterFailed(String message, ErrorObj errorObj) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetMessagesCounterFailed(message, errorObj);
    }

    @Override
    public void onGetMessagesCounterSuccess(Response<ResponseMessageNewCount> response) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The view gets null when there is no response, and also whenever response.body() itself is
        // null.
        if (response != null) {
            getViewState().onGetMessagesCounterSuccess(response.body());
        } else {
            getViewState().onGetMessagesCounterSuccess(null);
        }
    }
}
