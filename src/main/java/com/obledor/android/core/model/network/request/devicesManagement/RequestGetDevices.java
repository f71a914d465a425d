/*
 * Holds a date range, DateFrom and DateTo, with the extended properties passed to the base class.
 * Both ends can be changed through setters before the body is sent.
 */
package com.obledor.android.core.model.network.request.devicesManagement;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestGetDevices extends RequestObject implements Serializable {

    private static final long serialVersionUID = 4163413979813282389L;

    /**
     * Both dates are plain strings; no date format is applied, and nothing checks that DateFrom
     * comes before DateTo.
     */
    @SerializedName("DateFrom")
    private String dateFrom;
    @SerializedName("DateTo")
    private String dateTo;

    /**
     * The arguments are stored as given, so a null date goes into the body unchanged.
     */
    public RequestGetDevices(List<ExtendedPropertie> extendedProperties, String dateFrom, String dateTo) {
        super(extendedProperties);
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    @Override
    public String toString() {
        return "RequestGetDevices{" +
                "dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                '}';
    }
}
