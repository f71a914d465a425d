/*
 * Holds a downloadable file as Gson reads it from the "FileContents", "ContentType" and
 * "FileDownloadName" keys. The file body is kept as one string, with no decoding at this level,
 * and the other two values describe that body and the name to save it under.
 */
package com.obledor.android.core.model.network.response.augmentedReality;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseAugmentedRealityObject implements Serializable {

    @SerializedName("FileContents")
    private String fileContents;

    @SerializedName("ContentType")
    private String contentType;

    @SerializedName("FileDownloadName")
    private String fileDownloadName;

    /**
     * Stores the three strings as given, with no checks, so any of them can be null.
     */
    public ResponseAugmentedRealityObject(String fileContents, String contentType, String fileDownloadName) {
        this.fileContents = fileContents;
        this.contentType = contentType;
        this.fileDownloadName = fileDownloadName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileContents() {
        return fileContents;
    }

    public String getFileDownloadName() {
        return fileDownloadName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFileContents(String fileContents) {
        this.fileContents = fileContents;
    }

    public void setFileDownloadName(String fileDownloadName) {
        this.fileDownloadName = fileDownloadName;
    }

    /**
     * The label printed here is "ResponseARInformationResult", and the output includes the whole
     * fileContents string, so it grows with the file body.
     */
    @Override
    public String toString() {
        return "ResponseARInformationResult{" +
                "fileContents='" + fileContents + '\'' +
                ", contentType='" + contentType + '\'' +
                ", fileDownloadName='" + fileDownloadName + '\'' +
                '}';
    }
}
