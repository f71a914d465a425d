/*
 * Requests a single content item and relays the outcome to the view: getContent checks its input,
 * records the component tag, may show loading and starts ContentModel.getContent with this
 * presenter as callback. The success and failure callbacks hide loading only when no task is
 * pending for the stored tag, then pass the body or the error on.
 */
package com.obledor.android.core.features.presenters.contents;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.content.ContentModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ContentPresenter extends BasePresenter<ContentView> implements ContentModel.ContentCallback {

    private static final String TAG = ContentPresenter.class.getSimpleName();
    /**
     * Overwritten by every getContent call; the callbacks use whichever tag was stored last.
     */
    private Integer componentTag;

    public void getContent(ContentInput input) {
        // Null input is answered at once with error code "5" and the invalid-input string, without
        // creating a model or toggling loading.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetContentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        this.componentTag = input.getComponentTag();
        ContentModel contentModel = new ContentModel(this);
        // Shows loading only when BaseModel.existPendingTasks reports nothing pending for this
        // tag.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        contentModel.getContent(false, null, input);
    }

    @Override
    public void onGetContentFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetContentFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetContentSuccess(Response<ResponseContent> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response is turned into a null body for the view rather than being dereferenced.
        if (response != null)
            getViewState().onGetContentSuccess(response.body());
        else
            getViewState().onGetContentSuccess(null);
    }
}
