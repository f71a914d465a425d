package com.obledor.android.core.model.network.response.augmentedReality;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * Plain Serializable object, not a ResponseObject, so no error, message or meta fields come with
 * it.
 */
public class ResponseAugmentedRealityObject implements Serializable {

    /**
     * The file body is held as one String, with its content type and download name beside it.
     * Nothing here decodes it.
     */
    @c_2("FileContents")
    private String fileContents;

    @c_2("ContentType")
    private String contentType;

    @c_2("FileDownloadName")
    private String fileDownloadName;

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

    @Override
    public String toString() {
        // Prints fileContents in full, so the output grows with the file. The label is
        // "ResponseARInformationResult".
        return "ResponseARInformationResult{" +
                "fileContents='" + fileContents + '\'' +
                ", contentType='" + contentType + '\'' +
                ", fileDownloadName='" + fileDownloadName + '\'' +
                '}';
    }
}
