package ca.com.melvono.celero.interfaces;

/**
 * Told which beneficiary account the user chose (a product or a payee, as the chooser lists them).
 */
public interface BeneficiaryAccountChooserInterface {

    void onBeneficiaryAccountSelected(Object account);
}
