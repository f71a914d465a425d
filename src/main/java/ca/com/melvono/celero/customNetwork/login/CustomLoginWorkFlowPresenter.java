/*
 * Login workflow presenter that changes how the registration check is handled: instead of the base
 * handling, it marks the workflow output for the registration screen and hands it to a callback
 * that the host sets.
 */
package ca.com.melvono.celero.customNetwork.login;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.loginWorkflow.LoginWorkflowPresenter;
import com.obledor.android.core.features.views.loginWorkflow.LoginWorkflowView;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

import moxy.InjectViewState;

@InjectViewState
public class CustomLoginWorkFlowPresenter extends LoginWorkflowPresenter<CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView> {

    /**
     * setLoginWorkFlowInterface must be called first; if the field is still null, this call throws
     * NullPointerException.
     */
    @Override
    protected void checkRegistration() {
        LoginWorkflowOutput output = getLoginWorkflowOutput();
        output.setLoginWorkflowScreenType(LoginWorkflowScreenType.REGISTRATION);
        customLoginWorkFlowInterface.successToRegistration(output);
    }

    public interface CustomLoginWorkFlowView extends LoginWorkflowView {

    }

    /**
     * Set from outside after construction; nothing in this class assigns it otherwise.
     */
    private CustomLoginWorkFlowInterface customLoginWorkFlowInterface;

    public void setLoginWorkFlowInterface(CustomLoginWorkFlowInterface customLoginWorkFlowInterface) {
        this.customLoginWorkFlowInterface = customLoginWorkFlowInterface;
    }
}
