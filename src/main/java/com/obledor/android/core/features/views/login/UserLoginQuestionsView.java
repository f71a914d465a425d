package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;

import java.util.List;

/**
 * Declares callbacks for fetching a user's login questions, with a ResponseUserLoginQuestions on
 * success and a message plus an ErrorObj on failure. A third callback reports failed mandatory
 * permissions with the denied permission names.
 */
public interface UserLoginQuestionsView extends BaseView {

    void onGetUserLoginQuestionsFailed(String errorMessage, ErrorObj errorObj);

    void onGetUserLoginQuestionsSuccess(ResponseUserLoginQuestions response);

    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

}
