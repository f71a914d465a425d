package ca.com.melvono.celero.newbase.components.pickerActionAdapters;

/**
 * One row of a PickerActionAdapter: icon, label, whether it is disabled, and what a tap does.
 */
public class PickerActionSetupInfo {

    /**
     * Told the row's position when an enabled row is tapped.
     */
    public interface ListAction {
        void onClickItem(int position);
    }

    private final int iconId;
    private final String label;
    private final boolean disabled;
    private final ListAction listAction;

    public PickerActionSetupInfo(int iconId, String label, ListAction listAction) {
        this(iconId, label, false, listAction);
    }

    public PickerActionSetupInfo(int iconId, String label, boolean disabled, ListAction listAction) {
        this.iconId = iconId;
        this.label = label;
        this.disabled = disabled;
        this.listAction = listAction;
    }

    /**
     * -1 for a row without an icon.
     */
    public int getIconId() {
        return iconId;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public ListAction getListAction() {
        return listAction;
    }
}
