/*
 * Holds a response whose Result object Gson maps to the inner Document: a numeric Id, an external
 * id, a content type, the document payload as a String, and a file name. The shared response
 * fields go up to ResponseObject through its five-argument constructor, and Document hands its
 * extended properties to ResponseResultObject. Callers reach the payload through
 * getResult().getDocumentData(), alongside getContentType() and getFilename().
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseProductGetDocument extends ResponseObject implements Serializable
{
    /**
     * Bound to the JSON key Result; null when the reply lacks it, so getResult() must be checked
     * before reading document fields.
     */
    @SerializedName("Result")
    private Document result;

    public ResponseProductGetDocument(ErrorObj error, List<ApiMessages> message, Boolean responseStatus, MetaInfoObj metaInfoObj, String status, Document result)
    {
        super(error, message, responseStatus, metaInfoObj, status);
        this.result = result;
    }

    public Document getResult()
    {
        return result;
    }

    public void setResult(Document result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        // Prints only result, which in turn uses Document.toString for its content.
        return "ResponseActiveNotifications{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so every Document is tied to an enclosing
     * ResponseProductGetDocument; creating one needs an outer instance, and serializing one writes
     * the outer object too.
     */
    public class Document extends ResponseResultObject implements Serializable
    {
        public Document(List<ExtendedPropertie> extendedProperties, Integer id, String externalId, String contentType, String documentData, String filename)
        {
            // Extended properties are handled by ResponseResultObject; the remaining fields are
            // stored as given, with no checks.
            super(extendedProperties);
            this.id = id;
            this.externalId = externalId;
            this.contentType = contentType;
            this.documentData = documentData;
            this.filename = filename;
        }

        /**
         * Boxed Integer, so a missing Id stays null rather than 0.
         */
        @SerializedName("Id")
        private Integer id;
        @SerializedName("ExternalId")
        private String externalId;
        @SerializedName("ContentType")
        private String contentType;
        /**
         * Payload kept as one String exactly as received; no decoding or conversion happens in
         * this class.
         */
        @SerializedName("DocumentData")
        private String documentData;
        @SerializedName("Filename")
        private String filename;

        public String getContentType()
        {
            return contentType;
        }

        public String getDocumentData()
        {
            return documentData;
        }

        public String getExternalId()
        {
            return externalId;
        }

        public String getFilename()
        {
            return filename;
        }

        public Integer getId()
        {
            return id;
        }

        public void setContentType(String contentType)
        {
            this.contentType = contentType;
        }

        public void setDocumentData(String documentData)
        {
            this.documentData = documentData;
        }

        public void setExternalId(String externalId)
        {
            this.externalId = externalId;
        }

        public void setFilename(String filename)
        {
            this.filename = filename;
        }

        public void setId(Integer id)
        {
            this.id = id;
        }

        @Override
        public String toString()
        {
            // documentData is written out in full, so the resulting string grows with the payload
            // size.
            return "Document{" +
                    "id=" + id +
                    ", externalId='" + externalId + '\'' +
                    ", contentType='" + contentType + '\'' +
                    ", documentData='" + documentData + '\'' +
                    ", filename='" + filename + '\'' +
                    '}';
        }
    }
}
