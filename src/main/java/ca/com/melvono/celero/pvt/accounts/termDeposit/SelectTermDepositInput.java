/*
 * Request body for the term deposit lookup. Gson writes the three codes under the keys given in
 * the annotations, and the values are fixed once constructed because the class has no setters.
 */
package ca.com.melvono.celero.pvt.accounts.termDeposit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectTermDepositInput implements Serializable {

    @SerializedName("MajorTypeCode")
    private String majorTypeCode;

    @SerializedName("ExternalProductCategory")
    private String externalProductCategory;

    @SerializedName("MinorTypeCode")
    private String minorTypeCode;

    public SelectTermDepositInput(String majorTypeCode, String externalProductCategory, String minorTypeCode) {
        this.majorTypeCode = majorTypeCode;
        this.externalProductCategory = externalProductCategory;
        this.minorTypeCode = minorTypeCode;
    }
}
