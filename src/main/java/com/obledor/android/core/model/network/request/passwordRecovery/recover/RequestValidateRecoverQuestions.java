/*
 * Wraps a list of security answers under the JSON key SecurityAnswers, alongside whatever
 * RequestObject adds from the extended properties. One constructor passes null for those
 * properties and the other forwards a given list.
 */
package com.obledor.android.core.model.network.request.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestValidateRecoverQuestions extends RequestObject implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to this class's shape.
     */
    private static final long serialVersionUID = -4380175664620019428L;
    @SerializedName("SecurityAnswers")
    private List<SecurityAnswer> securityAnswers;

    /**
     * Covers the case with no extended properties by passing null up to RequestObject, not an
     * empty list.
     */
    public RequestValidateRecoverQuestions(List<SecurityAnswer> securityAnswers) {
        super(null);
        // Stores the caller's list object itself, so later edits to it change the request.
        this.securityAnswers = securityAnswers;
    }
    public RequestValidateRecoverQuestions(List<ExtendedPropertie> extendedProperties, List<SecurityAnswer> securityAnswers) {
        super(extendedProperties);
        this.securityAnswers = securityAnswers;
    }

    public List<SecurityAnswer> getSecurityAnswers() {
        return securityAnswers;
    }

    public void setSecurityAnswers(List<SecurityAnswer> securityAnswers) {
        this.securityAnswers = securityAnswers;
    }

    @Override
    public String toString() {
        // Prints only the answers list through its own toString; the extended properties held
        // through RequestObject are not included.
        return "RequestValidateRecoverQuestions{" +
                "securityAnswers=" + securityAnswers +
                '}';
    }
}
