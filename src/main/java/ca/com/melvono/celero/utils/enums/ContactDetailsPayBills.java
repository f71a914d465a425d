/*
 * Looks up a bill-payment field by its numeric key: getKeyById scans the constants in declaration
 * order and returns the one whose key equals id, or null when none does.
 */
package ca.com.melvono.celero.utils.enums;

public enum ContactDetailsPayBills {

    PAY_FROM(9),
    PAY_TO(10),
    FREQUENCY(21),
    AMOUNT(40),
    END_DATE(42),
    START_DATE(161);

    private int key;

    ContactDetailsPayBills(int key) {
        this.key = key;
    }

    public static ContactDetailsPayBills getKeyById(int id) {
        for (ContactDetailsPayBills elm : ContactDetailsPayBills.values()) {
            if (elm.key == id) {
                return elm;
            }
        }
        return null;
    }
}
