/*
 * Bundles one document with the subscription process instance it belongs to: Base64 data, content
 * type, file name and two integer ids. Both constructors store these five values unchanged after
 * BaseInput gets the version, extended properties and, in the second, headers. Nothing here checks
 * or decodes the data, and the getters return it as given.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Document uploaded to a subscription process instance, as Base64 data with its name and type.
 */
public class ProductDocumentInput extends BaseInput {

    /**
     * Kept as text, and Base64 turns every 3 bytes into 4 characters, so a 3,000,000-byte file is
     * held here as a 4,000,000-character string.
     */
    private String documentData;
    private Integer instanceId;
    private Integer id;
    private String contentType;
    private String filename;

    public ProductDocumentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String documentData, Integer instanceId, Integer id, String contentType, String filename) {
        super(version, extendedPropertiesList);
        this.documentData = documentData;
        this.instanceId = instanceId;
        this.id = id;
        this.contentType = contentType;
        this.filename = filename;
    }

    public ProductDocumentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String documentData, Integer instanceId, Integer id, String contentType, String filename) {
        super(version, extendedPropertiesList, headers);
        this.documentData = documentData;
        this.instanceId = instanceId;
        this.id = id;
        this.contentType = contentType;
        this.filename = filename;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDocumentData() {
        return documentData;
    }

    public String getFilename() {
        return filename;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    @Override
    public String toString() {
        // Includes the whole documentData string, so the output is as long as the encoded file,
        // and a null string field appears as 'null' inside quotes.
        return "ProductDocumentInput{" +
                "documentData='" + documentData + '\'' +
                ", instanceId=" + instanceId +
                ", id=" + id +
                ", contentType='" + contentType + '\'' +
                ", filename='" + filename + '\'' +
                '}';
    }
}
