package ca.com.melvono.celero.objects;

import java.io.Serializable;

/**
 * One operation of a product's operations menu: icon, title and the page (goto tag) it opens.
 */
public class OperationItem implements Serializable {

    private final int icon;
    private final int title;
    private final String gotoAction;

    public OperationItem(int icon, int title, String gotoAction) {
        this.icon = icon;
        this.title = title;
        this.gotoAction = gotoAction;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * String resource of the title.
     */
    public int getTitle() {
        return title;
    }

    public String getGotoAction() {
        return gotoAction;
    }
}
