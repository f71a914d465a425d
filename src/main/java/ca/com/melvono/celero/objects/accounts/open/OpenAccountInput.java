/*
 * Builds the account-opening request field by field, through setters only, and is turned into JSON
 * under the key given by each annotation. Nothing in the class reads the fields back. Any setter
 * left uncalled leaves its field at the Java default: null for the object fields, 0 for termValue
 * and false for renewAtMaturity. The two primitives therefore always hold a value, even for an
 * account with no term. The answers list carries the customer's replies to the opening questions
 * as AnswerInput items.
 */
package ca.com.melvono.celero.objects.accounts.open;

import ca.com.melvono.celero.objects.accounts.open.sinDecline.AnswerInput;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Request to open an account or term deposit: its type, name, funding account and amount, the
 * term chosen, the registered plan, the customer's SIN, intended use and answers.
 */
public class OpenAccountInput implements Serializable {

    @SerializedName("AccountMajorType")
    private String accountMajorType;
    @SerializedName("ExternalProductCategory")
    private String externalProductCategory;
    @SerializedName("MinorTypeCode")
    private String minorTypeCode;
    @SerializedName("AccountName")
    private String accountName;
    @SerializedName("FundingAccountNumber")
    private String fundingAccountNumber;
    /**
     * Boxed Double, so it can stay unset (null), unlike termValue and renewAtMaturity.
     */
    @SerializedName("FundingAmount")
    private Double fundingAmount;
    /**
     * Read together with termValue: this is the unit that the number counts in.
     */
    @SerializedName("TermUnits")
    private String termUnits;
    /**
     * Primitive, so a request that never calls setTermValue carries 0.
     */
    @SerializedName("TermValue")
    private int termValue;
    @SerializedName("RenewAtMaturity")
    private boolean renewAtMaturity;
    @SerializedName("PlanAccount")
    private String planAccount;
    /**
     * Kept as a String, so leading zeros and any formatting the caller passes stay as given.
     */
    @SerializedName("Sin")
    private String sin;
    @SerializedName("IntendedUse")
    private String intendedUse;
    /**
     * Nothing here ties this to intendedUse; the caller sets both, so that they match.
     */
    @SerializedName("IntendedUseValue")
    private String intendedUseValue;
    /**
     * Goes out under the key "Answers" although the field is named answerInputs; the service sees
     * the JSON key, not the field name.
     */
    @SerializedName("Answers")
    private List<AnswerInput> answerInputs;
    @SerializedName("SelectedInterestRateDesc")
    private String selectedInterestRateDesc;
    @SerializedName("SelectedAccountPlanDesc")
    private String selectedAccountPlanDesc;

    public void setAccountMajorType(String accountMajorType) {
        this.accountMajorType = accountMajorType;
    }

    public void setExternalProductCategory(String externalProductCategory) {
        this.externalProductCategory = externalProductCategory;
    }

    public void setMinorTypeCode(String minorTypeCode) {
        this.minorTypeCode = minorTypeCode;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setFundingAccountNumber(String fundingAccountNumber) {
        this.fundingAccountNumber = fundingAccountNumber;
    }

    public void setFundingAmount(Double fundingAmount) {
        this.fundingAmount = fundingAmount;
    }

    public void setTermUnits(String termUnits) {
        this.termUnits = termUnits;
    }

    public void setTermValue(int termValue) {
        this.termValue = termValue;
    }

    public void setRenewAtMaturity(boolean renewAtMaturity) {
        this.renewAtMaturity = renewAtMaturity;
    }

    public void setPlanAccount(String planAccount) {
        this.planAccount = planAccount;
    }

    public void setSin(String sin) {
        this.sin = sin;
    }

    public void setIntendedUse(String intendedUse) {
        this.intendedUse = intendedUse;
    }

    public void setIntendedUseValue(String intendedUseValue) {
        this.intendedUseValue = intendedUseValue;
    }

    /**
     * Stores the caller's list itself, so changes made to that list before serialization are sent
     * too.
     */
    public void setAnswerInputs(List<AnswerInput> answerInputs) {
        this.answerInputs = answerInputs;
    }

    public void setSelectedInterestRateDesc(String selectedInterestRateDesc) {
        this.selectedInterestRateDesc = selectedInterestRateDesc;
    }

    public void setSelectedAccountPlanDesc(String selectedAccountPlanDesc) {
        this.selectedAccountPlanDesc = selectedAccountPlanDesc;
    }
}
