package ca.com.melvono.celero.interfaces;

/**
 * Asks the dialog hosting a page to close.
 */
public interface CloseGenericDialogInterface {

    void closeInterface();
}
