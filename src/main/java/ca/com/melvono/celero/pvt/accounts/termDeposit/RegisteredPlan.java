/*
 * Holds one registered plan from the term deposit reply, filled by Gson from the ContractHolder,
 * ContractNumber and SpousalPlan keys, and turns it into display text through OpenAccountUtils.
 */
package ca.com.melvono.celero.pvt.accounts.termDeposit;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import ca.com.melvono.celero.utils.OpenAccountUtils;

import java.io.Serializable;

public class RegisteredPlan implements Serializable {

    @SerializedName("ContractHolder")
    private String contractHolder;

    @SerializedName("ContractNumber")
    private String contractNumber;

    /**
     * Boxed Boolean, so it stays null when the key is absent, and isSpousalPlan can return null.
     */
    @SerializedName("SpousalPlan")
    private Boolean spousalPlan;

    /**
     * Needs a Context, which it passes through to the formatter along with all three fields.
     */
    public String formatRegisteredPlan(Context context) {
        return OpenAccountUtils.formatRegisteredPlanString(context, contractHolder, contractNumber, spousalPlan);
    }

    public String getContractHolder() {
        return contractHolder;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public Boolean isSpousalPlan() {
        return spousalPlan;
    }

    public void setSpousalPlan(Boolean spousal) {
        this.spousalPlan = spousal;
    }

}
