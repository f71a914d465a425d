package ca.com.melvono.celero.objects.accounts.open.groupingType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One kind of account of a major type (a chequing plan, a savings product, ...) as the account
 * opening offers it: its code and the content describing it.
 */
public class MinorType implements Serializable {

    @SerializedName("MinorTypeCode")
    private String minorTypeCode;
    @SerializedName("ContentTitle")
    private String contentTitle;
    @SerializedName("ContentDescription")
    private String contentDescription;
    @SerializedName("ContentImgSrc")
    private String contentImgSrc;

    public String getMinorTypeCode() {
        return minorTypeCode;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    /**
     * HTML text.
     */
    public String getContentDescription() {
        return contentDescription;
    }

    /**
     * Address of the picture; null without one.
     */
    public String getContentImgSrc() {
        return contentImgSrc;
    }
}
