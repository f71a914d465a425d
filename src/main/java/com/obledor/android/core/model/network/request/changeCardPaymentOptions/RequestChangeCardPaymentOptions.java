/*
 * Carries a change to a card's payment options: the card number, a currency, an integer option and
 * a Schedule, plus the caller's extended properties handed to the base class. Gson writes each
 * field under the key in its annotation. toString lists the class's own fields but not the
 * extended properties.
 */
package com.obledor.android.core.model.network.request.changeCardPaymentOptions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;

import java.io.Serializable;
import java.util.List;

public class RequestChangeCardPaymentOptions extends RequestObject implements Serializable {

    private static final long serialVersionUID = 1976580745250858924L;

    @SerializedName("Number")
    private String number;
    @SerializedName("Currency")
    private String currency;
    /**
     * This field has no setter, so it is fixed after construction and a different option needs a
     * new instance.
     */
    @SerializedName("Option")
    private Integer option;
    @SerializedName("Schedule")
    private Schedule schedule;

    /**
     * The extended properties come fourth, between option and schedule, so the argument order
     * differs from the field order.
     */
    public RequestChangeCardPaymentOptions(String number, String currency, Integer option, List<ExtendedPropertie> extendedProperties, Schedule schedule) {
        super(extendedProperties);
        this.number = number;
        this.currency = currency;
        this.option = option;
        this.schedule = schedule;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Integer getOption() {
        return option;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public String toString() {
        // schedule prints through its own toString, or as null when unset.
        return "RequestChangeCardPaymentOptions{" +
                "number='" + number + '\'' +
                ", currency='" + currency + '\'' +
                ", option=" + option +
                ", schedule=" + schedule +
                '}';
    }
}
