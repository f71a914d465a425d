package com.obledor.android.core.model.network.request.email;

import c.f.c.y.c_2;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Holds the fields for an email with an attached document. Unlike several sibling requests, it
 * does not implement Serializable.
 */
public class RequestEmailWithAttachment extends RequestObject {


    @c_2("documentName")
    private String documentName;


    @c_2("elements")
    private List<ObjectDetailValue> elements;

    @c_2("emailto")
    private String emailto;

    @c_2("printId")
    private String printId;

    @c_2("subjectName")
    private String subjectName;

    @c_2("title")
    private String title;


    /**
     * Five of the six own parameters are Strings, so swapping two of them still compiles. Keep
     * call sites in this order.
     */
    public RequestEmailWithAttachment(List<ExtendedPropertie> extendedProperties, String documentName, List<ObjectDetailValue> elements, String emailto, String printId, String subjectName, String title) {
        super(extendedProperties);
        this.documentName = documentName;
        // The caller's list is kept as the same reference. Later changes to it, or to the list
        // returned by getElements, show up in this request.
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
