package ca.com.melvono.celero.pvt.transactionRules;

import android.content.Context;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.products.CustomerProductsEnum;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Applies the bank's transaction rules (loaded into the session after login) to the customer's
 * products. A rule belongs to one transaction (by the app's transaction id, its TransactionType,
 * or the core transaction ids it lists) and says, for each source product category, which
 * destination categories it may go to. A product's category is its "MajorTypeCode" property.
 * Without rules (not loaded, or the service failed) nothing is restricted.
 */
public class TransactionRulesManager {

    private static final String MAJOR_TYPE_KEY = "MajorTypeCode";

    private static final String CATEGORY_TFSA = "TFSA";
    private static final String CATEGORY_RRSP = "RRSP";
    private static final String CATEGORY_LOC = "LOC";
    private static final String CATEGORY_MTG = "MTG";
    private static final String CATEGORY_CNS = "CNS";
    private static final String CATEGORY_CML = "CML";

    private static final int TRANSFER_FUNDS_TRANSACTION_ID = 1000009;
    private static final int SEND_MONEY_TRANSACTION_ID = 1000066;
    private static final int DOWNLOAD_VOID_CHEQUE_TRANSACTION_ID = 1000108;

    private TransactionRulesManager() {
    }

    private static List<TransactionRule> getRules() {
        return MobileSessionInformation.getSingleton().getTransactionRules();
    }

    private static boolean hasRules() {
        List<TransactionRule> rules = getRules();
        return rules != null && !rules.isEmpty();
    }

    /**
     * The rule of a transaction, by the app's transaction id or a core transaction id; null when
     * there is none.
     */
    public static TransactionRule getTransactionRuleByID(int transactionId) {
        List<TransactionRule> rules = getRules();
        if (rules == null) {
            return null;
        }
        for (TransactionRule rule : rules) {
            if (String.valueOf(transactionId).equals(rule.getTransactionType())
                    || (rule.getObledorTransactionId() != null && rule.getObledorTransactionId().contains(transactionId))) {
                return rule;
            }
        }
        return null;
    }

    /**
     * The core transaction id of an app transaction, as its rule gives it; the id itself when
     * no rule maps it.
     */
    public static int getObleDorTransactionID(int transactionId) {
        List<TransactionRule> rules = getRules();
        if (rules != null) {
            for (TransactionRule rule : rules) {
                if (String.valueOf(transactionId).equals(rule.getTransactionType())
                        && rule.getObledorTransactionId() != null && !rule.getObledorTransactionId().isEmpty()) {
                    return rule.getObledorTransactionId().get(0);
                }
            }
        }
        return transactionId;
    }

    /**
     * The product's category (its major type code); null without one.
     */
    public static String getProductCategory(CustomerProduct product) {
        if (product == null || product.getExtendedProperties() == null) {
            return null;
        }
        for (ExtendedPropertie property : product.getExtendedProperties()) {
            if (MAJOR_TYPE_KEY.equalsIgnoreCase(property.getiD())) {
                return property.getValue();
            }
        }
        return null;
    }

    private static boolean isCategory(CustomerProduct product, String category) {
        return category.equalsIgnoreCase(getProductCategory(product));
    }

    public static boolean isTfsa(CustomerProduct product) {
        return isCategory(product, CATEGORY_TFSA);
    }

    public static boolean isRrsp(CustomerProduct product) {
        return isCategory(product, CATEGORY_RRSP);
    }

    public static boolean isLoc(CustomerProduct product) {
        return isCategory(product, CATEGORY_LOC);
    }

    public static boolean isMtg(CustomerProduct product) {
        return isCategory(product, CATEGORY_MTG);
    }

    public static boolean isCnsOrCml(CustomerProduct product) {
        return isCategory(product, CATEGORY_CNS) || isCategory(product, CATEGORY_CML);
    }

    /**
     * Source categories of a rule that may go to the given destination category (all its source
     * categories without one); null without a rule.
     */
    public static ArrayList<String> getSourceCategories(TransactionRule rule, String destinationCategory) {
        if (rule == null || rule.getTransactionRuleSourceTargets() == null) {
            return null;
        }
        ArrayList<String> categories = new ArrayList<>();
        for (TransactionRuleSourceTargets sourceTargets : rule.getTransactionRuleSourceTargets()) {
            if (destinationCategory == null || containsIgnoreCase(sourceTargets.getAvailableDestinationProducts(), destinationCategory)) {
                categories.add(sourceTargets.getSourceProduct());
            }
        }
        return categories;
    }

    /**
     * Destination categories a source category may go to in a transaction; null without a rule.
     */
    public static ArrayList<String> getDestinationCategories(int transactionId, String sourceCategory) {
        TransactionRule rule = getTransactionRuleByID(transactionId);
        if (rule == null || rule.getTransactionRuleSourceTargets() == null) {
            return null;
        }
        ArrayList<String> categories = new ArrayList<>();
        for (TransactionRuleSourceTargets sourceTargets : rule.getTransactionRuleSourceTargets()) {
            if (sourceTargets.getSourceProduct() != null && sourceTargets.getSourceProduct().equalsIgnoreCase(sourceCategory)
                    && sourceTargets.getAvailableDestinationProducts() != null) {
                categories.addAll(sourceTargets.getAvailableDestinationProducts());
            }
        }
        return categories;
    }

    /**
     * Products that may be the source of a transaction; all of them when the transaction has no
     * rule.
     */
    public static ArrayList<CustomerProduct> filterProducts(ArrayList<CustomerProduct> products, int transactionId) {
        TransactionRule rule = getTransactionRuleByID(transactionId);
        if (rule == null) {
            return products == null ? new ArrayList<>() : new ArrayList<>(products);
        }
        return filterSourceProductsByCategory(products, getSourceCategories(rule, null));
    }

    /**
     * Products whose category is one of the given ones; all of them without categories.
     */
    public static ArrayList<CustomerProduct> filterSourceProductsByCategory(List<CustomerProduct> products, List<String> categories) {
        ArrayList<CustomerProduct> filtered = new ArrayList<>();
        if (products == null) {
            return filtered;
        }
        for (CustomerProduct product : products) {
            if (categories == null || containsIgnoreCase(categories, getProductCategory(product))) {
                filtered.add(product);
            }
        }
        return filtered;
    }

    public static List<CustomerProduct> filterTransactionalProductsByCategory(List<CustomerProduct> products, ArrayList<String> categories) {
        return filterSourceProductsByCategory(products, categories);
    }

    /**
     * Products a source category may transfer to in a transaction; all of them when the
     * transaction has no rule.
     */
    public static ArrayList<CustomerProduct> filterDestinationProducts(ArrayList<CustomerProduct> products, String sourceCategory, int transactionId) {
        return filterSourceProductsByCategory(products, getDestinationCategories(transactionId, sourceCategory));
    }

    /**
     * Products that take part in at least one transaction, as source or destination; all of them
     * without rules.
     */
    public static ArrayList<CustomerProduct> filterCanTransactProducts(ArrayList<CustomerProduct> products) {
        if (!hasRules()) {
            return products == null ? new ArrayList<>() : new ArrayList<>(products);
        }
        List<String> categories = new ArrayList<>();
        for (TransactionRule rule : getRules()) {
            if (rule.getTransactionRuleSourceTargets() == null) {
                continue;
            }
            for (TransactionRuleSourceTargets sourceTargets : rule.getTransactionRuleSourceTargets()) {
                categories.add(sourceTargets.getSourceProduct());
                if (sourceTargets.getAvailableDestinationProducts() != null) {
                    categories.addAll(sourceTargets.getAvailableDestinationProducts());
                }
            }
        }
        return filterSourceProductsByCategory(products, categories);
    }

    /**
     * Whether the product may be the source of the transaction (always, without rules).
     */
    public static boolean canProductDoOperation(CustomerProduct product, int transactionId) {
        if (!hasRules()) {
            return true;
        }
        TransactionRule rule = getTransactionRuleByID(transactionId);
        return rule != null && containsIgnoreCase(getSourceCategories(rule, null), getProductCategory(product));
    }

    public static boolean canTransferFunds(CustomerProduct product) {
        return canProductDoOperation(product, getObleDorTransactionID(TRANSFER_FUNDS_TRANSACTION_ID));
    }

    public static boolean canProductDoEtransfers(CustomerProduct product) {
        return canProductDoOperation(product, getObleDorTransactionID(SEND_MONEY_TRANSACTION_ID));
    }

    public static boolean canDownloadVoidCheque(CustomerProduct product) {
        return canProductDoOperation(product, getObleDorTransactionID(DOWNLOAD_VOID_CHEQUE_TRANSACTION_ID));
    }

    /**
     * The products in the order their groups are listed (chequing, savings, term deposits, ...);
     * products of other types come last, each group keeping its order.
     */
    public static ArrayList<CustomerProduct> getSortProductsByType(List<CustomerProduct> products) {
        ArrayList<CustomerProduct> sorted = products == null ? new ArrayList<>() : new ArrayList<>(products);
        final List<Integer> typeOrder = CustomerProductsEnum.productsIdTypeOrder();
        Collections.sort(sorted, Comparator.comparingInt(product -> {
            int index = product.getType() == null ? -1 : typeOrder.indexOf(product.getType());
            return index < 0 ? typeOrder.size() : index;
        }));
        return sorted;
    }

    /**
     * Name of a product type, for list headers and details.
     */
    public static String getCustomerProductTypeName(Integer type, Context context) {
        CustomerProductsEnum productType = type == null ? null : CustomerProductsEnum.getCustomerProduct(type);
        if (productType == null) {
            productType = CustomerProductsEnum.OTHERS;
        }
        switch (productType) {
            case CURRENT_ACCOUNT:
                return context.getString(R.string.customer_product_type_current_account);
            case SAVING_ACCOUNT:
                return context.getString(R.string.customer_product_type_saving_account);
            case TERM_DEPOSIT:
                return context.getString(R.string.customer_product_type_term_deposit);
            case LOAN:
                return context.getString(R.string.customer_product_type_loan);
            case CREDIT_CARD:
                return context.getString(R.string.customer_product_type_credit_card);
            case DEBIT_CARD:
                return context.getString(R.string.customer_product_type_debit_card);
            case PREPAID_CARD:
                return context.getString(R.string.customer_product_type_prepaid_card);
            case CHEQUEBOOK:
                return context.getString(R.string.customer_product_type_chequebook);
            case INSURANCE_ACCOUNT:
                return context.getString(R.string.customer_product_type_insurance_account);
            case POCKET_ACCOUNT:
                return context.getString(R.string.customer_product_type_pocket_account);
            case SECURITIES_ACCOUNT:
                return context.getString(R.string.customer_product_type_securities_account);
            default:
                return context.getString(R.string.customer_product_type_others);
        }
    }

    private static boolean containsIgnoreCase(List<String> values, String value) {
        if (values == null || value == null) {
            return false;
        }
        for (String item : values) {
            if (value.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }
}
