/*
 * Maps the void cheque details payload. Gson fills each private field from the JSON key named in
 * its SerializedName annotation, and the getters only read them back. A key missing from the
 * response leaves its getter returning null.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoidChequeDetailsResponse implements Serializable {

    /**
     * The Java name differs from the JSON key FullMemberName; getMemberOrgName returns this value.
     */
    @SerializedName("FullMemberName")
    private String memberOrgName;

    public String getMemberOrgName() {
        return memberOrgName;
    }

    @SerializedName("BranchName")
    private String branchName;

    public String getBranchName() {
        return branchName;
    }

    @SerializedName("BranchAddress1")
    private String branchAddress1;

    public String getBranchAddress1() {
        return branchAddress1;
    }

    @SerializedName("BranchAddress2")
    private String branchAddress2;

    public String getBranchAddress2() {
        return branchAddress2;
    }

    /**
     * The field name ends in Tv, but the getter is getTransitNumber and the JSON key is
     * TransitNumber; the institution number below follows the same pattern.
     */
    @SerializedName("TransitNumber")
    private String transitNumberTv;

    public String getTransitNumber() {
        return transitNumberTv;
    }

    @SerializedName("InstitutionNumber")
    private String institutionNumberTv;

    public String getInstitutionNumber() {
        return institutionNumberTv;
    }

    @SerializedName("LegalAddress1")
    private String legalAddress1;

    public String getLegalAddress1() {
        return legalAddress1;
    }

    @SerializedName("LegalAddress2")
    private String legalAddress2;

    public String getLegalAddress2() {
        return legalAddress2;
    }
}
