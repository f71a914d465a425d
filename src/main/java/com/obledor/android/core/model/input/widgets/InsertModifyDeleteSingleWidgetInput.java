/*
 * Request value wrapping a single pre-login widget; the constructor passes version and extended
 * properties to BaseInput and keeps the widget reference unchanged.
 */
package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;

import java.util.List;

public class InsertModifyDeleteSingleWidgetInput extends BaseInput {

    /**
     * Shared with the caller, not copied; toString prints it through InputPreLoginWidgets' own
     * toString.
     */
    private InputPreLoginWidgets inputPreLoginWidget;

    public InsertModifyDeleteSingleWidgetInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, InputPreLoginWidgets inputPreLoginWidget) {
        super(version, extendedPropertiesList);
        this.inputPreLoginWidget = inputPreLoginWidget;
    }

    public InputPreLoginWidgets getInputPreLoginWidget() {
        return inputPreLoginWidget;
    }

    @Override
    public String toString() {
        return "InsertModifyDeleteSingleWidgetInput{" +
                "inputPreLoginWidget=" + inputPreLoginWidget +
                '}';
    }
}
