/*
 * Callback through which the fragment reports each interest rate it shows as selected.
 */
package ca.com.melvono.celero.pvt.accounts.open.interestRate;

import ca.com.melvono.celero.pvt.accounts.termDeposit.InterestRate;

public interface SelectInterestRateInterface {
    void onGetSelectedInterestRate(InterestRate interestRate);
}
