/*
 * Requests the payment entities for one payment type, with the version and extended properties
 * passed to BaseInput.
 */
package com.obledor.android.core.model.input.payments;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class PaymentEntitiesInput extends BaseInput {

    /**
     * A primitive int, so it is never null, and nothing here limits its range.
     */
    private int paymentType;

    public PaymentEntitiesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, int paymentType) {
        super(version, extendedPropertiesList);
        this.paymentType = paymentType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    @Override
    public String toString() {
        return "PaymentEntitiesInput{" +
                "paymentType=" + paymentType +
                '}';
    }
}
