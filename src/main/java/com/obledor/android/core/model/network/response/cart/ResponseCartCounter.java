/*
 * Holds the reply for the cart item count. The shared ResponseObject envelope wraps a "Result"
 * object that holds only a "Count" integer. Callers read it through getResult().getCount(), and
 * both steps can yield null.
 */
package com.obledor.android.core.model.network.response.cart;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCartCounter extends ResponseObject implements Serializable {
    @SerializedName("Result")
    private ResponseCartCounterResult result;

    public ResponseCartCounter(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String statusMessage, ResponseCartCounterResult result) {
        super(error, apiMessages, success, metaInfo, statusMessage);
        this.result = result;
    }

    public ResponseCartCounterResult getResult() {
        return result;
    }

    public void setResult(ResponseCartCounterResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the result is printed, because the envelope fields from the base class are left out
        // without super.toString().
        return "ResponseCartCounter{" +
                "result=" + result +
                '}';
    }

    /**
     * As a non-static inner class, each instance is bound to an enclosing ResponseCartCounter,
     * which building one by hand requires.
     */
    public class ResponseCartCounterResult extends ResponseResultObject implements Serializable {

        @SerializedName("Count")
        private Integer count;

        public ResponseCartCounterResult(List<ExtendedPropertie> extendedProperties, Integer count) {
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
            return "ResponseCartCounterResult{" +
                    "count=" + count +
                    '}';
        }
    }
}
