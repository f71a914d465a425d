package ca.com.melvono.celero.interfaces;

/**
 * Told when the user leaves the password recovery flow without finishing it.
 */
public interface PasswordRecoveryCancelInterface {

    void actionCancel();
}
