package ca.com.melvono.celero.pvt.payments.bills;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.io.Serializable;
import java.util.List;

/**
 * A group of label/value rows of a confirmation or result page under one heading (null for a
 * group without heading).
 */
public class ObjectDetailValuesWithHeader implements Serializable {

    private final String headerText;
    private final List<ObjectDetailValue> objectDetailValues;

    public ObjectDetailValuesWithHeader(String headerText, List<ObjectDetailValue> objectDetailValues) {
        this.headerText = headerText;
        this.objectDetailValues = objectDetailValues;
    }

    public String getHeaderText() {
        return headerText;
    }

    public List<ObjectDetailValue> getObjectDetailValues() {
        return objectDetailValues;
    }
}
