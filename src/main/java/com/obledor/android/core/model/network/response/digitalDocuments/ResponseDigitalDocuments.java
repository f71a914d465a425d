/*
 * Wraps the reply carrying digital document details. ResponseObject keeps the envelope fields, and
 * the "Result" JSON object maps to a nested result whose "Items" array becomes DocumentsDetail
 * entries. Only the nested result declares Serializable here; the outer class has whatever
 * serialization support ResponseObject gives it.
 */
package com.obledor.android.core.model.network.response.digitalDocuments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.digitalDocuments.DocumentsDetail;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseDigitalDocuments extends ResponseObject {

    @SerializedName("Result")
    private ResponseDocumentDetailsResult result;

    public ResponseDigitalDocuments(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metainfo, String id, ResponseDocumentDetailsResult result) {
        super(error, messages, success, metainfo, id);
        this.result = result;
    }

    public ResponseDocumentDetailsResult getResult() {
        return result;
    }

    public void setResult(ResponseDocumentDetailsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseDigitalDocuments{" +
                "result=" + result +
                '}';
    }

    public class ResponseDocumentDetailsResult extends ResponseResultObject implements Serializable {
        /**
         * Fixed version id for Java serialization of the nested result; changing it breaks reading
         * earlier serialized copies.
         */
        private static final long serialVersionUID = 3612144261098973824L;
        /**
         * The empty-list default is overwritten by the constructor argument, so a null passed in
         * leaves items null.
         */
        @SerializedName("Items")
        private List<DocumentsDetail> items = new ArrayList<>();

        /**
         * Non-static inner class constructor: creating one with new needs an enclosing
         * ResponseDigitalDocuments.
         */
        public ResponseDocumentDetailsResult(List<ExtendedPropertie> extendedProperties, List<DocumentsDetail> items) {
            super(extendedProperties);
            this.items = items;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this result.
         */
        public List<DocumentsDetail> getItems() {
            return items;
        }

        public void setItems(List<DocumentsDetail> items) {
            this.items = items;
        }

        @Override
        public String toString() {
            return "ResponseDocumentDetailsResult{" +
                    "items=" + items +
                    '}';
        }
    }
}
