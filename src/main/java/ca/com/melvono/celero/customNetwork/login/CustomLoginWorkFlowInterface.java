/*
 * Callback that receives the workflow output once the presenter routes the user to registration.
 */
package ca.com.melvono.celero.customNetwork.login;

import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

public interface CustomLoginWorkFlowInterface {
    void successToRegistration(LoginWorkflowOutput registrationRepickOutput);
}
