/*
 * Carries the parameters of a request to email a document. The extended properties go to the
 * RequestObject constructor, and the six remaining values are held in fields whose @SerializedName
 * annotations set the JSON keys Gson writes and reads. Callers build the request in one step
 * through the constructor and may change any field afterwards through its setter. No field is
 * checked or defaulted, so nulls pass through unchanged.
 */
package com.obledor.android.core.model.network.request.email;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestEmailWithAttachment extends RequestObject {


    @SerializedName("documentName")
    private String documentName;


    @SerializedName("elements")
    private List<ObjectDetailValue> elements;

    /**
     * The JSON key is all lowercase "emailto". Gson matches keys case-sensitively, so this differs
     * from the "emailTo" key in RequestSendEmailOperation, and renaming it to match would change
     * the JSON this class produces.
     */
    @SerializedName("emailto")
    private String emailto;

    @SerializedName("printId")
    private String printId;

    @SerializedName("subjectName")
    private String subjectName;

    @SerializedName("title")
    private String title;


    /**
     * The elements list is stored as the same reference passed in, not copied, so later changes
     * the caller makes to that list show up in this request.
     */
    public RequestEmailWithAttachment(List<ExtendedPropertie> extendedProperties, String documentName, List<ObjectDetailValue> elements, String emailto, String printId, String subjectName, String title) {
        super(extendedProperties);
        this.documentName = documentName;
        this.elements = elements;
        this.emailto = emailto;
        this.printId = printId;
        this.subjectName = subjectName;
        this.title = title;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public List<ObjectDetailValue> getElements() {
        return elements;
    }

    public void setElements(List<ObjectDetailValue> elements) {
        this.elements = elements;
    }

    public String getEmailto() {
        return emailto;
    }

    public void setEmailto(String emailto) {
        this.emailto = emailto;
    }

    public String getPrintId() {
        return printId;
    }

    public void setPrintId(String printId) {
        this.printId = printId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Lists every field of this class but not the extended properties held by RequestObject;
        // elements is printed through the list's own toString.
        return "RequestEmailWithAttachment{" +
                "documentName='" + documentName + '\'' +
                ", elements=" + elements +
                ", emailto='" + emailto + '\'' +
                ", printId='" + printId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
