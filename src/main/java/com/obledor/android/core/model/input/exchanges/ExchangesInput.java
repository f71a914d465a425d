/*
 * Describes an exchange-rate query made of a base currency, a cotation date, the cotation currency
 * and a cotation type, all kept as strings. The two constructors differ only in whether a map of
 * headers is passed on to BaseInput, and both store the four query values the same way. The class
 * offers getters but no setters.
 */
package com.obledor.android.core.model.input.exchanges;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ExchangesInput extends BaseInput {

    private String currencyBase;
    private String cotationDate;
    private String currencyCotation;
    private String cotationType;

    public ExchangesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String currencyBase, String cotationDate, String currencyCotation, String cotationType) {
        super(version, extendedPropertiesList);
        this.currencyBase = currencyBase;
        this.cotationDate = cotationDate;
        this.currencyCotation = currencyCotation;
        this.cotationType = cotationType;
    }

    /**
     * Same as the first constructor except that headers reach the three-argument BaseInput
     * constructor; the map is handed over as is, with no copy made here.
     */
    public ExchangesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String currencyBase, String cotationDate, String currencyCotation, String cotationType) {
        super(version, extendedPropertiesList, headers);
        this.currencyBase = currencyBase;
        this.cotationDate = cotationDate;
        this.currencyCotation = currencyCotation;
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

    /**
     * Prints the four query fields in constructor order, each quoted, without the headers or the
     * BaseInput values.
     */
    @Override
    public String toString() {
        return "ExchangesInput{" +
                "currencyBase='" + currencyBase + '\'' +
                ", cotationDate='" + cotationDate + '\'' +
                ", currencyCotation='" + currencyCotation + '\'' +
                ", cotationType='" + cotationType + '\'' +
                '}';
    }
}
