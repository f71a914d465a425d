/*
 * Runs the username screen. getUsername shows loading, creates a UsernameModel with this presenter
 * as its listener and starts the request under task id 0. Both listener callbacks hide loading
 * before passing the result or error to the view state.
 */
package ca.com.melvono.celero.pvt.settings.username;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import moxy.InjectViewState;

@InjectViewState
public class UsernamePresenter extends BasePresenter<UsernameView> implements UsernameModel.GetUsernameListener
{

    public UsernamePresenter() { }

    public void getUsername()
    {
        getViewState().showLoading();

        // Every call uses the same id 0, so the pending-task check below and the model's request
        // refer to one task slot.
        Integer taskId = 0;
        UsernameModel model = new UsernameModel(this);

        // The check runs before model.getUsername starts the new task, so it sees only earlier
        // requests with id 0.
        if (!BaseModel.existPendingTasks(taskId))
        {
            getViewState().showLoading();
        }

        model.getUsername(taskId);
    }

    @Override
    public void onGetUsernameSuccess(ResponseBase64 user)
    {
        getViewState().hideLoading();
        getViewState().onGetUsernameSuccess(user);
    }

    @Override
    public void onGetUsernameFailed(String message, ErrorObj errorObj)
    {
        getViewState().hideLoading();
        getViewState().onGetUsernameFailed(message, errorObj);
    }
}
