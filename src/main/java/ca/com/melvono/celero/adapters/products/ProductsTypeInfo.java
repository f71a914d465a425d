/*
 * Maps each product kind to a numeric product type code and to the shortcut operations shown for
 * it. Each operation is a pair of Android resource ids: a drawable for its icon and a string for
 * its label. Five constants carry three icon and label pairs through the seven-argument
 * constructor, and CURRENT_ACCOUNT alone carries a fourth pair through the nine-argument one.
 * Callers read the values through the getters, while the setters write into the shared enum
 * constant itself.
 */
package ca.com.melvono.celero.adapters.products;

import ca.com.melvono.celero.R;

/**
 * The numeric code is not the ordinal: LOAN is ordinal 3 but has productType 12, so finding a
 * constant from a code means comparing getProductType() on each value rather than indexing
 * values().
 */
public enum ProductsTypeInfo {
    //identifiers for shortcuts operations per products

    //SA
    SAVING_ACCOUNT(
            1,
            R.drawable.prod_account_transfer_same_bank,
            R.string.product_list_shortcut_reinforce,
            R.drawable.prod_account_transfer_same_bank,
            R.string.product_list_shortcut_deliveryplan,
            R.drawable.prod_account_transfer_same_bank,
            R.string.product_list_shortcut_liquidate),
    //CC
    CREDIT_CARD(2,
            R.drawable.prod_card_pay,
            R.string.product_list_shortcut_cardpayment,
            R.drawable.prod_card_cancel,
            R.string.product_list_shortcut_cancelcard,
            R.drawable.prod_account_topup_phone,
            R.string.product_list_shortcut_topup),
    //DC
    DEBIT_CARD(3,
            R.drawable.prod_account_transfer_same_bank,
            R.string.product_list_shortcut_details,
            R.drawable.prod_card_transactions,
            R.string.product_list_shortcut_transactions,
            R.drawable.prod_card_cancel,
            R.string.product_list_shortcut_cancelcard),
    //LOAN
    LOAN(12,
            R.drawable.prod_account_transfer_same_bank,
            R.string.product_list_shortcut_details,
            R.drawable.prod_loan_payment_plan,
            R.string.product_list_shortcut_paymentsplan,
            R.drawable.prod_account_transfer_same_bank,
            R.string.product_list_shortcut_loantransactions),
    //CA
    CURRENT_ACCOUNT(18,
            R.drawable.mm_transfer_funds,
            R.string.product_list_shortcut_transfer,
            R.drawable.mm_pay_bills,
            R.string.product_list_shortcut_pay,
            R.drawable.mm_history,
            R.string.product_list_shortcut_etransfers,
            R.drawable.mm_information,
            R.string.product_list_shortcut_details),
    //PREPAID
    PREPAID_CARD_TAG(19,
            R.drawable.prod_account_transfer_same_bank,
            R.string.product_list_shortcut_details,
            R.drawable.prod_card_transactions,
            R.string.product_list_shortcut_transactions,
            R.drawable.prod_card_cancel,
            R.string.product_list_shortcut_cancelcard);


    /**
     * Icon fields hold R.drawable ids and label fields hold R.string ids. All of them are plain
     * ints, so nothing at compile time stops an icon id being passed where a label id belongs.
     */
    private int productFirstOperationIcon;
    private int productFirstOperationLabel;
    private int productSecondOperationIcon;
    private int productSecondOperationLabel;
    private int productThirdOperationIcon;
    private int productThirdOperationLabel;
    /**
     * The fourth pair is set only by the nine-argument constructor. For every constant built with
     * seven arguments, both fields keep Java's default 0, which Android never assigns as a
     * resource id, so a caller has to check for 0 before using them.
     */
    private int productFourthOperationIcon;
    private int productFourthOperationLabel;
    /**
     * Numeric code for the product kind, kept separately from the enum ordinal; for example,
     * CREDIT_CARD has code 2 and ordinal 1.
     */
    private int productType;

    /**
     * Used by the constants with three shortcuts, and leaves the fourth icon and label at 0.
     */
    ProductsTypeInfo(int productType, int productFirstOperationIcon, int productFirstOperationLabel, int productSecondOperationIcon, int productSecondOperationLabel, int productThirdOperationIcon, int productThirdOperationLabel) {
        this.productType = productType;
        this.productFirstOperationIcon = productFirstOperationIcon;
        this.productFirstOperationLabel = productFirstOperationLabel;
        this.productSecondOperationIcon = productSecondOperationIcon;
        this.productSecondOperationLabel = productSecondOperationLabel;
        this.productThirdOperationIcon = productThirdOperationIcon;
        this.productThirdOperationLabel = productThirdOperationLabel;
    }

    /**
     * Used only by CURRENT_ACCOUNT, whose fourth shortcut pairs the information icon with the
     * details label.
     */
    ProductsTypeInfo(int productType, int productFirstOperationIcon, int productFirstOperationLabel, int productSecondOperationIcon, int productSecondOperationLabel, int productThirdOperationIcon, int productThirdOperationLabel, int productFourthOperationIcon, int productFourthOperationLabel) {
        this.productType = productType;
        this.productFirstOperationIcon = productFirstOperationIcon;
        this.productFirstOperationLabel = productFirstOperationLabel;
        this.productSecondOperationIcon = productSecondOperationIcon;
        this.productSecondOperationLabel = productSecondOperationLabel;
        this.productThirdOperationIcon = productThirdOperationIcon;
        this.productThirdOperationLabel = productThirdOperationLabel;
        this.productFourthOperationIcon = productFourthOperationIcon;
        this.productFourthOperationLabel = productFourthOperationLabel;
    }

    public int getProductFirstOperationIcon() {
        return productFirstOperationIcon;
    }

    /**
     * Enum constants are single shared instances, so this setter and every other one changes the
     * value for all code holding the constant. The change lasts for the life of the process, since
     * nothing restores the declared value.
     */
    public void setProductFirstOperationIcon(int productFirstOperationIcon) {
        this.productFirstOperationIcon = productFirstOperationIcon;
    }

    public int getProductFirstOperationLabel() {
        return productFirstOperationLabel;
    }

    public void setProductFirstOperationLabel(int productFirstOperationLabel) {
        this.productFirstOperationLabel = productFirstOperationLabel;
    }

    /**
     * Returns 0 for every constant except CURRENT_ACCOUNT.
     */
    public int getProductFourthOperationIcon() {
        return productFourthOperationIcon;
    }

    public void setProductFourthOperationIcon(int productFourthOperationIcon) {
        this.productFourthOperationIcon = productFourthOperationIcon;
    }

    public int getProductFourthOperationLabel() {
        return productFourthOperationLabel;
    }

    public void setProductFourthOperationLabel(int productFourthOperationLabel) {
        this.productFourthOperationLabel = productFourthOperationLabel;
    }

    public int getProductSecondOperationIcon() {
        return productSecondOperationIcon;
    }

    public void setProductSecondOperationIcon(int productSecondOperationIcon) {
        this.productSecondOperationIcon = productSecondOperationIcon;
    }

    public int getProductSecondOperationLabel() {
        return productSecondOperationLabel;
    }

    public void setProductSecondOperationLabel(int productSecondOperationLabel) {
        this.productSecondOperationLabel = productSecondOperationLabel;
    }

    public int getProductThirdOperationIcon() {
        return productThirdOperationIcon;
    }

    public void setProductThirdOperationIcon(int productThirdOperationIcon) {
        this.productThirdOperationIcon = productThirdOperationIcon;
    }

    public int getProductThirdOperationLabel() {
        return productThirdOperationLabel;
    }

    public void setProductThirdOperationLabel(int productThirdOperationLabel) {
        this.productThirdOperationLabel = productThirdOperationLabel;
    }

    /**
     * Returns the declared code, for example 12 for LOAN.
     */
    public int getProductType() {
        return productType;
    }

    /**
     * After this call the constant no longer reports the code it was declared with; for example,
     * LOAN would stop returning 12.
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }
}
