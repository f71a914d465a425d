/*
 * Body for a PDF of detail rows. It holds a format, document name, print id, operation number,
 * title and a list of ObjectDetailValue elements, all set by the constructor. Gson writes each
 * under its annotated key, and the extended properties go to RequestObject. Apart from format,
 * every value has a getter and a setter.
 */
package com.obledor.android.core.model.network.request.pdf;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDetailsPdf extends RequestObject implements Serializable {

    private static final long serialVersionUID = -3975594957696037267L;

    /**
     * Format has no accessor. It is set only by the constructor and read only by Gson and
     * toString.
     */
    @SerializedName("Format")
    private String format;
    @SerializedName("DocumentName")
    private String documentName;
    @SerializedName("PrintId")
    private String printId;
    @SerializedName("OperationNumber")
    private String operationNumber;
    @SerializedName("Title")
    private String title;
    /**
     * The list reference is stored as given, so adding to or removing from that list after
     * construction changes what is serialized.
     */
    @SerializedName("Elements")
    private List<ObjectDetailValue> elements;

    /**
     * Format, document name, print id, operation number and title are all strings passed by
     * position. Swapping two of them still compiles, so the order at each call site must match
     * this signature.
     */
    public RequestDetailsPdf(List<ExtendedPropertie> extendedProperties, String format, String documentName, String printId, String operationNumber, String title, List<ObjectDetailValue> elements) {
        super(extendedProperties);
        this.format = format;
        this.documentName = documentName;
        this.printId = printId;
        this.operationNumber = operationNumber;
        this.title = title;
        this.elements = elements;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getPrintId() {
        return printId;
    }

    public void setPrintId(String printId) {
        this.printId = printId;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ObjectDetailValue> getElements() {
        return elements;
    }

    public void setElements(List<ObjectDetailValue> elements) {
        this.elements = elements;
    }

    @Override
    public String toString() {
        // Elements print through List.toString, which calls each ObjectDetailValue's own toString.
        return "RequestDetailsPdf{" +
                "format='" + format + '\'' +
                ", documentName='" + documentName + '\'' +
                ", printId='" + printId + '\'' +
                ", operationNumber='" + operationNumber + '\'' +
                ", title='" + title + '\'' +
                ", elements=" + elements +
                '}';
    }
}
