/*
 * Fetches content from the network, either as a group or as a single item, and reports the result
 * to a listener chosen at construction. Each call builds a RequestContent from the input's fields
 * and creates a service from the merged global and per-call headers plus the session-cookie flag.
 * It then hands the call to executeTask with an adapter that forwards failure or success to the
 * listener. Only the listener given to the constructor is set, so each instance serves just one of
 * the two requests.
 */
package com.obledor.android.core.features.models.content;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.contents.RequestContent;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ContentModel extends BaseModel {

    /**
     * Set only by the first constructor and left null when the model is built with a
     * ContentCallback, so getContentGroup needs a model built with a ContentGroupCallback.
     */
    private ContentGroupCallback groupListener;
    /**
     * Set only by the second constructor; getContent calls into it without a null check, so that
     * method needs a model built with a ContentCallback.
     */
    private ContentCallback contentListener;

    public ContentModel(ContentGroupCallback groupListener) {
        this.groupListener = groupListener;
    }

    public ContentModel(ContentCallback contentListener) {
        this.contentListener = contentListener;
    }

    public void getContentGroup(boolean hasValidSessionCookie, HashMap<String, String> globalExtraHeaders, com.obledor.android.core.model.input.contents.ContentGroupInput input) {

        // A new adapter is made on each call, and executeTask drives it; both outcomes go straight
        // to groupListener without the response being inspected here.
        BaseModelInterface<ResponseContentGroup> getContentGroupModelInterface = new BaseModelInterface<ResponseContentGroup>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                groupListener.onGetContentGroupFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseContentGroup> call, Response<ResponseContentGroup> response) {
                groupListener.onGetContentGroupSuccess(response);
            }
        };

        RequestContent requestContent = new RequestContent(input.getExtendedProperties(), input.getChannel(), input.getContentModule(), input.getContentKey(), input.getLanguage(), input.getPageTitle());

        // The input's custom headers are merged with the global ones before the service is
        // created, and the input's component tag goes with the task to executeTask.
        Call<ResponseContentGroup> call = NetworkService.create(mergeHeaders(globalExtraHeaders, input.getCustomExtraHeaders()), hasValidSessionCookie).getContentByGroup(requestContent);
        executeTask(input.getComponentTag(), call, getContentGroupModelInterface, ResponseContentGroup.class);
    }

    public void getContent(boolean hasValidSessionCookie, HashMap<String, String> globalExtraHeaders, com.obledor.android.core.model.input.contents.ContentInput input) {

        BaseModelInterface<ResponseContent> getContentModelInterface = new BaseModelInterface<ResponseContent>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                contentListener.onGetContentFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseContent> call, Response<ResponseContent> response) {
                contentListener.onGetContentSuccess(response);
            }
        };

        // Built from the same six input fields as the group request; only the service method and
        // the response type differ.
        RequestContent requestContent = new RequestContent(input.getExtendedProperties(), input.getChannel(), input.getContentModule(), input.getContentKey(), input.getLanguage(), input.getPageTitle());

        Call<ResponseContent> call = NetworkService.create(mergeHeaders(globalExtraHeaders, input.getCustomExtraHeaders()), hasValidSessionCookie).getContent(requestContent);
        executeTask(input.getComponentTag(), call, getContentModelInterface, ResponseContent.class);
    }

    public interface ContentGroupCallback {
        void onGetContentGroupFailed(String error, ErrorObj errorObj);
        void onGetContentGroupSuccess(Response<ResponseContentGroup> response);
    }

    public interface ContentCallback {
        void onGetContentFailed(String error, ErrorObj errorObj);
        void onGetContentSuccess(Response<ResponseContent> response);
    }
}
