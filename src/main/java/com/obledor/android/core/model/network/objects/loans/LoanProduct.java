/*
 * Holds one loan product as Gson reads it from JSON: an id, a title, a description, an image
 * object typed by ResponseContent, a link, and a value given both as HTML and as plain text. Every
 * field has a getter and a setter, and nothing is converted, checked or derived, so callers get
 * exactly what the response held or what they last set.
 */
package com.obledor.android.core.model.network.objects.loans;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import java.io.Serializable;

public class LoanProduct implements Serializable {

    @SerializedName("ProductId")
    private String productId;

    @SerializedName("Title")
    private String title;

    @SerializedName("Description")
    private String description;

    /**
     * ContentImage is a type nested in ResponseContent; this field is null when the response has
     * no ContentImage key.
     */
    @SerializedName("ContentImage")
    private ResponseContent.ContentImage contentImage;

    @SerializedName("Link")
    private String link;

    /**
     * valueAsHtml and valueAsText are separate fields, so setting one leaves the other unchanged
     * and the two can drift apart.
     */
    @SerializedName("ValueAsHtml")
    private String valueAsHtml;

    @SerializedName("ValueAsText")
    private String valueAsText;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ResponseContent.ContentImage getContentImage() {
        return contentImage;
    }

    public String getLink() {
        return link;
    }

    public String getValueAsHtml() {
        return valueAsHtml;
    }

    public String getValueAsText() {
        return valueAsText;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContentImage(ResponseContent.ContentImage contentImage) {
        this.contentImage = contentImage;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setValueAsHtml(String valueAsHtml) {
        this.valueAsHtml = valueAsHtml;
    }

    public void setValueAsText(String valueAsText) {
        this.valueAsText = valueAsText;
    }
}
