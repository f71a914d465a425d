package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * Fields are read only through getters, and nothing in this class sets them.
 */
public class VoidChequeDetailsResponse implements Serializable {

    /**
     * Some field names differ from their annotation keys: memberOrgName uses "FullMemberName", and
     * the two ...Tv fields use "TransitNumber" and "InstitutionNumber". Renaming a field leaves
     * its key unchanged.
     */
    @c_2("FullMemberName")
    private String memberOrgName;

    public String getMemberOrgName() {
        return memberOrgName;
    }

    @c_2("BranchName")
    private String branchName;

    public String getBranchName() {
        return branchName;
    }

    @c_2("BranchAddress1")
    private String branchAddress1;

    public String getBranchAddress1() {
        return branchAddress1;
    }

    @c_2("BranchAddress2")
    private String branchAddress2;

    public String getBranchAddress2() {
        return branchAddress2;
    }

    @c_2("TransitNumber")
    private String transitNumberTv;

    public String getTransitNumber() {
        return transitNumberTv;
    }

    @c_2("InstitutionNumber")
    private String institutionNumberTv;

    public String getInstitutionNumber() {
        return institutionNumberTv;
    }

    @c_2("LegalAddress1")
    private String legalAddress1;

    public String getLegalAddress1() {
        return legalAddress1;
    }

    @c_2("LegalAddress2")
    private String legalAddress2;

    public String getLegalAddress2() {
        return legalAddress2;
    }
}
