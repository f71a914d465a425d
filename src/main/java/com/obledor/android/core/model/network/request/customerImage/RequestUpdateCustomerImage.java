/*
 * Holds a customer number and an image as Base64 text for a customer image update, plus the
 * extended properties passed to RequestObject; Gson writes the two fields under the keys
 * customerNumber and imageBase64.
 */
package com.obledor.android.core.model.network.request.customerImage;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestUpdateCustomerImage extends RequestObject {

    @SerializedName("customerNumber")
    private String customerNumber;

    /**
     * The image arrives already encoded, and this class does no encoding or size check, so the
     * caller must convert the bytes to Base64 first.
     */
    @SerializedName("imageBase64")
    private String imageBase64;

    public RequestUpdateCustomerImage(List<ExtendedPropertie> extendedProperties, String customerNumber, String imageBase64) {
        super(extendedProperties);
        this.customerNumber = customerNumber;
        this.imageBase64 = imageBase64;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    @Override
    public String toString() {
        // The whole Base64 string is printed, so this text grows with the size of the image.
        return "RequestUpdateCustomerImage{" +
                "customerNumber='" + customerNumber + '\'' +
                ", imageBase64='" + imageBase64 + '\'' +
                '}';
    }
}
