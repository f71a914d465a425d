package ca.com.melvono.celero.objects;

import android.view.View;

/**
 * One action of a menu (such as the share options): its icon, its label and what a tap does.
 */
public class ActionIconLabelObj {

    private final int icon;
    private final String label;
    private final View.OnClickListener listener;

    public ActionIconLabelObj(int icon, String label, View.OnClickListener listener) {
        this.icon = icon;
        this.label = label;
        this.listener = listener;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
