/*
 * Builds navigation inputs for product detail screens: getPageData wraps a product name with a
 * tag-type map chosen by numeric product type, and getWorkFlowTag maps a CustomerProductsEnum to a
 * detail page name. Both are reached through the single lazily created instance from getInstance.
 * The numeric codes handled here are the same seven that ProductUtils.getRedirection maps to page
 * names.
 */
package ca.com.melvono.celero.utils;

import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.products.CustomerProductsEnum;

import java.util.HashMap;

public class PageDataFactory {

    private static PageDataFactory INSTANCE = null;

    private PageDataFactory() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PageDataFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PageDataFactory();
        }
        return INSTANCE;
    }

    public PageData getPageData(int productType, String productName) {
        // Only the product name is set; the other four constructor arguments are left null.
        PageData pageData = new PageData(null, null, productName, null, null);

        HashMap<String, Object> others = new HashMap<String, Object>();

        // Codes not listed leave the map empty, so the PageData still gets a non-null but empty
        // otherData map.
        switch (productType) {
            case 12:
                others.put("TAG_TYPE", "LOAN_TAG");
                break;

            case 3:
                others.put("TAG_TYPE", "DEBIT_CARD_TAG");
                break;

            case 1:
                others.put("TAG_TYPE", "SAVING_ACCOUNT_TAG");
                break;

            case 2:
                others.put("TAG_TYPE", "CREDIT_CARD_TAG");
                break;

            case 19:
                others.put("TAG_TYPE", "PREPAID_CARD_TAG");
                break;

            // Term deposits are the only type that also records an ACCOUNT_TYPE entry, here
            // INVESTMENT.
            case 17:
                others.put("TAG_TYPE", "TERM_DEPOSIT_TAG");
                others.put("ACCOUNT_TYPE", "INVESTMENT");
                break;

            case 18:
                others.put("TAG_TYPE", "CURRENT_ACCOUNT_TAG");
                break;
        }

        pageData.setOtherData(others);
        return pageData;
    }

    public String getWorkFlowTag(CustomerProductsEnum customerProductsEnum) {
        String workFlowTag;

        switch (customerProductsEnum) {
            case CURRENT_ACCOUNT:
                workFlowTag = "currentAccountDetailsPage";
                break;
            case LOAN:
                workFlowTag = "loanAccountDetailsPage";
                break;
            case SAVING_ACCOUNT:
                workFlowTag = "savingAccountDetailsPage";
                break;
            case DEBIT_CARD:
                workFlowTag = "debitCardDetailsPage";
                break;
            case CREDIT_CARD:
                workFlowTag = "creditCardDetailsPage";
                break;
            case PREPAID_CARD:
                workFlowTag = "prepaidCardDetailsPage";
                break;
            // Term deposits open the investments page and securities accounts the retirements
            // page, unlike the name-for-name cases above.
            case TERM_DEPOSIT:
                workFlowTag = "investmentsAccountDetailsPage";
                break;
            case SECURITIES_ACCOUNT:
                workFlowTag = "retirementsAccountDetailsPage";
                break;
            // Any other enum constant falls back to the generic others page, so the method never
            // returns null.
            default:
                workFlowTag = "othersAccountDetailsPage";
                break;
        }
        return workFlowTag;
    }
}
