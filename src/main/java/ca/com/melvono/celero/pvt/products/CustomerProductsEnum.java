/*
 * Gives each customer product type a numeric id, finds a type by its id, and supplies a fixed id
 * order for listing product types.
 */
package ca.com.melvono.celero.pvt.products;

import java.util.LinkedList;
import java.util.List;

public enum  CustomerProductsEnum {

    SAVING_ACCOUNT(1),
    CREDIT_CARD(2),
    DEBIT_CARD(3),
    CHEQUEBOOK(8),
    LOAN(12),
    TERM_DEPOSIT(17),
    CURRENT_ACCOUNT(18),
    PREPAID_CARD(19),
    INSURANCE_ACCOUNT(20),
    POCKET_ACCOUNT(21),
    SECURITIES_ACCOUNT(22),
    OTHERS(-1);

    private int id;

    CustomerProductsEnum(int id) {
        this.id = id;
    }

    /**
     * Scans every constant in turn and returns null when no id matches (for example 4), so callers
     * must check for null; OTHERS matches only -1.
     */
    public static CustomerProductsEnum getCustomerProduct(int id) {
        for (CustomerProductsEnum customerProduct : values()) {
            if (customerProduct.getId() == id)
                return customerProduct;
        }
        return null;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns a new list on each call, in the order 18, 1, 17, 20, 22, 12, -1; the card types,
     * chequebook and pocket account are not in it.
     */
    public static List<Integer> productsIdTypeOrder(){
        List<Integer> productIdTypeOrderList = new LinkedList<>();
        productIdTypeOrderList.add(CURRENT_ACCOUNT.id);
        productIdTypeOrderList.add(SAVING_ACCOUNT.id);
        productIdTypeOrderList.add(TERM_DEPOSIT.id);
        productIdTypeOrderList.add(INSURANCE_ACCOUNT.id);
        productIdTypeOrderList.add(SECURITIES_ACCOUNT.id);
        productIdTypeOrderList.add(LOAN.id);
        productIdTypeOrderList.add(OTHERS.id);

        return productIdTypeOrderList;
    }
}
