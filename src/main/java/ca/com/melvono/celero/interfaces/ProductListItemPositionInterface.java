package ca.com.melvono.celero.interfaces;

/**
 * Told which product of a list was tapped, by its position or by its account number.
 */
public interface ProductListItemPositionInterface {

    void onItemClicked(int position);

    void onItemClickedAccountNumber(String accountNumber);
}
