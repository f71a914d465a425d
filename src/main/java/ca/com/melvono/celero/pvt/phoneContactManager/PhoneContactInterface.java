/*
 * Callbacks from PhoneContactBackgroundTask: a non-empty contact list on success, otherwise
 * failure.
 */
package ca.com.melvono.celero.pvt.phoneContactManager;

import java.util.ArrayList;

public interface PhoneContactInterface {

    void onContactsLoaded(ArrayList<PhoneContactObject> contacts);

    void onContactsLoadFailed();
}
