/*
 * Request model for saving consent answers, passing version, extended properties and headers to
 * BaseInput and keeping the answers and document fields as given. The document may arrive as a
 * byte array, as a Base64 string, or both. The class stores each form separately and does no
 * conversion between them, so whichever form the caller fills is the one a reader of this object
 * gets.
 */
package com.obledor.android.core.model.input.consents;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Consent answers to save, with an optional document (name, raw data or Base64 text, content type).
 */
public class ManageConsentsInput extends BaseInput {

    private List<ConsentInput> consents;
    private String fileName;
    /**
     * The array reference is stored and returned as is, so changes the caller makes to it after
     * construction show through getDocumentData.
     */
    private byte[] documentData;
    private String documentDataBase64String;
    private String contentType;

    public ManageConsentsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, List<ConsentInput> consents, String fileName, byte[] documentData, String documentDataBase64String, String contentType) {
        super(version, extendedPropertiesList, headers);
        this.consents = consents;
        this.fileName = fileName;
        this.documentData = documentData;
        this.documentDataBase64String = documentDataBase64String;
        this.contentType = contentType;
    }

    public List<ConsentInput> getConsents() {
        return consents;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getDocumentData() {
        return documentData;
    }

    public String getDocumentDataBase64String() {
        return documentDataBase64String;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The byte array is concatenated directly, so it prints as the array's type and identity hash
     * rather than its contents.
     */
    @Override
    public String toString() {
        return "ManageConsentsInput{" +
                "consents=" + consents +
                ", fileName='" + fileName + '\'' +
                ", documentData=" + documentData +
                ", documentDataBase64String='" + documentDataBase64String + '\'' +
                ", contentType='" + contentType + '\'' +
                '}';
    }
}
