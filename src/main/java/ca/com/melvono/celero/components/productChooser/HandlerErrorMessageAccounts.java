/*
 * Chooses the message shown when no account can be offered. A non-blank product type decides
 * alone: the five known codes get their own messages. Any other type, such as "ck" or "XYZ", gets
 * the generic one even when transactionId is 1000066. Only a blank or null type lets that
 * transaction ID select its send-money message; everything else falls through to the generic
 * message.
 */
package ca.com.melvono.celero.components.productChooser;

import android.content.res.Resources;

import ca.com.melvono.celero.R;

import org.apache.commons.lang3.StringUtils;

class HandlerErrorMessageAccounts {

    private Resources resources;

    HandlerErrorMessageAccounts(Resources resources) {
        this.resources = resources;
    }

    String getErrorMessageForTransaction(int transactionId, String productType) {
        if (StringUtils.isNotBlank(productType)) {
            switch (productType) {
                case "CK":
                    return resources.getString(R.string.open_account_no_account_chequings);
                case "RSPT":
                    return resources.getString(R.string.open_account_no_account_rrsp);
                case "SAV":
                    return resources.getString(R.string.open_account_no_account_savings);
                case "TD":
                    return resources.getString(R.string.open_account_no_account_terms);
                case "TFST":
                    return resources.getString(R.string.open_account_no_account_tfst);
                default:
                    return resources.getString(R.string.error_no_products_to_display);
            }
        } else if (transactionId == 1000066) {
            // Send money transaction
            return resources.getString(R.string.product_chooser_no_send_money_accounts);
        }
        return resources.getString(R.string.error_no_products_to_display);
    }
}
