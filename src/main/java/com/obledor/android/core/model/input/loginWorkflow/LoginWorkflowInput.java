/*
 * Holds one login workflow step as a body string and a LoginWorkflowScreenType, with version,
 * extended properties and headers passed to BaseInput.
 */
package com.obledor.android.core.model.input.loginWorkflow;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * One step of the login workflow: its type and the JSON body of that step's own input class.
 */
public class LoginWorkflowInput extends BaseInput {

    private String body;
    private LoginWorkflowScreenType type;

    /**
     * This is the only constructor and it takes headers, so unlike most inputs here it always goes
     * through the three-argument BaseInput constructor. The body is stored as given, with no
     * parsing or checking.
     */
    public LoginWorkflowInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String body, LoginWorkflowScreenType type) {
        super(version, extendedPropertiesList, headers);
        this.body = body;
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public LoginWorkflowScreenType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "LoginWorkflowInput{" +
                "body='" + body + '\'' +
                ", type=" + type +
                '}';
    }
}
