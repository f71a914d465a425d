/*
 * Maps each numeric product type to the code and category strings used when requesting
 * open-account data. getEnumNameForValue scans the constants in declaration order and returns the
 * first whose product type is Integer-equal to the argument, or null when none matches, a null
 * argument included.
 */
package ca.com.melvono.celero.pvt.accounts.open;

public enum AccountMajorTypeEnum {

    CHEQUING(18, "CK", "CK"),
    SAVING_ACCOUNT(1, "SAV", "SAV"),
    TERM_DEPOSIT(17, "TD", "TD"),
    /**
     * TERM_DEPOSIT, TERM_DEPOSIT_RSPT and TERM_DEPOSIT_TFST all share code "TD" and differ only by
     * category, so any check on code alone treats all three as term deposits.
     */
    TERM_DEPOSIT_RSPT(22, "TD", "RSPT"),
    TERM_DEPOSIT_TFST(20, "TD", "TFST");

    private final Integer productType;
    private final String code;
    private final String category;

    AccountMajorTypeEnum(Integer productType, String code, String category){
        this.productType = productType;
        this.code = code;
        this.category = category;
    }

    public static AccountMajorTypeEnum getEnumNameForValue(Integer productType) {
        AccountMajorTypeEnum retVal = null;
        for (AccountMajorTypeEnum accountTypeTransactionEnum : AccountMajorTypeEnum.values()) {
            if (accountTypeTransactionEnum.getProductType().equals(productType)) {
                retVal = accountTypeTransactionEnum;
                break;
            }
        }
        return retVal;
    }

    public Integer getProductType() {
        return productType;
    }

    public String getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

}
