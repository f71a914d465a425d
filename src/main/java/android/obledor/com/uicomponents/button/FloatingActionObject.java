package android.obledor.com.uicomponents.button;

import java.io.Serializable;

/**
 * Object that holds the params to setup each one of the actions to be displayed on the floating action
 * button.
 */
public class FloatingActionObject implements Serializable {

    /**
     * ID of the drawable associated to the current action
     */
    private int actionIconId;

    /**
     * ID of the string associated to the current action
     */
    private int actionDescriptionId;

    /**
     * Current action's listener to be notified when it is pressed
     */
    private FloatingActionListener actionsListener;

    /**
     * No null checks are made. A null listener is stored as given.
     */
    public FloatingActionObject(int actionIconId, int actionDescriptionId, FloatingActionListener actionsListener) {
        this.actionDescriptionId = actionDescriptionId;
        this.actionIconId = actionIconId;
        this.actionsListener = actionsListener;
    }

    /**
     * Listener to be notified when an action is pressed
     */
    public interface FloatingActionListener extends Serializable {
        void onAction();
    }

    public int getActionDescriptionId() {
        return actionDescriptionId;
    }

    public int getActionIconId() {
        return actionIconId;
    }

    public FloatingActionListener getActionsListener() {
        return actionsListener;
    }

    @Override
    public String toString() {
        return "FloatingActionObject{" +
                "actionIconId=" + actionIconId +
                ", actionDescriptionId=" + actionDescriptionId +
                ", actionsListener=" + actionsListener +
                "}";
    }
}
