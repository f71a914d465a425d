/*
 * Models a response whose Result object carries a single OperationResult flag, which Gson parses
 * into the inner Confirmation. Unlike the plain result holders, it also forwards a ProgressObj
 * through the six-argument ResponseObject constructor. Callers read
 * getConfirmation().getOperationResult(), which can be null when the Result object or its key is
 * absent.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseProductDocument extends ResponseObject implements Serializable
{
    /**
     * Gson binds the JSON key Result to this field, whatever the Java field is called; it stays
     * null if the reply has no Result.
     */
    @SerializedName("Result")
    private Confirmation confirmation;

    public ResponseProductDocument(ErrorObj error, List<ApiMessages> message, Boolean responseStatus, MetaInfoObj metaInfoObj, String status, ProgressObj progress, Confirmation confirmation)
    {
        // Passing progress selects the ResponseObject overload that also takes a ProgressObj.
        super(error, message, responseStatus, metaInfoObj, status, progress);
        this.confirmation = confirmation;
    }

    public Confirmation getConfirmation()
    {
        return confirmation;
    }

    public void setConfirmation(Confirmation confirmation)
    {
        this.confirmation = confirmation;
    }

    @Override
    public String toString()
    {
        return "ResponseProductDocument{" +
                "confirmation=" + confirmation +
                '}';
    }

    /**
     * Non-static inner class: each instance holds a reference to its enclosing
     * ResponseProductDocument, so new Confirmation(...) needs an outer instance, and Java
     * serialization of a Confirmation also writes that outer object.
     */
    public class Confirmation implements Serializable
    {
        private static final long serialVersionUID = 2150031585010206583L;

        public Confirmation(Boolean operationResult)
        {
            this.operationResult = operationResult;
        }

        @SerializedName("OperationResult")
        Boolean operationResult;

        public Boolean getOperationResult()
        {
            return operationResult;
        }

        public void setOperationResult(Boolean operationResult)
        {
            this.operationResult = operationResult;
        }

        @Override
        public String toString()
        {
            return "Confirmation{" +
                    "operationResult=" + operationResult +
                    '}';
        }
    }
}
