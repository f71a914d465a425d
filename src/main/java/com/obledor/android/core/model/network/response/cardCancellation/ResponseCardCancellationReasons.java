/*
 * Holds the reply listing card cancellation reasons. The inherited ResponseObject envelope carries
 * the error, API messages, success flag, meta info and status message. The "Result" JSON key fills
 * the inner result, and the inner result's "Reasons" key fills a list of CardReason. Callers reach
 * the reasons through getResult() and then getReasons(), and either step returns null if that key
 * was absent or null was passed in.
 */
package com.obledor.android.core.model.network.response.cardCancellation;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cards.CardReason;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCardCancellationReasons extends ResponseObject implements Serializable {
    /**
     * Pins the Java serialization stream version, so changing it stops earlier serialized
     * instances of this class from being read back.
     */
    private static final long serialVersionUID = 770601172161309390L;
    @SerializedName("Result")
    private ResponseCardCancellationReasonsResult result;

    public ResponseCardCancellationReasons(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String statusMessage, ResponseCardCancellationReasonsResult result) {
        super(error, apiMessages, success, metaInfo, statusMessage);
        this.result = result;
    }

    public ResponseCardCancellationReasonsResult getResult() {
        return result;
    }

    public void setResult(ResponseCardCancellationReasonsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the result is printed, because super.toString() is never called, so the envelope
        // fields inherited from ResponseObject do not show up in logs.
        return "ResponseCardCancellationReasons{" +
                "result=" + result +
                '}';
    }

    /**
     * Being a non-static inner class, each instance keeps a reference to its enclosing response,
     * so code building one by hand needs an outer instance, as in outer.new
     * ResponseCardCancellationReasonsResult(...).
     */
    public class ResponseCardCancellationReasonsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -8176405735532554894L;
        @SerializedName("Reasons")
        private List<CardReason> reasons = new ArrayList<>();

        public ResponseCardCancellationReasonsResult(List<ExtendedPropertie> extendedProperties, List<CardReason> reasons) {
            super(extendedProperties);
            // The empty-list initializer is replaced by this argument, so passing null leaves
            // reasons null rather than empty.
            this.reasons = reasons;
        }

        public List<CardReason> getReasons() {
            return reasons;
        }

        public void setReasons(List<CardReason> reasons) {
            this.reasons = reasons;
        }

        @Override
        public String toString() {
            return "ResponseCardCancellationReasonsResult{" +
                    "reasons=" + reasons +
                    '}';
        }
    }
}
