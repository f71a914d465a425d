package ca.com.melvono.celero.objects.accounts.open.majorType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A major type of account the customer may open (chequing, savings, term deposit, ...): its
 * product category and the content describing it.
 */
public class OpenAccountMajorType implements Serializable {

    @SerializedName("ExternalProductCategory")
    private String externalProductCategory;
    @SerializedName("MajorTypeDescription")
    private String majorTypeDescription;
    @SerializedName("ContentDescription")
    private String contentDescription;

    public String getExternalProductCategory() {
        return externalProductCategory;
    }

    public String getMajorTypeDescription() {
        return majorTypeDescription;
    }

    /**
     * HTML text.
     */
    public String getContentDescription() {
        return contentDescription;
    }
}
