package ca.com.melvono.celero.interfaces;

/**
 * Told what the user does with the transactions in the cart list.
 */
public interface TransactionsCartInterface {

    void getTransactionPosition(int position);

    void selectionChanged(int position, boolean selected);

    void onEditButtonClick(int position);

    void onDeleteButtonClick(int position);

    void onExecuteAllSelectedButtonClick();

    void onDeleteAllSelectedButtonClick();
}
