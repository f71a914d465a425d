/*
 * Holds a recipient address, a title and a list of detail values together in one Serializable
 * object. The list is stored by reference, not copied, so later edits to the list given to the
 * constructor, or to the one returned by getElements(), show up here. Serializing succeeds only if
 * every ObjectDetailValue in the list is itself Serializable.
 */
package ca.com.melvono.celero.components.bottomMenu.objects;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.io.Serializable;
import java.util.ArrayList;

public class EmailAttachmentObject implements Serializable {

    private String emailTo;
    private String title;
    private ArrayList<ObjectDetailValue> elements;

    public EmailAttachmentObject(String emailTo, String title, ArrayList<ObjectDetailValue> elements) {
        this.emailTo = emailTo;
        this.title = title;
        this.elements = elements;
    }

    public ArrayList<ObjectDetailValue> getElements() {
        return elements;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public String getTitle() {
        return title;
    }

    public void setElements(ArrayList<ObjectDetailValue> elements) {
        this.elements = elements;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, so the output grows with the number of
        // elements.
        return "EmailAttachmentObject{" +
                "emailTo='" + emailTo + '\'' +
                ", title='" + title + '\'' +
                ", elements=" + elements +
                '}';
    }
}
