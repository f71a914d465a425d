/*
 * Looks up a send-money field by its numeric key, scanning the constants in order and returning
 * the match or null.
 */
package ca.com.melvono.celero.utils.enums;

public enum ContactDetailsSendMoney {

    ACCOUNT_NUMBER(1),
    CONTACT_NAME(2),
    AMOUNT_REQUEST(5),
    INVOICE_NUMBER(6),
    PAYMENT_DUE_DATE(7),
    MESSAGE_REQUEST(8),
    CONTACT_ID(10),
    AMOUNT(15),
    ACCOUNT_NUMBER_REQUEST(16),
    MESSAGE(17);

    private int key;

    ContactDetailsSendMoney(int key) {
        this.key = key;
    }

    /**
     * The ten keys are distinct, so at most one constant matches; for example, 15 gives AMOUNT and
     * 3 gives null.
     */
    public static ContactDetailsSendMoney getKeyById(int id) {
        for (ContactDetailsSendMoney elm : ContactDetailsSendMoney.values()) {
            if (elm.key == id) {
                return elm;
            }
        }
        return null;
    }
}
