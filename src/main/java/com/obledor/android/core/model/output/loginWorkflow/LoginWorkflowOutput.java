/*
 * Pairs the response body of a login workflow step with the screen type to show next, on top of
 * the BaseOutput error, status, extended properties and headers. It is Serializable, and both its
 * own fields can be changed after construction through setters.
 */
package com.obledor.android.core.model.output.loginWorkflow;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class LoginWorkflowOutput extends BaseOutput implements Serializable {

    /**
     * Kept as the raw string handed to the constructor; nothing here parses or checks it.
     */
    private String body;
    private LoginWorkflowScreenType loginWorkflowScreenType;

    /**
     * Passes error, status, extended properties and headers to BaseOutput unchanged and stores the
     * body and screen type as given, nulls included.
     */
    public LoginWorkflowOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> header, String body, LoginWorkflowScreenType loginWorkflowScreenType) {
        super(error, status, extendedProperties, header);
        this.body = body;
        this.loginWorkflowScreenType = loginWorkflowScreenType;
    }

    public String getBody() {
        return body;
    }

    public LoginWorkflowScreenType getLoginWorkflowScreenType() {
        return loginWorkflowScreenType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setLoginWorkflowScreenType(LoginWorkflowScreenType loginWorkflowScreenType) {
        this.loginWorkflowScreenType = loginWorkflowScreenType;
    }

    @Override
    public String toString() {
        // Prints only the body and screen type; the inherited error, status and headers are not
        // included.
        return "LoginWorkflowOutput{" +
                "body='" + body + '\'' +
                ", loginWorkflowScreenType=" + loginWorkflowScreenType +
                '}';
    }
}
