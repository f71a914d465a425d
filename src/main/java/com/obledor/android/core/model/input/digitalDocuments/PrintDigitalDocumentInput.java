/*
 * Holds the name, date and type that identify one digital document to print, fixed at construction
 * with no setters. All three are plain strings passed through as given, so the date keeps whatever
 * format the caller chose.
 */
package com.obledor.android.core.model.input.digitalDocuments;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class PrintDigitalDocumentInput extends BaseInput {

    private String digitalDocumentName;
    private String digitalDocumentDate;
    private String digitalDocumentType;

    public PrintDigitalDocumentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String digitalDocumentName, String digitalDocumentDate, String digitalDocumentType) {
        super(version, extendedPropertiesList);
        this.digitalDocumentName = digitalDocumentName;
        this.digitalDocumentDate = digitalDocumentDate;
        this.digitalDocumentType = digitalDocumentType;
    }

    public String getDigitalDocumentDate() {
        return digitalDocumentDate;
    }

    public String getDigitalDocumentName() {
        return digitalDocumentName;
    }

    public String getDigitalDocumentType() {
        return digitalDocumentType;
    }

    /**
     * Only the three document fields appear, not the version and extended properties held by
     * BaseInput, and a null name prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "PrintDigitalDocumentInput{" +
                "digitalDocumentName='" + digitalDocumentName + '\'' +
                ", digitalDocumentDate='" + digitalDocumentDate + '\'' +
                ", digitalDocumentType='" + digitalDocumentType + '\'' +
                '}';
    }
}
