/*
 * Filters and inspects CustomerProduct lists for the product screens: by numeric type, by a
 * boolean extended property, by currency, by card type with an accepted card status, and by
 * visibility. The first four filters skip their loop when CollectionUtils.isNotEmpty rejects the
 * input and then return an empty list, while getProductsVisible loops directly. Other helpers read
 * a product's nickname and integer limits from its extended properties, test for products with
 * ids, and map type codes to detail page names.
 */
package ca.com.melvono.celero.utils;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import org.apache.commons.lang3.StringUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductUtils {

    public static final String USD_CURRENCY = "USD";
    public static final String CAD_CURRENCY = "CAD";

    /**
     * Extended property ids meant for the limitID argument of getLimitAmountFromProduct.
     */
    public static String POS_LIMIT_AMOUNT_ID = "POSLimitAmount";
    public static String ATM_LIMIT_AMOUNT_ID = "ATMLimitAmount";

    public static String getNicknameFromProduct(CustomerProduct customerProduct){
        // Yields "" instead of null when the product is null or the StringUtils.isNotBlank check fails.
        return (customerProduct!=null && StringUtils.isNotBlank(customerProduct.getName()))?customerProduct.getName():"";
    }

    public static ArrayList<CustomerProduct> getProductsByProductType(List<CustomerProduct> products, ArrayList<Integer> types) {

        ArrayList<CustomerProduct> filteredProduct = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(products)) {
            for (CustomerProduct customerProduct : products) {
                // Keeps products whose type code is in types; every other product is dropped.
                if (types.contains(customerProduct.getType())) {
                    filteredProduct.add(customerProduct);
                }
            }
        }

        return filteredProduct;
    }

    public static ArrayList<CustomerProduct> getProductsKeyTrue(List<CustomerProduct> products, String key) {

        ArrayList<CustomerProduct> filteredProduct = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(products)) {
            for (CustomerProduct customerProduct : products) {
                // Spring's CollectionUtils.isEmpty treats null and empty alike, so a product with
                // no properties is skipped.
                if (org.springframework.util.CollectionUtils.isEmpty(customerProduct.getExtendedProperties()))
                    continue;

                for (ExtendedPropertie extendedPropertie : customerProduct.getExtendedProperties()) {
                    // The id match ignores case and Boolean.valueOf accepts only "true" in any
                    // case, so values like "yes" or "1" do not qualify.
                    if (key.equalsIgnoreCase(extendedPropertie.getiD()) && Boolean.valueOf(extendedPropertie.getValue())) {
                        filteredProduct.add(customerProduct);
                    }
                }
            }
        }

        return filteredProduct;
    }

    public static ArrayList<CustomerProduct> getProductsByCurrency(List<CustomerProduct> products, String key) {

        ArrayList<CustomerProduct> filteredProduct = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(products)) {
            for (CustomerProduct customerProduct : products) {
                // Currency comparison ignores case, so "usd" matches USD_CURRENCY.
                if (customerProduct.getCurrency().equalsIgnoreCase(key)) {
                    filteredProduct.add(customerProduct);
                }
            }
        }

        return filteredProduct;
    }

    public static ArrayList<CustomerProduct> filterCardsInCustomerProducts(List<CustomerProduct> customerProducts,
                                                                           ArrayList<Integer> cardTypes) {

        ArrayList<CustomerProduct> returnList = new ArrayList<CustomerProduct>();

        if(CollectionUtils.isNotEmpty(customerProducts)) {
            for (CustomerProduct customerProduct : customerProducts) {
                // All three must hold; the property check comes first so isValidCardStatus never
                // receives a null or empty list.
                if(!org.springframework.util.CollectionUtils.isEmpty(customerProduct.getExtendedProperties()) &&
                        cardTypes.contains(customerProduct.getType()) && isValidCardStatus(customerProduct.getExtendedProperties())) {
                    returnList.add(customerProduct);
                }
            }
        }

        return returnList;
    }

    private static boolean isValidCardStatus(List<ExtendedPropertie> extendedProperties) {
        List<String> validStatuses = Arrays.asList("Active", "Issued");

        for (ExtendedPropertie extendedPropertie : extendedProperties) {
            // The id match ignores case but the status does not: "Active" or "Issued" pass,
            // "ACTIVE" does not. Any one CardStatus entry with an accepted value is enough.
            if ("CardStatus".equalsIgnoreCase(extendedPropertie.getiD()) && validStatuses.contains(extendedPropertie.getValue())) {
                return true;
            }
        }
        return false;
    }

    public static int getLimitAmountFromProduct(CustomerProduct customerProduct, String limitID){
        int limit = 0;
        if(customerProduct != null && CollectionUtils.isNotEmpty(customerProduct.getExtendedProperties())){
            for (ExtendedPropertie extendedPropertie : customerProduct.getExtendedProperties()) {
                // There is no early exit, so when several properties match limitID the last one
                // wins, e.g. "500" followed by "abc" yields 0.
                if(extendedPropertie.getiD().equalsIgnoreCase(limitID)){
                    try {
                        limit = Integer.parseInt(extendedPropertie.getValue());
                    } catch (NumberFormatException e) {
                        // An invalid value resets the limit
                        limit = 0;
                    }
                }
            }
        }

        // 0 also results for a null product, no properties or no matching id.
        return limit;
    }

    /**
     * Returns true when at least one product's id is not counted by StringUtils.isBlank. A null or empty list
     * returns false.
     */
    public static boolean isNotEmptyListCustomerProducts(List<CustomerProduct> filteredProducts) {
        boolean hasProducts = false;

        if(CollectionUtils.isNotEmpty(filteredProducts)){
            int count = 0;
            for (CustomerProduct filteredProduct : filteredProducts) {
                // Counts products with blank ids; the result is true only if some product is not
                // blank. Example: three products with two blank ids give count 2 against size 3,
                // so true.
                if(StringUtils.isBlank(filteredProduct.getId())){
                    count ++;
                }
            }

            if(filteredProducts.size() != count){
                hasProducts = true;
            }

        }

        return hasProducts;
    }

    public static String getRedirection(Integer cardType) {
        // cardType is unboxed for the switch, so null throws NullPointerException; codes outside
        // the seven listed return null.
        switch (cardType){
            case 1:
                return "savingAccountDetailsPage";
            case 2:
                return "creditCardDetailsPage";
            case 3:
                return "debitCardDetailsPage";
            case 19:
                return "prepaidCardDetailsPage";
            case 12:
                return "loanAccountDetailsPage";
            case 17:
                return "investmentsAccountDetailsPage";
            case 18:
                return "currentAccountDetailsPage";
        }

        return null;
    }

    public static ArrayList<CustomerProduct> getProductsVisible(List<CustomerProduct> products) {
        ArrayList<CustomerProduct> filteredProduct = new ArrayList<>();
        for(CustomerProduct customerProduct : products){
            // products must be non-null, since unlike the other filters there is no empty check
            // before the loop.
            if(customerProduct.getVisible()){
                filteredProduct.add(customerProduct);
            }
        }

        return filteredProduct;

    }
}
