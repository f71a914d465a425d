/*
 * Describes the reply listing digital document types. Besides the common envelope, this response
 * also passes a progress object up to ResponseObject. The "Result" JSON object carries the
 * "DigitalDocumentTypes" array plus a separate "Count" number. Count is kept exactly as received,
 * so a reply with three types in the array and Count 10 stores three items and a count of 10
 * without any check.
 */
package com.obledor.android.core.model.network.response.digitalDocuments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.digitalDocuments.DigitalDocumentTypes;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseDigitalDocumentTypes extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseDigitalDocumentTypesResult result;

    /**
     * Unlike the other responses here, it uses the six-argument parent constructor so that the
     * progress value reaches ResponseObject.
     */
    public ResponseDigitalDocumentTypes(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metainfo, String id, ProgressObj progress, ResponseDigitalDocumentTypesResult result) {
        super(error, messages, success, metainfo, id, progress);
        this.result = result;
    }

    public ResponseDigitalDocumentTypesResult getResult() {
        return result;
    }

    public void setResult(ResponseDigitalDocumentTypesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseDigitalDocumentTypes{" +
                "result=" + result +
                '}';
    }

    public class ResponseDigitalDocumentTypesResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 750116366729061514L;
        /**
         * The empty-list initializer runs first, but the constructor always replaces it with its
         * argument, so passing null leaves the field null.
         */
        @SerializedName("DigitalDocumentTypes")
        private List<DigitalDocumentTypes> digitalDocumentsTypes = new ArrayList<>();
        /**
         * Boxed Integer, so it can hold null; code that unboxes it into an int then throws a
         * NullPointerException.
         */
        @SerializedName("Count")
        private Integer count;

        /**
         * Stores list and count independently; nothing derives count from
         * digitalDocumentsTypes.size().
         */
        public ResponseDigitalDocumentTypesResult(List<ExtendedPropertie> extendedProperties, List<DigitalDocumentTypes> digitalDocumentsTypes, Integer count) {
            super(extendedProperties);
            this.digitalDocumentsTypes = digitalDocumentsTypes;
            this.count = count;
        }


        public Integer getCount() {
            return count;
        }

        /**
         * Returns the live list reference rather than a copy.
         */
        public List<DigitalDocumentTypes> getDigitalDocumentsTypes() {
            return digitalDocumentsTypes;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setDigitalDocumentsTypes(List<DigitalDocumentTypes> digitalDocumentsTypes) {
            this.digitalDocumentsTypes = digitalDocumentsTypes;
        }

        @Override
        public String toString() {
            // Shows the list through each element's toString, followed by the stored count, which
            // may differ from the list length.
            return "ResponseDigitalDocumentTypesResult{" +
                    "digitalDocumentsTypes=" + digitalDocumentsTypes +
                    ", count=" + count +
                    '}';
        }
    }
}
