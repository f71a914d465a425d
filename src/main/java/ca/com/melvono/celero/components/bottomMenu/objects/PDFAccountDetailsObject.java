/*
 * Bundles a list of detail values with an operation number and a title in one Serializable object.
 * The list is kept by reference, so edits made to it after construction, or through getElements(),
 * are visible here. Serializing succeeds only if every element in the list is Serializable.
 */
package ca.com.melvono.celero.components.bottomMenu.objects;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.io.Serializable;
import java.util.ArrayList;

public class PDFAccountDetailsObject implements Serializable {

    private ArrayList<ObjectDetailValue> elements;
    private String operationNumber;
    private String title;

    public PDFAccountDetailsObject(ArrayList<ObjectDetailValue> elements, String operationNumber, String title) {
        this.elements = elements;
        this.operationNumber = operationNumber;
        this.title = title;
    }

    public ArrayList<ObjectDetailValue> getElements() {
        return elements;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setElements(ArrayList<ObjectDetailValue> elements) {
        this.elements = elements;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints the elements first through the list's own toString, then the two strings in
        // quotes.
        return "PDFAccountDetailsObject{" +
                "elements=" + elements +
                ", operationNumber='" + operationNumber + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
