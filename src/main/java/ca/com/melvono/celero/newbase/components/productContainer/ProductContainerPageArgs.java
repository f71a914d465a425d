/*
 * Carries a product container page's arguments as a Serializable object: which view to show, the
 * account number, the product type, a transaction id and an optional corporate group id. Each of
 * the two nested enums ties its constants to int codes. Their fromValue lookups return a default
 * constant instead of failing on an unknown code. The constructor sets every field except the
 * corporate group id, which only its setter assigns.
 */
package ca.com.melvono.celero.newbase.components.productContainer;

import java.io.Serializable;

public class ProductContainerPageArgs implements Serializable {
    private ContainerType containerType;
    private String accountNumber;
    private ProductType productType;
    private int transactionId;
    /**
     * Boxed so it can be null, which it is until setSelectedCorporateGroupId is called.
     */
    private Integer selectedCorporateGroupId;

    public ProductContainerPageArgs(ContainerType containerType, String accountNumber, ProductType productType, int transactionId) {
        this.containerType = containerType;
        this.accountNumber = accountNumber;
        this.productType = productType;
        this.transactionId = transactionId;
    }

    public enum ContainerType {
        Transactions(0),
        Details(1);

        private int mValue;

        ContainerType(int value) {
            this.mValue = value;
        }

        /**
         * Scans the constants for a matching code; any other code, for example 5, falls back to
         * Details.
         */
        public static ContainerType fromValue(int status) {
            for (ContainerType value : ContainerType.values()) {
                if (value.getValue() == status) {
                    return value;
                }
            }

            return Details;
        }

        public int getValue() {
            return mValue;
        }
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public ContainerType getContainerType() {
        return containerType;
    }

    public ProductType getProductType() {
        return productType;
    }

    public Integer getSelectedCorporateGroupId() {
        return selectedCorporateGroupId;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setContainerType(ContainerType containerType) {
        this.containerType = containerType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setSelectedCorporateGroupId(Integer selectedCorporateGroupId) {
        this.selectedCorporateGroupId = selectedCorporateGroupId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public enum ProductType {
        /**
         * The codes are not consecutive, so fromValue matches on the stored code rather than on
         * the ordinal.
         */
        SAVING_ACCOUNT(1),
        CREDIT_CARD(2),
        DEBIT_CARD(3),
        LOAN(12),
        CURRENT_ACCOUNT(18),
        PREPAID_CARD(19);

        private int mValue;

        ProductType(int mValue) {
            this.mValue = mValue;
        }

        /**
         * For example, 12 returns LOAN, while 4 matches no constant and returns CURRENT_ACCOUNT.
         */
        public static ProductType fromValue(int status) {
            for (ProductType value : ProductType.values()) {
                if (value.getValue() == status) {
                    return value;
                }
            }

            return CURRENT_ACCOUNT;
        }

        public int getValue() {
            return mValue;
        }
    }
}
