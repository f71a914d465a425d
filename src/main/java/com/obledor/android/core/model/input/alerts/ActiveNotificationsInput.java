/*
 * Holds one AlertSourceType on top of BaseInput, set only by the constructor, which passes the
 * version argument as the component tag and leaves the header map null.
 */
package com.obledor.android.core.model.input.alerts;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class ActiveNotificationsInput extends BaseInput {

    private AlertSourceType sourceType;

    public ActiveNotificationsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, AlertSourceType sourceType) {
        super(version, extendedPropertiesList);
        this.sourceType = sourceType;
    }

    public AlertSourceType getSourceType() {
        return sourceType;
    }

    /**
     * Shows only sourceType and none of the BaseInput fields.
     */
    @Override
    public String toString() {
        return "ActiveNotificationsInput{" +
                "sourceType=" + sourceType +
                '}';
    }
}
