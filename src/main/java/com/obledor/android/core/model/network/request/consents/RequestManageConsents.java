/*
 * Sends a set of consent choices together with an optional document: the ConsentInput list, the
 * file name, the content type, and the document as raw bytes and as a Base64 string. Both document
 * fields are kept and written under their own keys, DocumentData and DocumentDataBase64String, and
 * nothing here keeps them in step. The extended properties go to the base class.
 */
package com.obledor.android.core.model.network.request.consents;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestManageConsents extends RequestObject implements Serializable {

    private static final long serialVersionUID = 2180779093398548609L;

    @SerializedName("Consents")
    private List<ConsentInput> consents;
    @SerializedName("FileName")
    private String fileName;
    /**
     * Gson writes a byte array as a JSON array of numbers, one per byte, so the bytes 1 and 2 are
     * sent as "DocumentData":[1,2].
     */
    @SerializedName("DocumentData")
    private byte[] documentData;
    @SerializedName("DocumentDataBase64String")
    private String documentDataBase64String;
    @SerializedName("ContentType")
    private String contentType;

    /**
     * The list and the array are stored by reference, so changes the caller makes to them
     * afterwards show up in this request.
     */
    public RequestManageConsents(List<ExtendedPropertie> extendedProperties, List<ConsentInput> consents, String fileName, byte[] documentData, String documentDataBase64String, String contentType) {
        super(extendedProperties);
        this.consents = consents;
        this.fileName = fileName;
        this.documentData = documentData;
        this.documentDataBase64String = documentDataBase64String;
        this.contentType = contentType;
    }

    public List<ConsentInput> getConsents() {
        return consents;
    }

    public void setConsents(List<ConsentInput> consents) {
        this.consents = consents;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getDocumentData() {
        return documentData;
    }

    public void setDocumentData(byte[] documentData) {
        this.documentData = documentData;
    }

    public String getDocumentDataBase64String() {
        return documentDataBase64String;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        // documentData prints through the array's default toString, which gives its type and
        // identity hash rather than the bytes; the Base64 string prints in full.
        return "RequestManageConsents{" +
                "consents=" + consents +
                ", fileName='" + fileName + '\'' +
                ", documentData=" + documentData +
                ", documentDataBase64String='" + documentDataBase64String + '\'' +
                ", contentType='" + contentType + '\'' +
                '}';
    }
}
