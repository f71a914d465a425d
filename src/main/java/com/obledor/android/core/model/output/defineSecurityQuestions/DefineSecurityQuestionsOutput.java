package com.obledor.android.core.model.output.defineSecurityQuestions;

import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class DefineSecurityQuestionsOutput extends BaseOutput implements Serializable {

    public DefineSecurityQuestionsOutput(ResponseGeneric response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
    }
}
