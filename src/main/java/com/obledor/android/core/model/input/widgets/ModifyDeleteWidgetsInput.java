/*
 * Request value holding a list of pre-login widgets. The list reference given to the constructor
 * is kept and returned as is by getWidgets, and no headers are passed to BaseInput.
 */
package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;

import java.util.List;

public class ModifyDeleteWidgetsInput extends BaseInput {

    private List<InputPreLoginWidgets> widgets;

    public ModifyDeleteWidgetsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, List<InputPreLoginWidgets> widgets) {
        super(version, extendedPropertiesList);
        this.widgets = widgets;
    }

    public List<InputPreLoginWidgets> getWidgets() {
        return widgets;
    }

    /**
     * A null list prints as widgets=null.
     */
    @Override
    public String toString() {
        return "ModifyDeleteWidgetsInput{" +
                "widgets=" + widgets +
                '}';
    }
}
