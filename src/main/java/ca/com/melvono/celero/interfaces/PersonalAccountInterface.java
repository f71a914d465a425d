package ca.com.melvono.celero.interfaces;

/**
 * Told that the user changed how an account is personalised (its name or visibility).
 */
public interface PersonalAccountInterface {

    void hasChangedPersonalAccount(boolean changed);
}
