/*
 * Carries the string id of one scheduled order to cancel, with the common BaseInput values. The
 * two constructors differ only in whether a header map is forwarded, and the id is read back
 * through getScheduledId and toString.
 */
package com.obledor.android.core.model.input.scheduled;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CancelScheduledOrdersInput extends BaseInput {

    /**
     * Stored without trimming or checks, and null is accepted.
     */
    private String scheduledId;

    public CancelScheduledOrdersInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String scheduledId) {
        super(version, extendedPropertiesList);
        this.scheduledId = scheduledId;
    }

    public CancelScheduledOrdersInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String scheduledId) {
        super(version, extendedPropertiesList, headers);
        this.scheduledId = scheduledId;
    }

    public String getScheduledId() {
        return scheduledId;
    }

    @Override
    public String toString() {
        return "CancelScheduledOrdersInput{" +
                "scheduledId='" + scheduledId + '\'' +
                '}';
    }
}
