/*
 * Configures step 1 for a plain term deposit, with term-deposit labels, header and messages, no
 * registered plan, and a term selector. Unlike the chequing and savings steps, it keeps the base
 * initExchangeRate setup and then shows the term field and payout controls. Its validation adds an
 * amount-against-term check and a term check.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import android.view.View;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

public class OpenAccountStep1TermDepositFragment extends OpenAccountStep1Fragment {
    @Override
    public UmbracoEnum getAccountUmbracoDetailTag() {
        return UmbracoEnum.OPEN_ACCOUNT_TERM_DEPOSIT;
    }

    @Override
    public int getTransactionID() {
        return 1000047;
    }

    @Override
    protected String getConfirmationTopMessage() {
        return getString(R.string.open_account_confirm_term_deposit_account_details);
    }

    @Override
    public String getProductChooserTitle() {
        return getString(R.string.product_chooser_my_accounts_term_deposit);
    }

    @Override
    String getFieldNameLabel() {
        return getString(R.string.open_account_term_deposit_name);
    }

    @Override
    String getFieldAmountLabel() {
        return getString(R.string.open_account_initial_deposit_amount);
    }


    @Override
    boolean hasRegisterPlan() {
        return false;
    }

    @Override
    protected String getOpenAccountDetailHeader() {
        return getString(R.string.open_account_term_deposit_details);
    }

    @Override
    protected void initExchangeRate() {
        // Base setup runs first; the three views are then forced visible, overriding whatever the
        // base set.
        super.initExchangeRate();
        getTermCET().setVisibility(View.VISIBLE);
        getPayoutLabel().setVisibility(View.VISIBLE);
        getPayoutRG().setVisibility(View.VISIBLE);
    }

    @Override
    protected void showLayoutTermDeposit() {
        showTermDepositSelector();
    }

    /**
     * The amount is checked against the term deposit before the term itself is validated.
     */
    @Override
    protected void validateOtherFields() {
        validateAmountWithTermDeposit();
        validateTerm();
    }

    /**
     * Overrides the base method with an empty body, so nothing runs at this point for term
     * deposits.
     */
    @Override
    protected void getCustomerExchanges() {
    }

    @Override
    protected String getSuccessMessage() {
        return getString(R.string.open_account_term_deposit_success_message);
    }

}
