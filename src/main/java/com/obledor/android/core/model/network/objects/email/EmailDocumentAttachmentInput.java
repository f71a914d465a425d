/*
 * The constructor hands the component tag and extended properties to BaseInput and keeps the four
 * values of this class. Those four have getters only, so they stay fixed after construction.
 */
package com.obledor.android.core.model.network.objects.email;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.util.List;

/**
 * Input for sending a proof document (a list of labelled values) by e-mail as an attachment.
 */
public class EmailDocumentAttachmentInput extends BaseInput {

    /**
     * The caller's list is kept as passed, so later changes to it are visible through getElements.
     */
    private List<ObjectDetailValue> elements;
    private String emailTo;
    /**
     * printId and title are plain strings passed through unchanged. Nothing here checks emailTo's
     * format or that any value is non-null.
     */
    private String printId;
    private String title;

    public EmailDocumentAttachmentInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, List<ObjectDetailValue> elements, String emailTo, String printId, String title) {
        super(componentTag, extendedProperties);
        this.elements = elements;
        this.emailTo = emailTo;
        this.printId = printId;
        this.title = title;
    }

    public List<ObjectDetailValue> getElements() {
        return elements;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public String getPrintId() {
        return printId;
    }

    public String getTitle() {
        return title;
    }
}
