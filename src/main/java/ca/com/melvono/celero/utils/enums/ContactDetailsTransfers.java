/*
 * Gives each transfer field two numeric keys, intra and inter, and getKeyById resolves a key
 * against one set or the other, chosen by a type code.
 */
package ca.com.melvono.celero.utils.enums;

public enum ContactDetailsTransfers {

    TRANSFER_FROM(1, 9),
    AMOUNT(12, 17),
    CURRENCY(16, 18),
    TYPE(17, 21),
    TRANSFER_DATE(21, 14),
    TRANSFER_TO(19, 24),
    START_DATE(22, 12),
    FREQUENCY(29, 13),
    END_DATE(26, 31),
    MEMO(27, 29),
    TRANSFER_TYPE(25, 20);

    private int intra;
    private int inter;

    ContactDetailsTransfers(int intra, int inter) {
        this.intra = intra;
        this.inter = inter;
    }

    /**
     * Within each key set the values are distinct, but the sets overlap, so the same id can
     * resolve differently: getKeyById(17, 1000013) returns TYPE, while getKeyById(17, 1000009)
     * returns AMOUNT.
     */
    public static ContactDetailsTransfers getKeyById(int id, int type) {
        for (ContactDetailsTransfers elm : ContactDetailsTransfers.values()) {
            int actualID = 0;
            // 1000013 selects the intra key, 1000009 the inter key
            switch (type) {
                case 1000013:
                    actualID = elm.intra;
                    break;
                case 1000009:
                    actualID = elm.inter;
                    break;
            }
            if (actualID == id) {
                return elm;
            }
        }
        return null;
    }
}
