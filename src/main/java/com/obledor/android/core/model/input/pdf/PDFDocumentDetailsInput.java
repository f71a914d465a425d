/*
 * Gathers what a PDF of operation details needs: a list of detail values, an operation number, a
 * title and a print id. Version and extended properties go to BaseInput, and the getters return
 * the stored values without change.
 */
package com.obledor.android.core.model.input.pdf;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.util.ArrayList;
import java.util.List;

public class PDFDocumentDetailsInput extends BaseInput {

    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type. The
     * constructor keeps the caller's reference without making a copy.
     */
    private ArrayList<ObjectDetailValue> elements;
    private String operationNumber;
    private String title;
    private String printId;

    public PDFDocumentDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, ArrayList<ObjectDetailValue> elements, String operationNumber, String title, String printId) {
        super(version, extendedPropertiesList);
        this.elements = elements;
        this.operationNumber = operationNumber;
        this.title = title;
        this.printId = printId;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes what this object
     * holds.
     */
    public ArrayList<ObjectDetailValue> getElements() {
        return elements;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getPrintId() {
        return printId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Prints each element through ObjectDetailValue's own toString; a null list prints as
     * elements=null.
     */
    @Override
    public String toString() {
        return "PDFDocumentDetailsInput{" +
                "elements=" + elements +
                ", operationNumber='" + operationNumber + '\'' +
                ", title='" + title + '\'' +
                ", printId='" + printId + '\'' +
                '}';
    }
}
