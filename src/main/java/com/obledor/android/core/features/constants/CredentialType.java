/*
 * Pairs each credential kind with a numeric id and resolves an id back to its constant by scanning
 * all values.
 */
package com.obledor.android.core.features.constants;

public enum CredentialType {
    PASSWORD(1),
    CONFIRMATION_KEY(2),
    ACTIVATION_KEY(3),
    CERTIFICATE(4),
    MULTICHANNEL_CODE(5),
    AUTHORIZATION_PASSWORD(18),
    ACTIVE_DIRECTORY_ACCESS(19),
    HARD_TOKEN(20),
    SMS(21),
    PUK(26),
    CALL_CENTER_CODE(27),
    UID(28),
    MATRIX_CARD(29),
    FINGERPRINT(30),
    FACE_RECOGNITION(50),
    IRIS_RECOGNITION(32),
    /**
     * Ids are neither in declaration order nor contiguous: FACE_RECOGNITION is 50 while
     * IRIS_RECOGNITION is 32.
     */
    VOICE_RECOGNITION(51),

    DEVICE_AUTHENTICATION(34),
    PIN(35),
    VASCO_TOKEN(36),
    CUSTOM_TOKEN(37),
    SMS_TOKEN_AND_MATRIX_CARD(6),

    NOT_REQUIRED_AUTHENTICATION(0),
    UNKNOWN_AUTHENTICATION_TYPE(8);

    private int id;

    CredentialType(int id) {
        this.id = id;
    }

    public static CredentialType getCredentialType(int id) {
        for (CredentialType e : CredentialType.values()) {
            if (e.getTypeId() == id)
                return e;
        }
        // An id with no constant, such as 7, returns null, which is not the same as
        // UNKNOWN_AUTHENTICATION_TYPE at id 8.
        return null;
    }

    public boolean equals(int id) {
        return this.id == id;
    }

    public int getTypeId() {
        return id;
    }
}
