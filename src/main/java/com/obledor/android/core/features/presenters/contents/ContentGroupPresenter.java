/*
 * Fetches a content group for a view: getContentGroup checks the input, stores its component tag,
 * may show loading, and passes the request to a ContentModel built with this presenter as its
 * callback. The two callbacks then hide loading under the same pending-task rule and forward
 * either the error or the response body to the view state.
 */
package com.obledor.android.core.features.presenters.contents;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.content.ContentModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ContentGroupPresenter extends BasePresenter<ContentGroupView> implements ContentModel.ContentGroupCallback {

    private static final String TAG = ContentGroupPresenter.class.getSimpleName();
    /**
     * Tag of the latest request; both callbacks read it to decide whether to hide loading, so a
     * second call made before the first answers replaces it.
     */
    private Integer componentTag;

    public void getContentGroup(ContentGroupInput input) {
        // A null input never reaches the model: the view gets error code "5" with the
        // invalid-input string as both message and error text, and loading is never shown.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetContentGroupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        this.componentTag = input.getComponentTag();
        ContentModel contentModel = new ContentModel(this);
        // Loading is shown only when BaseModel.existPendingTasks is false for the tag, the same
        // test the callbacks apply before hiding it.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        contentModel.getContentGroup(false, null, input);
    }

    @Override
    public void onGetContentGroupFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetContentGroupFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetContentGroupSuccess(Response<ResponseContentGroup> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response still reaches the view, as a null body, so the view must accept null on
        // the success path.
        if (response != null)
            getViewState().onGetContentGroupSuccess(response.body());
        else
            getViewState().onGetContentGroupSuccess(null);

    }
}
