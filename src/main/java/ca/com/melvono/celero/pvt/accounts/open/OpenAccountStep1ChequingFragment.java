/*
 * Configures the generic open-account step 1 for a chequing account. It supplies the content tag,
 * transaction id, field labels, confirmation and success messages, and the product chooser title.
 * It also hides the alert, term field, payout controls and term-deposit section that the base step
 * provides.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import android.view.View;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

public class OpenAccountStep1ChequingFragment extends OpenAccountStep1Fragment {

    @Override
    public UmbracoEnum getAccountUmbracoDetailTag() {
        return UmbracoEnum.OPEN_ACCOUNT_CHEQUING_ACCOUNT;
    }


    @Override
    public int getTransactionID() {
        return 1000043;
    }


    @Override
    protected String getConfirmationTopMessage() {
        return getString(R.string.open_account_confirm_chequing_account_details);
    }

    @Override
    public String getProductChooserTitle() {
        return getString(R.string.open_account_transfer_initial_deposit);
    }

    @Override
    String getFieldNameLabel() {
        return getString(R.string.general_account_name);
    }

    @Override
    String getFieldAmountLabel() {
        return getString(R.string.general_initial_deposit_amount);
    }

    /**
     * No registered plan is offered for a chequing account.
     */
    @Override
    boolean hasRegisterPlan() {
        return false;
    }

    /**
     * Overrides the base method without calling super, so none of the base setup runs and these
     * four views stay hidden.
     */
    @Override
    protected void initExchangeRate() {
        getAlertView().setVisibility(View.GONE);
        getTermCET().setVisibility(View.GONE);
        getPayoutLabel().setVisibility(View.GONE);
        getPayoutRG().setVisibility(View.GONE);
    }

    /**
     * Hides both the term-deposit title and its frame instead of loading any term-deposit data.
     */
    @Override
    protected void loadTermDepositData() {
        getTermDepositTitleTV().setVisibility(View.GONE);
        getTermDepositFrame().setVisibility(View.GONE);
    }


    @Override
    protected String getSuccessMessage() {
        return getString(R.string.open_account_chequing_success_message);
    }


}
