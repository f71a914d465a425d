package ca.com.melvono.celero.utils.enums;

/**
 * The enum Access code type enum.
 */
public enum AccessCodeTypeEnum {

    /**
     * Password access code type enum.
     * 1
     */
    PASSWORD(1),
    /**
     * Confirmation key access code type enum.
     * 2
     */
    CONFIRMATION_KEY(2),
    /**
     * Activation key access code type enum.
     * 3
     */
    ACTIVATION_KEY(3),
    /**
     * Certificate access code type enum.
     * 4
     */
    CERTIFICATE(4),
    /**
     * Multi channel access code type enum.
     * 5
     */
    MULTI_CHANNEL(5),
    /**
     * Enterprise sms authorization password access code type enum.
     * 18
     */
    ENTERPRISE_SMS_AUTHORIZATION_PASSWORD(18),
    /**
     * Token access code type enum.
     * 20
     */
    TOKEN(20),
    /**
     * Sms token access code type enum.
     * 21
     */
    SMS_TOKEN(21),
    /**
     * Uid access code type enum.
     * 28
     */
    UID(28),
    /**
     * Matrix card access code type enum.
     * 29
     */
    MATRIX_CARD(29),
    /**
     * Finger print access code type enum.
     * 30
     */
    FINGER_PRINT(30),
    /**
     * Face recognition access code type enum.
     * 31
     */
    FACE_RECOGNITION(31),
    /**
     * Iris recognition access code type enum.
     * 32
     */
    IRIS_RECOGNITION(32),
    /**
     * Voice recognition access code type enum.
     * 33
     */
    VOICE_RECOGNITION(33),
    /**
     * Device authentication token access code type enum.
     * 34
     */
    DEVICE_AUTHENTICATION_TOKEN(34),
    /**
     * Pin access code type enum.
     * 35
     */
    PIN(35),
    /**
     * Hard token access code type enum.
     * 36
     */
    HARD_TOKEN(36),
    /**
     * Custom token access code type enum.
     * 37
     */
    CUSTOM_TOKEN(37),
    /**
     * Biometric face recognition access code type enum.
     * 50
     */
    BIOMETRIC_FACE_RECOGNITION(50),
    /**
     * Biometric voice recognition access code type enum.
     * 51
     */
    BIOMETRIC_VOICE_RECOGNITION(51),
    /**
     * Biometric face token access code type enum.
     * 52
     */
    BIOMETRIC_FACE_TOKEN(52),
    /**
     * Biometric voice token access code type enum.
     * 53
     */
    BIOMETRIC_VOICE_TOKEN(53),
    /**
     * Face id access code type enum.
     * 55
     */
    FACE_ID(55);


    /**
     * Numeric code sent for each constant. It never equals ordinal(): PASSWORD is ordinal 0 but id
     * 1, and FACE_ID is ordinal 22 but id 55, because the codes jump (5 to 18, 37 to 50, 53 to
     * 55).
     */
    private int id;

    /**
     * Nothing checks that ids are unique; each id is distinct only because the literals above
     * differ.
     */
    AccessCodeTypeEnum(int id) {
        this.id = id;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        // There is no reverse lookup here. Mapping a code back to a constant means scanning
        // values(), and gap codes such as 19 have no constant.
        return id;
    }
}
