/*
 * Request model carrying a customer image as Base64 text, with the version and extended properties
 * passed to BaseInput and no constructor taking headers.
 */
package com.obledor.android.core.model.input.customerImageManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class UpdateCustomerImageInput extends BaseInput {

    /**
     * Text form of the image; no encoding or decoding happens in this class.
     */
    private String imageBase64;

    public UpdateCustomerImageInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String imageBase64) {
        super(version, extendedPropertiesList);
        this.imageBase64 = imageBase64;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    @Override
    public String toString() {
        return "UpdateCustomerImageInput{" +
                "imageBase64='" + imageBase64 + '\'' +
                '}';
    }
}
