package ca.com.melvono.celero.interfaces;

/**
 * Told the position of the contact whose button was tapped in the e-Transfer contacts list.
 */
public interface eTransfersContactsListInterface {

    void onClickButton(int position);
}
