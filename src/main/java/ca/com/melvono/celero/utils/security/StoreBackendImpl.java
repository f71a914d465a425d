/*
 * Keeps enrolled public keys per user id, and every transaction seen, in memory. enroll stores a
 * non-null key, replacing any earlier key for that user, and returns true. The String verify
 * returns false for null or malformed Base64; otherwise it hands the decoded bytes to the byte
 * verify. The byte verify rejects repeated transactions before checking the signature.
 */
package ca.com.melvono.celero.utils.security;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StoreBackendImpl implements StoreBackend {
    private final Map<String, PublicKey> mPublicKeys = new HashMap<>();
    private final Set<Transaction> mReceivedTransactions = new HashSet<>();

    @Override
    public boolean enroll(String userId, String password, PublicKey publicKey) {

        if (publicKey != null)
            mPublicKeys.put(userId, publicKey);

        return true;
    }

    @Override
    public boolean verify(Transaction transaction, String sigString) {

        if (sigString == null) {
            return false;
        }
        byte[] sig;
        try {
            sig = Base64.decode(sigString, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return verify(transaction, sig);
    }

    @Override
    public boolean verify(Transaction transaction, byte[] sig) {
        try {

            // Has this transaction been received before?
            if (mReceivedTransactions.contains(transaction)) {
                return false;
            }
            // The transaction is recorded before its signature is checked. Any later call with an
            // equal transaction therefore returns false, whether or not this one verified.
            mReceivedTransactions.add(transaction);

            // Look up the user's enrolled key.
            PublicKey publicKey =
                    mPublicKeys.get(transaction.getUserId());

            //Verify the signature of the transaction data.
            Signature signatureCrypto = Signature.getInstance("SHA256withECDSA");

            // Checks an ECDSA signature over the SHA-256 digest of toByteArray's output. Any of
            // the caught exceptions leads to false.
            signatureCrypto.initVerify(publicKey);
            signatureCrypto.update(transaction.toByteArray());
            if (signatureCrypto.verify(sig)) {
                return true;
            }
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException ignored) {
        }
        return false;
    }
}
