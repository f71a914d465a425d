package ca.com.melvono.celero.objects;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

/**
 * A label/value row of a details list with a help icon; the identifier (the label's string
 * resource) picks the help text.
 */
public class DetailValueTooltipObject extends ObjectDetailValue {

    private final Integer tooltipIdentifier;

    public DetailValueTooltipObject(String text, String value, Integer tooltipIdentifier) {
        super(text, value);
        this.tooltipIdentifier = tooltipIdentifier;
    }

    public Integer getTooltipIdentifier() {
        return tooltipIdentifier;
    }
}
