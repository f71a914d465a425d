/*
 * Builds display strings for term-deposit and registered-plan screens from InterestRate values and
 * plain fields. Money is formatted through MobileCurrencyUtils.formatAmountWithCurrency, and
 * labels come from string resources. The two public amount methods share one private builder and
 * differ only in the isForError flag, which picks the error or form resources.
 */
package ca.com.melvono.celero.utils;

import android.content.Context;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.accounts.termDeposit.InterestRate;

/**
 * This class is used as the central point for open account utility methods.
 */
public class OpenAccountUtils {


    public static String formatAmountStringTermDeposit(Context context, InterestRate interestRate) {

        return formatAmountTermDeposit(context, interestRate, false);
    }

    public static String formatAmountTermDepositError(Context context, InterestRate interestRate) {

        return formatAmountTermDeposit(context, interestRate, true);
    }

    /**
     * Returns "" when the rate or its minimum is missing. With both bounds it fills a two-argument
     * resource, the error or form variant chosen by isForError. With only a minimum, the error
     * case uses a one-argument resource, while the form case returns just the formatted minimum.
     */
    private static String formatAmountTermDeposit(Context context, InterestRate interestRate, boolean isForError) {
        String amountTermDeposit;
        String minAmount;
        String maxAmount;
        if (interestRate != null && interestRate.getMinAmount() != null) {
            minAmount = MobileCurrencyUtils.formatAmountWithCurrency(interestRate.getMinAmount());
            if (interestRate.getMaxAmount() != null) {
                maxAmount = MobileCurrencyUtils.formatAmountWithCurrency(interestRate.getMaxAmount());
                amountTermDeposit = context.getString(isForError ? R.string.open_account_transfer_error_amount_between_term_deposit
                                        : R.string.open_account_term_deposit_form_amount,
                        minAmount, maxAmount);
            } else {
                amountTermDeposit = isForError ? context.getString(R.string.open_account_transfer_error_amount_term_deposit, minAmount) : minAmount;
            }
        } else {
            amountTermDeposit = "";
        }

        return amountTermDeposit;
    }

    public static String formatRateStringTermDeposit(InterestRate interestRate) {

        String rate = "";
        // A null rate gives an empty string; otherwise the rate's toString is followed by a
        // percent sign, so 2.5 gives "2.5%".
        if(interestRate.getRate() != null){
            rate = interestRate.getRate().toString() + "%";
        }

        return rate;
    }

    public static String formatAmountLabelTermDeposit(Context context, InterestRate interestRate) {

        String amountLabel = null;
        // A minimum alone gives the from label and a maximum alone gives the to label; with both
        // or neither the result stays null.
        if (interestRate.getMinAmount() != null && interestRate.getMaxAmount() == null) {
            amountLabel = context.getString(R.string.open_account_term_deposit_amount_from_label);
        } else if (interestRate.getMinAmount() == null && interestRate.getMaxAmount() != null) {
            amountLabel = context.getString(R.string.open_account_term_deposit_amount_to_label);
        }

        return amountLabel;
    }


    public static String formatInterestRateString(Double minAmount, Double maxAmount, String terAccountDuration, Double interestRate) {

        StringBuilder interestRateString = new StringBuilder();
        // The range is added only when both bounds are present: 1000, 5000, "12 months" and 2.5
        // give the two currency-formatted amounts followed by "12 months - 2.5%", all parts joined
        // by " - ". Without both bounds the result is just "12 months - 2.5%".
        if (minAmount != null && maxAmount != null) {
            interestRateString.append(MobileCurrencyUtils.formatAmountWithCurrency(minAmount));
            interestRateString.append(" - ");
            interestRateString.append(MobileCurrencyUtils.formatAmountWithCurrency(maxAmount));
            interestRateString.append(" - ");
        }
        interestRateString.append(terAccountDuration);
        interestRateString.append(" - ").append(interestRate).append("%");

        return interestRateString.toString();
    }

    public static String formatRegisteredPlanString(Context context, String planName, String planNumber, Boolean isTaxRegistered) {
        StringBuilder registrationString = new StringBuilder();
        registrationString.append(planName);
        registrationString.append(" - ");
        registrationString.append(planNumber);
        // The yes or no suffix is added only when isTaxRegistered is non-null, so a null value
        // leaves just "plan - number".
        if (isTaxRegistered != null) {
            registrationString.append(" - ");
            registrationString.append(isTaxRegistered ? context.getResources().getString(R.string.general_yes) : context.getResources().getString(R.string.general_no));
        }

        return registrationString.toString();
    }
}
