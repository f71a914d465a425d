/*
 * Holds a user id, item id and client nonce in final fields. Equality and hashing use all three,
 * which lets StoreBackendImpl's set of received transactions detect a repeat. toByteArray gives
 * the fixed byte layout that signatures are checked against.
 */
package ca.com.melvono.celero.utils.security;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Objects;

public class Transaction {
    private final String mUserId;
    private final Long mItemId;
    private final Long mClientNonce;

    public Transaction(String userId, long itemId, long nonce) {
        mItemId = itemId;
        mUserId = userId;
        mClientNonce = nonce;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        Transaction other = (Transaction) obj;
        // All three fields take part in both equals and hashCode, keeping the two consistent for
        // HashSet lookups.
        return Objects.equals(mItemId, other.mItemId) &&
                Objects.equals(mUserId, other.mUserId) &&
                Objects.equals(mClientNonce, other.mClientNonce);
    }

    public String getUserId() {
        return mUserId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mItemId, mUserId, mClientNonce);
    }

    /**
     * Returns the byte array representation of this transaction.
     * 
     * @return byte array.
     */
    public byte[] toByteArray() {
        byte[] bytes = null;
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        try {
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            // The layout is item id as 8 big-endian bytes, user id as a 2-byte length plus
            // modified UTF-8, then nonce as 8 bytes. User id "ab" gives 20 bytes. Signers must use
            // exactly this order.
            dos.writeLong(mItemId);
            dos.writeUTF(mUserId);
            dos.writeLong(mClientNonce);
            bytes = bos.toByteArray();
        } catch (IOException e) {
            // writeUTF throws UTFDataFormatException when the encoded user id exceeds 65535 bytes,
            // and that error surfaces here as an unchecked exception.
            throw new RuntimeException(e);
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
            }catch (IOException error) {}
            try {
                bos.close();
            }catch (IOException error) {}
        }
        return bytes;
    }
}
