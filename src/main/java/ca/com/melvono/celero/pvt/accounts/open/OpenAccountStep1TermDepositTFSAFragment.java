/*
 * Configures the shared step-one open-account screen for a TFSA term deposit, matching the RRSP
 * term deposit screen except for its transaction ID, tag and plan labels. It returns term-deposit
 * labels, reports a registered plan, loads no customer exchanges, and reveals the term and payout
 * controls after the base exchange-rate setup.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import android.view.View;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

public class OpenAccountStep1TermDepositTFSAFragment extends OpenAccountStep1Fragment {
    @Override
    public int getTransactionID() {
        return 1000050;
    }

    @Override
    public UmbracoEnum getAccountUmbracoDetailTag() {
        return UmbracoEnum.OPEN_ACCOUNT_TFSA_TERM_DEPOSIT;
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
    protected String getOpenAccountDetailHeader() {
        return getString(R.string.open_account_term_deposit_details);
    }

    @Override
    protected String getConfirmationTopMessage() {
        return getString(R.string.open_account_confirm_term_deposit_account_details);
    }

    @Override
    protected String getSuccessMessage() {
        return getString(R.string.open_account_term_deposit_success_message);
    }

    /**
     * Plan detail, selector and error labels are not overridden here, so the inherited versions
     * apply.
     */
    @Override
    boolean hasRegisterPlan() {
        return true;
    }

    @Override
    protected void getCustomerExchanges() {
        //do nothing
    }

    @Override
    protected void initExchangeRate() {
        // Base setup runs first, then the term field and payout controls are forced visible.
        super.initExchangeRate();
        getTermCET().setVisibility(View.VISIBLE);
        getPayoutLabel().setVisibility(View.VISIBLE);
        getPayoutRG().setVisibility(View.VISIBLE);
    }

    @Override
    protected void validateOtherFields() {
        // The amount is checked against term-deposit rules before the term.
        validateAmountWithTermDeposit();
        validateTerm();
    }

    @Override
    public String getProductChooserTitle() {
        return getString(R.string.product_chooser_my_accounts);
    }
}
