/*
 * Common contract for credential fragments: update reloads from a bundle, and getInputToken
 * returns the entered value.
 */
package ca.com.melvono.celero.pvt.transactionsEngine.credentials;

import android.os.Bundle;

public interface GenericTransactionValidation {

    void update(Bundle bundle);
    String getInputToken();
}
