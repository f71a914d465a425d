package ca.com.melvono.celero.interfaces;

/**
 * Asks the details page shown in a dialog to close, or to delete the item it shows once the user
 * answered the confirmation.
 */
public interface CloseDeleteGenericDialogInterface extends CloseGenericDialogInterface {

    void deleteItem(boolean accepted);
}
