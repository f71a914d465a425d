package android.obledor.com.uicomponents.pickerView.selection;

import java.io.Serializable;

/**
 * Plain selectable row for SelectionItemAdapter; isChecked is the flag getSelectedItems filters
 * on.
 */
public class SelectionItem implements Serializable {
    /**
     * Item text description.
     */
    public String description;

    /**
     * Item text to show.
     */
    public String textToShow;

    /**
     * Item selection state.</br>
     * If checked, previously was selected.
     */
    public boolean isChecked;

    /**
     * Constructor
     *
     * @param description
     */
    public SelectionItem(String description) {
        this.description = description;
        // textToShow starts equal to description, but bindItem displays description.
        this.textToShow = description;
        this.isChecked = false;
    }

    /**
     * Constructor
     *
     * @param description
     * @param isChecked
     */
    public SelectionItem(String description, boolean isChecked) {
        this.description = description;
        this.textToShow = description;
        this.isChecked = isChecked;
    }
}
