/*
 * Declares key enrollment per user id and two signature checks for a transaction: one takes a
 * Base64 string, the other raw bytes.
 */
package ca.com.melvono.celero.utils.security;

import java.security.PublicKey;

/*
 * Enrolls keys and verifies signed transactions.
 */
public interface StoreBackend {

    boolean enroll(String userId, String password, PublicKey publicKey);

    boolean verify(Transaction transaction, String sigString);

    boolean verify(Transaction transaction, byte[] sig);
}
