/*
 * Holds one digital document's name, date and type as strings read by Gson, each with its own
 * setter.
 */
package com.obledor.android.core.model.network.objects.digitalDocuments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentsDetail implements Serializable {

    @SerializedName("DigitalDocumentName")
    private String digitalDocumentName;

    /**
     * The date stays the service's string, so sorting documents by it is chronological only for
     * year-first formats.
     */
    @SerializedName("DigitalDocumentDate")
    private String digitalDocumentDate;

    /**
     * Bound to the same key name, "DigitalDocumentType", that DigitalDocumentTypes uses for its
     * type name.
     */
    @SerializedName("DigitalDocumentType")
    private String digitalDocumentType;

    public String getDigitalDocumentName() {
        return digitalDocumentName;
    }

    public String getDigitalDocumentDate() {
        return digitalDocumentDate;
    }

    public String getDigitalDocumentType() {
        return digitalDocumentType;
    }

    public void setDigitalDocumentName(String digitalDocumentName) {
        this.digitalDocumentName = digitalDocumentName;
    }

    public void setDigitalDocumentDate(String digitalDocumentDate) {
        this.digitalDocumentDate = digitalDocumentDate;
    }

    public void setDigitalDocumentType(String digitalDocumentType) {
        this.digitalDocumentType = digitalDocumentType;
    }
}
