/*
 * Request model for listing devices within a date window, holding the from and to dates as
 * strings. The two constructors store the same values and differ only in whether a header map is
 * passed to BaseInput.
 */
package com.obledor.android.core.model.input.devicesManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class GetDevicesInput extends BaseInput {

    /**
     * Strings, not dates, so no format check or from-before-to check happens here.
     */
    private String dateFrom;
    private String dateTo;

    public GetDevicesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String dateFrom, String dateTo) {
        super(version, extendedPropertiesList);
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public GetDevicesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String dateFrom, String dateTo) {
        super(version, extendedPropertiesList, headers);
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    /**
     * Prints both dates in quotes; a missing one shows as 'null'.
     */
    @Override
    public String toString() {
        return "GetDevicesInput{" +
                "dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                '}';
    }
}
