package ca.com.melvono.celero.interfaces;

import java.io.Serializable;

/**
 * Asks the dialog that shows a list to close (after an item of it was used).
 */
public interface DismissDialogInterface extends Serializable {

    void closeInterface();
}
