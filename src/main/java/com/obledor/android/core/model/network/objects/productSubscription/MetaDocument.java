/*
 * Describes a document attached to a workflow step: its id, an external reference id, a type and
 * file name, and three flags named upload, download and already uploaded. Gson fills it from the
 * annotated keys. The field isAlreadyUploaded reads the key AlreadyUploaded, which has no Is
 * prefix unlike IsUpload and IsDownload, so renaming the field keeps the mapping but editing the
 * key string breaks it. No rule here ties the three flags to one another.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Workflow step definition document model response
 */
public class MetaDocument implements Serializable {

    @SerializedName(value = "Id")
    private Integer id;
    @SerializedName(value = "ExternalReferenceId")
    private String externalReferenceId;
    @SerializedName(value = "IsUpload")
    private Boolean isUpload;
    @SerializedName(value = "IsDownload")
    private Boolean isDownload;
    /**
     * The key has no Is prefix, so the annotation, not the field name, decides the match.
     */
    @SerializedName(value = "AlreadyUploaded")
    private Boolean isAlreadyUploaded;
    @SerializedName(value = "Type")
    private String type;
    @SerializedName(value = "Filename")
    private String filename;

    /**
     * Three Boolean parameters in a row (isUpload, isDownload, isAlreadyUploaded) can be passed in
     * the wrong order without a compile error.
     */
    public MetaDocument(Integer id, String externalReferenceId, Boolean isUpload, Boolean isDownload, Boolean isAlreadyUploaded, String type, String filename) {
        this.id = id;
        this.externalReferenceId = externalReferenceId;
        this.isUpload = isUpload;
        this.isDownload = isDownload;
        this.isAlreadyUploaded = isAlreadyUploaded;
        this.type = type;
        this.filename = filename;
    }

    /**
     * Accessor names drop the is prefix: getAlreadyUploaded, getDownload and getUpload.
     */
    public Boolean getAlreadyUploaded() {
        return isAlreadyUploaded;
    }

    public Boolean getDownload() {
        return isDownload;
    }

    public String getExternalReferenceId() {
        return externalReferenceId;
    }

    public String getFilename() {
        return filename;
    }

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Boolean getUpload() {
        return isUpload;
    }

    public void setAlreadyUploaded(Boolean alreadyUploaded) {
        isAlreadyUploaded = alreadyUploaded;
    }

    public void setDownload(Boolean download) {
        isDownload = download;
    }

    public void setExternalReferenceId(String externalReferenceId) {
        this.externalReferenceId = externalReferenceId;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpload(Boolean upload) {
        isUpload = upload;
    }

    /**
     * Prints field names, so the flag appears as isAlreadyUploaded rather than under its JSON key.
     */
    @Override
    public String toString() {
        return "MetaDocument{" +
                "id=" + id +
                ", externalReferenceId='" + externalReferenceId + '\'' +
                ", isUpload=" + isUpload +
                ", isDownload=" + isDownload +
                ", isAlreadyUploaded=" + isAlreadyUploaded +
                ", type='" + type + '\'' +
                ", filename='" + filename + '\'' +
                '}';
    }
}
