/*
 * Sends a username with the answers given to the recovery security questions, so that they can be
 * checked. Version, extended properties and, in the second constructor, request headers are passed
 * to BaseInput. The getters return the stored values without change.
 */
package com.obledor.android.core.model.input.passwordRecovery.recovery;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;

import java.util.HashMap;
import java.util.List;

public class PasswordRecoveryValidateRecoverQuestionsInput extends BaseInput {

    private String username;
    /**
     * Kept as the caller's list reference; this class checks neither the number of answers nor
     * whether the list is empty.
     */
    private List<SecurityAnswer> securityAnswers;

    public PasswordRecoveryValidateRecoverQuestionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String username, List<SecurityAnswer> securityAnswers) {
        super(version, extendedPropertiesList);
        this.username = username;
        this.securityAnswers = securityAnswers;
    }

    /**
     * Differs from the first constructor only in passing the headers map to BaseInput's
     * three-argument constructor.
     */
    public PasswordRecoveryValidateRecoverQuestionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String username, List<SecurityAnswer> securityAnswers) {
        super(version, extendedPropertiesList, headers);
        this.username = username;
        this.securityAnswers = securityAnswers;
    }

    public List<SecurityAnswer> getSecurityAnswers() {
        return securityAnswers;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Prints every SecurityAnswer through its own toString, so the answers end up in any log of
     * this object.
     */
    @Override
    public String toString() {
        return "PasswordRecoveryValidateRecoverQuestionsInput{" +
                "username='" + username + '\'' +
                ", securityAnswers=" + securityAnswers +
                '}';
    }
}
