/*
 * Carries one product document from a JSON response: its id, external id, content type, file name
 * and the document content, held as a single String from the DocumentData key. Gson fills it from
 * those keys. Nothing here decodes, checks or measures the content, so it stays text until a
 * caller converts it.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Product document model response
 */
public class ProductGetDocument implements Serializable {

    @SerializedName(value = "Id")
    private Integer id;

    @SerializedName(value = "ExternalId")
    private String externalId;

    @SerializedName(value = "ContentType")
    private String contentType;

    /**
     * Held whole in memory as one String, and serialized with the object.
     */
    @SerializedName(value = "DocumentData")
    private String documentData;

    @SerializedName(value = "Filename")
    private String filename;

    public ProductGetDocument(Integer id, String externalId, String contentType, String documentData, String filename) {
        this.id = id;
        this.externalId = externalId;
        this.contentType = contentType;
        this.documentData = documentData;
        this.filename = filename;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDocumentData() {
        return documentData;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getFilename() {
        return filename;
    }

    public Integer getId() {
        return id;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDocumentData(String documentData) {
        this.documentData = documentData;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Embeds the full documentData, so the output grows with the size of the document.
     */
    @Override
    public String toString() {
        return "ProductGetDocument{" +
                "id=" + id +
                ", externalId='" + externalId + '\'' +
                ", contentType='" + contentType + '\'' +
                ", documentData='" + documentData + '\'' +
                ", filename='" + filename + '\'' +
                '}';
    }
}
