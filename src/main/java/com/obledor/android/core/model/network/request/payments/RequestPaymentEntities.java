/*
 * Request body with a single numeric payment type, which Gson serializes under "PaymentType";
 * extended properties are forwarded to RequestObject. The value is fixed at construction because
 * there is no setter.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestPaymentEntities extends RequestObject implements Serializable {

    private static final long serialVersionUID = 950335849572195122L;

    @SerializedName("PaymentType")
    private Integer paymentType;

    public RequestPaymentEntities(List<ExtendedPropertie> extendedProperties, Integer paymentType) {
        super(extendedProperties);
        this.paymentType = paymentType;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    @Override
    public String toString() {
        // For paymentType 2 this returns RequestPaymentEntities{paymentType=2}.
        return "RequestPaymentEntities{" +
                "paymentType=" + paymentType +
                '}';
    }
}
