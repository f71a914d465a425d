/*
 * Request model for changing how a card is paid, holding the card number, an option code and a
 * day. The currency and a schedule are stored through setters inherited from BaseTransactionInput.
 * Each constructor runs the parent constructor, then sets number, currency, option, day and
 * schedule in that order. The two constructors differ only in the header map.
 */
package com.obledor.android.core.model.input.creditCards.changeCardPaymentOptions;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ChangeCardPaymentOptionsInput extends BaseTransactionInput {

    private String number;
    private Integer option;
    /**
     * Boxed day value, stored as given with no range check in this class.
     */
    private Integer day;

    public ChangeCardPaymentOptionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String number, String currency, Integer option, Integer day, ScheduleInput scheduleInput) {
        super(version, extendedPropertiesList);
        this.number = number;
        setCurrency(currency);
        this.option = option;
        this.day = day;
        setScheduleInput(scheduleInput);
    }

    public ChangeCardPaymentOptionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String number, String currency, Integer option, Integer day, ScheduleInput scheduleInput) {
        super(version, extendedPropertiesList, headers);
        this.number = number;
        setCurrency(currency);
        this.option = option;
        this.day = day;
        setScheduleInput(scheduleInput);
    }

    public Integer getDay() {
        return day;
    }

    public String getNumber() {
        return number;
    }

    public Integer getOption() {
        return option;
    }

    /**
     * Currency and schedule are held by the parent, so neither appears in this text.
     */
    @Override
    public String toString() {
        return "ChangeCardPaymentOptionsInput{" +
                "number='" + number + '\'' +
                ", option=" + option +
                ", day=" + day +
                '}';
    }
}
