/*
 * Passes a generic response straight to BaseTransactionOutput and adds no fields or methods of its
 * own, so it differs from its base only by its type.
 */
package com.obledor.android.core.model.output.defineSecurityQuestions;

import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

/**
 * Result of saving the user's security questions.
 */
public class DefineSecurityQuestionsOutput extends BaseTransactionOutput implements Serializable {

    public DefineSecurityQuestionsOutput(ResponseGeneric response) {
        super(response);
    }
}
