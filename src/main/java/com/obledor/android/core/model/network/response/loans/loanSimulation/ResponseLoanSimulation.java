/*
 * Models the reply to a loan simulation call as Gson binds it from JSON. The envelope values go to
 * the superclass constructor, and the "Result" object becomes a nested result instance held in one
 * field. The nested result declares no fields of its own; it carries only the extendedProperties
 * list handed to its superclass constructor, so anything the server sends for this result has to
 * arrive through that list.
 */
package com.obledor.android.core.model.network.response.loans.loanSimulation;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseLoanSimulation extends ResponseObject implements Serializable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes instances serialized
     * earlier fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = -305451694749024101L;

    @SerializedName("Result")
    private ResponseLoanSimulationResult result;

    /**
     * Passes the five envelope values on in the order the superclass constructor takes them, then
     * stores the result.
     */
    public ResponseLoanSimulation(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseLoanSimulationResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseLoanSimulationResult getResult() {
        return result;
    }

    public void setResult(ResponseLoanSimulationResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Delegates to the result's own toString; a null result prints as
        // "ResponseLoanSimulation{result=null}".
        return "ResponseLoanSimulation{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseLoanSimulationResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -4024464203421347731L;


        /**
         * Being an inner class, it is created as response.new ResponseLoanSimulationResult(list),
         * and each instance keeps a hidden reference to that response, which Java serialization
         * writes along with it.
         */
        public ResponseLoanSimulationResult(List<ExtendedPropertie> extendedProperties) {
            super(extendedProperties);

        }

        @Override
        public String toString() {
            // Prints only the class name and braces; the extended properties passed in never
            // appear in the output.
            return "ResponseLoanSimulationResult{" +
                    '}';
        }
    }
}
