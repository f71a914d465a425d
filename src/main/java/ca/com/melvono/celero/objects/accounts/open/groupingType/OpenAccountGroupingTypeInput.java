package ca.com.melvono.celero.objects.accounts.open.groupingType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request for the kinds of account of a major type (by its code and product category).
 */
public class OpenAccountGroupingTypeInput implements Serializable {

    @SerializedName("AccountMajorType")
    private final String accountMajorType;
    @SerializedName("ExternalProductCategory")
    private final String externalProductCategory;

    public OpenAccountGroupingTypeInput(String accountMajorType, String externalProductCategory) {
        this.accountMajorType = accountMajorType;
        this.externalProductCategory = externalProductCategory;
    }
}
