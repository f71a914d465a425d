/*
 * Set once in the constructor: the component tag and extended properties go to BaseInput, while
 * the recipient address and the operation id stay here with getters only.
 */
package com.obledor.android.core.model.network.objects.email;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Input for sending the proof of an operation by e-mail.
 */
public class EmailDocumentOperationInput extends BaseInput {

    /**
     * No validation is done, so an empty or null address or operation id is passed on as is.
     */
    private String emailTo;
    private String operationId;

    public EmailDocumentOperationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String emailTo, String operationId) {
        super(componentTag, extendedProperties);
        this.emailTo = emailTo;
        this.operationId = operationId;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public String getOperationId() {
        return operationId;
    }
}
