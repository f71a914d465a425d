/*
 * One kind of digital document, held as an id and a type name, both strings read by Gson. Only the
 * type name can be changed afterwards.
 */
package com.obledor.android.core.model.network.objects.digitalDocuments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DigitalDocumentTypes implements Serializable {

    @SerializedName("DigitalDocumentTypeId")
    private String digitalDocumentTypeId;

    @SerializedName("DigitalDocumentType")
    private String digitalDocumentType;

    public String getDigitalDocumentTypeId() {
        return digitalDocumentTypeId;
    }

    public String getDigitalDocumentType() {
        return digitalDocumentType;
    }

    public void setDigitalDocumentType(String digitalDocumentType) {
        this.digitalDocumentType = digitalDocumentType;
    }
}
