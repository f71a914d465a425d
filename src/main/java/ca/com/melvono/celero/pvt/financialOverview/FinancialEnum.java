/*
 * Maps each product kind to an integer type id, groups the ids into an asset list and a liability
 * list, and with getFinancialEnum looks up the constant for an id.
 */
package ca.com.melvono.celero.pvt.financialOverview;

import java.util.ArrayList;
import java.util.List;

public enum FinancialEnum
{
    CURRENT_ACCOUNT(1),
    OTHER_ASSETS(21),
    ESCROW_ACCOUNT(2),
    INCOME_CREDIT_ACCOUNT(11),
    OTHER_PRODUCTS_AND_SERVICES(20),

    OVERDRAFT(23),
    FINANCIAL_CREDIT_ACCOUNT(6),
    OTHER_LIABILITIES(22);

    /**
     * This is mutable through setId. Enum constants are singletons, so a change is seen by
     * getAssets, getLiabilities and getFinancialEnum everywhere.
     */
    private Integer id;

    FinancialEnum(int id)
    {
        this.id = id;
    }

    /**
     * Builds a new list on each call, so callers may change it. It holds the ids of the five
     * constants declared before OVERDRAFT, in declaration order.
     */
    public static List<Integer> getAssets() {
        List<Integer> list = new ArrayList<>();

        list.add(CURRENT_ACCOUNT.id);
        list.add(OTHER_ASSETS.id);
        list.add(ESCROW_ACCOUNT.id);
        list.add(INCOME_CREDIT_ACCOUNT.id);
        list.add(OTHER_PRODUCTS_AND_SERVICES.id);
        return list;
    }
    /**
     * Linear scan over values(). It returns null when no id matches, including for a null
     * productTypeId, because Integer.equals(null) is false.
     */
    public static FinancialEnum getFinancialEnum(Integer productTypeId){
        FinancialEnum[] values = FinancialEnum.values();
        for (FinancialEnum value : values){
            if (value.getId().equals(productTypeId)){
                return value;
            }
        }
        return null;
    }
    public Integer getId() {
        return id;
    }

    /**
     * Returns a new list with the ids of the last three constants, in declaration order.
     */
    public static List<Integer> getLiabilities() {
        List<Integer> list = new ArrayList<>();
        list.add(OVERDRAFT.id);
        list.add(FINANCIAL_CREDIT_ACCOUNT.id);
        list.add(OTHER_LIABILITIES.id);
        return list;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
