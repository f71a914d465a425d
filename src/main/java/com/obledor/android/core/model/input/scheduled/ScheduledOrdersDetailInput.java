/*
 * Identifies by a string id the one scheduled order whose details are requested, with the common
 * BaseInput values. It has the same shape as the cancel input: two constructors, with and without
 * headers, that set only this id.
 */
package com.obledor.android.core.model.input.scheduled;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ScheduledOrdersDetailInput extends BaseInput {

    private String scheduledId;

    public ScheduledOrdersDetailInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String scheduledId) {
        super(version, extendedPropertiesList);
        this.scheduledId = scheduledId;
    }

    public ScheduledOrdersDetailInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String scheduledId) {
        super(version, extendedPropertiesList, headers);
        this.scheduledId = scheduledId;
    }

    public String getScheduledId() {
        return scheduledId;
    }

    @Override
    public String toString() {
        // The id is quoted, so a null one prints as scheduledId='null'.
        return "ScheduledOrdersDetailInput{" +
                "scheduledId='" + scheduledId + '\'' +
                '}';
    }
}
