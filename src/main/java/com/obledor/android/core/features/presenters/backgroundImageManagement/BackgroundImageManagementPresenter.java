/*
 * Relays requests to read and to set the background image path through BackgroundImageModel and
 * passes each result to the view. Each request records its component tag and builds a new model
 * with this presenter as the callback. The loading indicator is shown before the request and
 * hidden in the callback only when BaseModel reports no pending tasks for that tag.
 */
package com.obledor.android.core.features.presenters.backgroundImageManagement;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.backgroundImage.BackgroundImageModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.backgroundImageManagement.BackgroundImageManagementView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.backgroundImageManagement.BackgroundImageSetPathInput;

import moxy.InjectViewState;

@InjectViewState
public class BackgroundImageManagementPresenter extends BasePresenter<BackgroundImageManagementView> implements
        BackgroundImageModel.BackgroundImageCallback {

    private static final String TAG = BackgroundImageManagementPresenter.class.getSimpleName();
    private BackgroundImageModel backgroundImageManagementModel;

    /**
     * Shared by each request and its callback; a second request before the first returns
     * overwrites it.
     */
    private Integer componentTag;

    /**
     * A null input makes no request and reports a failed set result (false) instead of a get
     * result.
     */
    public void getBackgroundImagePath(BaseInput input){
        if(input != null){
            componentTag = input.getComponentTag();
            backgroundImageManagementModel = new BackgroundImageModel(this);

            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();

            backgroundImageManagementModel.fetchBackgroundImagePath();
        }else
            getViewState().onSetBackgroundImagePathResult(false);
    }

    public void setBackgroundImagePath(BackgroundImageSetPathInput input){
        componentTag = input.getComponentTag();
        backgroundImageManagementModel = new BackgroundImageModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        backgroundImageManagementModel.setBackgroundImagePath(input);
    }

    /**
     * The path is passed on to the view unchanged.
     */
    @Override
    public void onGetBackgroundImagePathResult(String imagePath){
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetBackgroundImagePathResult(imagePath);
    }

    @Override
    public void onSetBackgroundImagePathResult(Boolean result){
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onSetBackgroundImagePathResult(result);
    }

}
