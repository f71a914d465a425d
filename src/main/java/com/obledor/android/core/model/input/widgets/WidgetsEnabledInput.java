/*
 * Request value with one primitive on/off flag for widgets, fixed by the constructor; version and
 * extended properties go to BaseInput, with no headers.
 */
package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class WidgetsEnabledInput extends BaseInput {

    private boolean state;

    public WidgetsEnabledInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, boolean state) {
        super(version, extendedPropertiesList);
        this.state = state;
    }

    public boolean isState() {
        return state;
    }

    @Override
    public String toString() {
        return "WidgetsEnabledInput{" +
                "state=" + state +
                '}';
    }
}
