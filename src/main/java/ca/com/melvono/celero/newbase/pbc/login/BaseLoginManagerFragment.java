package ca.com.melvono.celero.newbase.pbc.login;

import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

/**
 * What the steps of the login workflow (delegate first login, consents, ...) need from the
 * fragment that runs the workflow: its last answer, the next request, its loading view and
 * error alerts, and leaving the workflow.
 */
public interface BaseLoginManagerFragment {

    LoginWorkflowOutput getLoginWorkflowOutput();

    void executeRequest(LoginWorkflowInput loginWorkflowInput);

    void showLoadingView();

    void hideLoadingView();

    void showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus errorStatus);

    void doLogoutAndGoToLogin();
}
