/*
 * Models a reply whose Result holds a group of content entries: Gson maps the JSON key Result to
 * ResponseContentGroupResult and its Content array to items of the result type nested in
 * ResponseContent. Extended properties go to ResponseResultObject, and the status, error and
 * message fields go to ResponseObject. Both classes are Java-serializable with fixed version ids.
 */
package com.obledor.android.core.model.network.response.contents;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseContentGroup extends ResponseObject implements Serializable {
    /**
     * Fixed so Java serialization can still read streams written before a change to this class;
     * changing it makes such streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3921726086156412474L;
    @SerializedName("Result")
    private ResponseContentGroupResult result;

    public ResponseContentGroup(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String ipAddress, ResponseContentGroupResult result) {
        super(error, messages, success, metaInfo, ipAddress);
        this.result = result;
    }

    public ResponseContentGroupResult getResult() {
        return result;
    }

    public void setResult(ResponseContentGroupResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseContentGroup{" +
                "result=" + result +
                '}';
    }

    /**
     * A non-static inner class: creating one outside needs an enclosing ResponseContentGroup, and
     * Java-serializing it also writes that enclosing object through its hidden outer reference.
     */
    public class ResponseContentGroupResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 3179762327569886291L;
        @SerializedName("Content")
        private ArrayList<ResponseContent.ResponseContentResult> content = null;

        public ResponseContentGroupResult(List<ExtendedPropertie> extendedProperties, ArrayList<ResponseContent.ResponseContentResult> content) {
            super(extendedProperties);
            this.content = content;
        }

        public ArrayList<ResponseContent.ResponseContentResult> getContent() {
            return content;
        }

        public void setContent(ArrayList<ResponseContent.ResponseContentResult> content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "ResponseContentGroupResult{" +
                    "content=" + content +
                    '}';
        }
    }

}
