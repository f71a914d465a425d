package ca.com.melvono.celero.objects.accounts.open.intended;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request for the intended uses the customer may give for an account of a major type.
 */
public class OpenAccountIntendedInput implements Serializable {

    @SerializedName("AccountMajorType")
    private final String accountMajorType;
    @SerializedName("ExternalProductCategory")
    private final String externalProductCategory;

    public OpenAccountIntendedInput(String accountMajorType, String externalProductCategory) {
        this.accountMajorType = accountMajorType;
        this.externalProductCategory = externalProductCategory;
    }
}
