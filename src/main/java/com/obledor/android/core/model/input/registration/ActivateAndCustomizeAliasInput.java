/*
 * Gathers what a user sets when activating access: the alias, a new access code, security answers
 * and a security image string. Both constructors hand the version and extended properties, and in
 * the second also headers, to BaseInput, then store the four values. The getters return the values
 * as stored, and only toString treats the access code differently.
 */
package com.obledor.android.core.model.input.registration;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;

import java.util.HashMap;
import java.util.List;

/**
 * New alias and access code chosen at activation, with the security answers and image.
 */
public class ActivateAndCustomizeAliasInput extends BaseInput {

    private String alias;
    /**
     * Held as plain text in this object, and getNewAccessCode returns it unmasked; only toString
     * hides it.
     */
    private String newAccessCode;
    private List<SecurityAnswer> securityAnswers;
    private String securityImage;

    public ActivateAndCustomizeAliasInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String alias, String newAccessCode, List<SecurityAnswer> securityAnswers, String securityImage) {
        super(version, extendedPropertiesList);
        this.alias = alias;
        this.newAccessCode = newAccessCode;
        this.securityAnswers = securityAnswers;
        this.securityImage = securityImage;
    }

    public ActivateAndCustomizeAliasInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String alias, String newAccessCode, List<SecurityAnswer> securityAnswers, String securityImage) {
        super(version, extendedPropertiesList, headers);
        this.alias = alias;
        this.newAccessCode = newAccessCode;
        this.securityAnswers = securityAnswers;
        this.securityImage = securityImage;
    }

    public String getAlias() {
        return alias;
    }

    public String getNewAccessCode() {
        return newAccessCode;
    }

    public List<SecurityAnswer> getSecurityAnswers() {
        return securityAnswers;
    }

    public String getSecurityImage() {
        return securityImage;
    }

    @Override
    public String toString() {
        // A set access code is replaced by ****, while a null one makes the ternary yield null,
        // which concatenation prints as 'null'. The output therefore shows only whether a code was
        // given. securityAnswers is printed through its own toString.
        return "ActivateAndCustomizeAliasInput{" +
                "alias='" + alias + '\'' +
                ", newAccessCode='" + (newAccessCode == null ? null : "****") + '\'' +
                ", securityAnswers=" + securityAnswers +
                ", securityImage='" + securityImage + '\'' +
                '}';
    }
}
