/*
 * Fetches the login security questions for a user alias and delivers the outcome to the Moxy view
 * and to an optional listener set through setUserLoginQuestionsInterface. getUserLoginQuestions
 * checks the input and the mandatory permissions, then sends the request with the alias as the
 * "ITSAPP-USER" header. The model callbacks hide loading and forward the body, or null, to both
 * receivers. A permission failure is reported to the view only.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.auth.LoginModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.UserLoginQuestionsView;
import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class UserLoginQuestionsPresenter extends BasePresenter<UserLoginQuestionsView> implements LoginModel.UserLoginQuestionsListener {
    private static final String TAG = UserLoginQuestionsPresenter.class.getSimpleName();

    /**
     * An optional second receiver for results. When it is null, only the view is notified.
     */
    private UserLoginQuestionsInterface userLoginQuestionsInterface;

    private Integer componentTag;

    /**
     * Mirrors the view's success and failure methods so that code outside the view can receive the
     * same results.
     */
    public interface UserLoginQuestionsInterface{
        void onGetUserLoginQuestionsInterfaceFailed(String errorMessage, ErrorObj errorObj);

        void onGetUserLoginQuestionsInterfaceSuccess(ResponseUserLoginQuestions userLoginQuestions);
    }

    public void getUserLoginQuestions(UserLoginQuestionsInput userLoginQuestionsInput){
        if(userLoginQuestionsInput == null){
            // Null input sends error code "5" to both the view and the listener, and no loading
            // indicator is shown.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetUserLoginQuestionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            if(userLoginQuestionsInterface != null)
                userLoginQuestionsInterface.onGetUserLoginQuestionsInterfaceFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = userLoginQuestionsInput.getComponentTag();
        LoginModel loginModel = new LoginModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Only when the mandatory permission check passes is the request sent. Otherwise the flow
        // ends here without calling the model.
        if(getValidatePermissions().validateMandatoryPermissions()){
            // The double-brace initialiser creates an anonymous HashMap subclass that holds the
            // single user-alias header.
            loginModel.getUserLoginQuestions(false, new HashMap<String, String>(){{put("ITSAPP-USER", userLoginQuestionsInput.getUserAlias());}}, userLoginQuestionsInput);
        } else {
            String message = CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.permission_check_error_message);
            // A permission failure uses error code "13" and an empty permission list. The listener
            // is not notified in this case.
            ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            }
            getViewState().onMandatoryPermissionsFailed(message, errorObj, new ArrayList<>());
        }
    }

    @Override
    public void onGetUserLoginQuestionsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if(userLoginQuestionsInterface != null)
            userLoginQuestionsInterface.onGetUserLoginQuestionsInterfaceFailed(errorMessage, errorObj);

        getViewState().onGetUserLoginQuestionsFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetUserLoginQuestionsSuccess(Response<ResponseUserLoginQuestions> userLoginQuestions) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null Response is forwarded as a null body. A non-null one forwards body(), which
        // Retrofit leaves null for unsuccessful HTTP responses.
        if(userLoginQuestions != null){
            if(userLoginQuestionsInterface != null)
                userLoginQuestionsInterface.onGetUserLoginQuestionsInterfaceSuccess(userLoginQuestions.body());

            getViewState().onGetUserLoginQuestionsSuccess(userLoginQuestions.body());
        } else {
            if(userLoginQuestionsInterface != null)
                userLoginQuestionsInterface.onGetUserLoginQuestionsInterfaceSuccess(null);

            getViewState().onGetUserLoginQuestionsSuccess(null);
        }
    }

    /**
     * The field is read when each callback runs, so a listener set after the request starts still
     * receives its result.
     */
    public void setUserLoginQuestionsInterface(UserLoginQuestionsInterface userLoginQuestionsInterface) {
        this.userLoginQuestionsInterface = userLoginQuestionsInterface;
    }
}
