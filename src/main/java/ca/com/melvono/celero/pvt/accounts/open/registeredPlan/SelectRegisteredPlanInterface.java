/*
 * Callback through which the plan picker reports each plan it shows as selected.
 */
package ca.com.melvono.celero.pvt.accounts.open.registeredPlan;

import ca.com.melvono.celero.pvt.accounts.termDeposit.RegisteredPlan;

public interface SelectRegisteredPlanInterface {

    void onGetSelectedPlan(RegisteredPlan plan);
}
