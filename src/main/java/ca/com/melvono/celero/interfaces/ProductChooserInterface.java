package ca.com.melvono.celero.interfaces;

/**
 * Told which product the user chose in a product chooser.
 */
public interface ProductChooserInterface {

    void onProductSelected(Object product);
}
