/*
 * Holds the reply to a document print request. ResponseObject keeps the common envelope, and the
 * "Result" JSON object carries a single "BinaryDocument" string. The string is stored and returned
 * exactly as received, and this class performs no decoding of it.
 */
package com.obledor.android.core.model.network.response.digitalDocuments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseDocumentPrint extends ResponseObject {

    @SerializedName("Result")
    private ResponseDocumentPrintResult result;

    /**
     * Passes the envelope values straight to ResponseObject and keeps the result reference as
     * given, null included.
     */
    public ResponseDocumentPrint(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metainfo, String id, ResponseDocumentPrintResult result) {
        super(error, messages, success, metainfo, id);
        this.result = result;
    }

    public ResponseDocumentPrintResult getResult() {
        return result;
    }

    public void setResult(ResponseDocumentPrintResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseDocumentPrint{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so it needs an enclosing ResponseDocumentPrint to be built with new,
     * and Java serialization of it also writes that outer object.
     */
    public class ResponseDocumentPrintResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 3612144261098973824L;
        @SerializedName("BinaryDocument")
        private String binaryDocument;

        public ResponseDocumentPrintResult(List<ExtendedPropertie> extendedProperties, String binaryDocument) {
            super(extendedProperties);
            this.binaryDocument = binaryDocument;
        }

        /**
         * May return null, since neither the constructor nor the setter checks the value.
         */
        public String getBinaryDocument() {
            return binaryDocument;
        }

        public void setBinaryDocument(String binaryDocument) {
            this.binaryDocument = binaryDocument;
        }

        @Override
        public String toString() {
            // Prints the whole document string between single quotes, so logging this object
            // writes out the full content.
            return "ResponseDocumentPrintResult{" +
                    "binaryDocument='" + binaryDocument + '\'' +
                    '}';
        }
    }
}
