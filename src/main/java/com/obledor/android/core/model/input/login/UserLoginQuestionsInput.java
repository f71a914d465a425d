/*
 * Holds one user alias for fetching login questions, with version, extended properties and
 * optional headers passed to BaseInput. It has the same shape as the security question status
 * input but is a distinct type.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class UserLoginQuestionsInput extends BaseInput {

    private String userAlias;

    public UserLoginQuestionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String userAlias) {
        super(version, extendedPropertiesList);
        this.userAlias = userAlias;
    }

    public UserLoginQuestionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String userAlias) {
        super(version, extendedPropertiesList, headers);
        this.userAlias = userAlias;
    }

    public String getUserAlias() {
        return userAlias;
    }

    @Override
    public String toString() {
        // For alias u1 this yields UserLoginQuestionsInput{userAlias='u1'}; a null alias prints as
        // userAlias='null'.
        return "UserLoginQuestionsInput{" +
                "userAlias='" + userAlias + '\'' +
                '}';
    }
}
