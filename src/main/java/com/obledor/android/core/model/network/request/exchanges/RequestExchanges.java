/*
 * Describes a request for exchange data made of a currencyBase, a cotationDate, a currencyCotation
 * and a cotationType, with the extended properties passed to RequestObject. All four values are
 * plain strings, so no date or currency format is checked here. Whatever the caller passes is
 * written under the @SerializedName keys.
 */
package com.obledor.android.core.model.network.request.exchanges;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestExchanges extends RequestObject implements Serializable {

    /**
     * Java serialization version for this class; keep it unchanged so that instances already
     * serialized can still be read.
     */
    private static final long serialVersionUID = 1783998045189056235L;

    @SerializedName("currencyBase")
    private String currencyBase;
    @SerializedName("cotationDate")
    private String cotationDate;
    @SerializedName("currencyCotation")
    private String currencyCotation;
    @SerializedName("cotationType")
    private String cotationType;

    /**
     * Parameter names differ from the fields they fill: base goes to currencyBase, date to
     * cotationDate and cotation to currencyCotation. Argument order, not naming, decides which
     * JSON key each value lands under, and all four are String, so a swap still compiles.
     */
    public RequestExchanges(List<ExtendedPropertie> extendedProperties, String base, String date, String cotation, String cotationType) {
        super(extendedProperties);
        this.currencyBase = base;
        this.cotationDate = date;
        this.currencyCotation = cotation;
        this.cotationType = cotationType;
    }

    public String getCotationDate() {
        return cotationDate;
    }

    public String getCotationType() {
        return cotationType;
    }

    public String getCurrencyBase() {
        return currencyBase;
    }

    public String getCurrencyCotation() {
        return currencyCotation;
    }

    public void setCotationDate(String cotationDate) {
        this.cotationDate = cotationDate;
    }

    public void setCotationType(String cotationType) {
        this.cotationType = cotationType;
    }

    public void setCurrencyBase(String currencyBase) {
        this.currencyBase = currencyBase;
    }

    public void setCurrencyCotation(String currencyCotation) {
        this.currencyCotation = currencyCotation;
    }

    @Override
    public String toString() {
        return "RequestExchanges{" +
                "currencyBase='" + currencyBase + '\'' +
                ", cotationDate='" + cotationDate + '\'' +
                ", currencyCotation='" + currencyCotation + '\'' +
                ", cotationType='" + cotationType + '\'' +
                '}';
    }
}
