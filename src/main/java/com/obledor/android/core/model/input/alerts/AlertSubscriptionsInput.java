/*
 * Pairs a customer number with filters expressed as an AlertSubscription object. The constructor
 * sends the version argument to BaseInput as the component tag and sets no header map.
 */
package com.obledor.android.core.model.input.alerts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.alerts.AlertSubscription;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Customer whose alert subscriptions are listed, and the filters for the list.
 */
public class AlertSubscriptionsInput extends BaseInput {

    private String customerNumber;
    /**
     * Held by reference as passed; the filter object is not copied.
     */
    private AlertSubscription filters;

    public AlertSubscriptionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String customerNumber, AlertSubscription filters) {
        super(version, extendedPropertiesList);
        this.customerNumber = customerNumber;
        this.filters = filters;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public AlertSubscription getFilters() {
        return filters;
    }

    /**
     * Only the customer number can be replaced after construction; the filters keep the object
     * given to the constructor.
     */
    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * Prints both of its own fields, quoting the customer number, but none of BaseInput's.
     */
    @Override
    public String toString() {
        return "AlertSubscriptionsInput{" +
                "customerNumber='" + customerNumber + '\'' +
                ", filters=" + filters +
                '}';
    }
}
