/*
 * Gson target for the term deposit reply, holding the InterestRates and RegisteredPlans arrays.
 * Each list is null when its key is absent, and the getters return the stored lists themselves.
 */
package ca.com.melvono.celero.pvt.accounts.termDeposit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelectTermResponse implements Serializable {

    @SerializedName("InterestRates")
    private List<InterestRate> interestRates;

    @SerializedName("RegisteredPlans")
    private List<RegisteredPlan> registeredPlans;

    public List<InterestRate> getInterestRates() {
        return interestRates;
    }

    public List<RegisteredPlan> getRegisteredPlans() {
        return registeredPlans;
    }


}
