/*
 * Binds the reply that reports a count of new messages. The envelope values go to the superclass,
 * and the "Result" object becomes a nested result whose only own field is a boxed integer count
 * taken from the "Count" key. Callers read the number through getResult().getCount(), so both
 * steps can yield null.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseMessageNewCount extends ResponseObject implements Serializable {

    /**
     * Serialization identifier of the outer class; keeping it unchanged keeps stored instances
     * readable.
     */
    private static final long serialVersionUID = -4053863468826267792L;

    @SerializedName("Result")
    private ResponseMessageNewCountResult result;

    public ResponseMessageNewCount(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseMessageNewCountResult result) {
        // The result is assigned after the superclass constructor has run and may be null when the
        // JSON has no "Result".
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseMessageNewCountResult getResult() {
        return result;
    }

    public void setResult(ResponseMessageNewCountResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseMessageNewCount{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseMessageNewCountResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 4049417965059125179L;

        /**
         * Boxed Integer so that an absent key stays null rather than 0; unboxing a null count
         * throws NullPointerException, and nothing here checks that the value is non-negative.
         */
        @SerializedName("Count")
        private Integer count;

        /**
         * Created in code as response.new ResponseMessageNewCountResult(props, count), because a
         * non-static inner class needs an enclosing instance.
         */
        public ResponseMessageNewCountResult(List<ExtendedPropertie> extendedProperties, Integer count) {
            super(extendedProperties);
            this.count = count;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        @Override
        public String toString() {
            // A count of 3 prints as "ResponseMessageNewCountResult{count=3}".
            return "ResponseMessageNewCountResult{" +
                    "count=" + count +
                    '}';
        }
    }
}
