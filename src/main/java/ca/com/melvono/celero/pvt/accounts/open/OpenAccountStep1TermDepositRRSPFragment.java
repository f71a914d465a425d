/*
 * Configures the shared step-one open-account screen for an RRSP term deposit: each override
 * supplies a string resource, a fixed transaction ID or a tag, and the base class calls these
 * while building, confirming and validating the form. It reports a registered plan, loads no
 * customer exchanges, and reveals the term and payout controls after the base exchange-rate setup.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import android.view.View;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

public class OpenAccountStep1TermDepositRRSPFragment extends OpenAccountStep1Fragment {
    @Override
    public int getTransactionID() {
        // Fixed ID for this product; it differs from the TFSA term deposit variant's 1000050.
        return 1000049;
    }

    @Override
    public UmbracoEnum getAccountUmbracoDetailTag() {
        return UmbracoEnum.OPEN_ACCOUNT_RRSP_TERM_DEPOSIT;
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

    @Override
    protected String getPlanDetailLabel() {
        // Unlike the TFSA variant, this class supplies RRSP-specific plan detail, selector and
        // error labels.
        return getString(R.string.open_account_details_plan_rrsp);
    }

    @Override
    protected String getPlanSelectorLabel() {
        return getString(R.string.open_account_select_a_plan_rrsp);
    }

    @Override
    protected String getPlanSelectorError() {
        return getString(R.string.open_account_registred_plan_rrsp_error_not_associated);
    }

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
        // The base setup runs first; the term field, payout label and payout group are then forced
        // visible, whatever state it left them in.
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
