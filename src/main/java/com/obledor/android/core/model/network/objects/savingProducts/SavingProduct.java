/*
 * Describes one saving product offer as received in JSON: its class, component, currency, texts,
 * image and detail fields, all kept as strings. Each field is tied to its JSON key through a Gson
 * @SerializedName annotation. The class has a single all-argument constructor plus getters and
 * setters, and toString lists every field for logging.
 */
package com.obledor.android.core.model.network.objects.savingProducts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavingProduct implements Serializable {

    /**
     * Fixed so Java-serialized instances keep deserializing while the field set stays compatible;
     * changing it breaks reading of earlier bytes.
     */
    private static final long serialVersionUID = -5217313831332201921L;

    /**
     * Named class_ because class is a reserved word in Java; the annotation still binds it to the
     * JSON key Class.
     */
    @SerializedName("Class")
    private String class_;
    @SerializedName("Component")
    private String component;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("Description")
    private String description;
    @SerializedName("Name")
    private String name;
    @SerializedName("Image")
    private String image;
    @SerializedName("ProductDetails")
    private String productDetails;
    @SerializedName("ProductDescription")
    private String productDescription;
    @SerializedName("ProductTitle")
    private String productTitle;

    /**
     * All nine values are required and assigned as given, with no checks, so any of them may be
     * null.
     */
    public SavingProduct(String class_, String component, String currency, String description, String name, String image, String productDetails, String productDescription, String productTitle) {
        this.class_ = class_;
        this.component = component;
        this.currency = currency;
        this.description = description;
        this.name = name;
        this.image = image;
        this.productDetails = productDetails;
        this.productDescription = productDescription;
        this.productTitle = productTitle;
    }

    /**
     * The trailing underscore also avoids getClass, which Object declares final, so a getter with
     * that name and no arguments could not be declared.
     */
    public String getClass_() {
        return class_;
    }

    public void setClass_(String class_) {
        this.class_ = class_;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    /**
     * Each string is wrapped in single quotes, so a null field prints as 'null', the same as the
     * text null.
     */
    @Override
    public String toString() {
        return "SavingProduct{" +
                "class_='" + class_ + '\'' +
                ", component='" + component + '\'' +
                ", currency='" + currency + '\'' +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", productDetails='" + productDetails + '\'' +
                ", productDescription='" + productDescription + '\'' +
                ", productTitle='" + productTitle + '\'' +
                '}';
    }
}
