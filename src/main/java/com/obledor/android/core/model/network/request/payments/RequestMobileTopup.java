/*
 * Request body for a mobile top-up: source account and currency, the target entity and chosen
 * payment option, the amount as a String, a reference and an optional schedule. The constructor
 * takes no extended properties and passes null to RequestObject. It converts a ScheduleInput into
 * the Schedule that Gson serializes under "Schedule"; without one, the schedule is absent from the
 * body under Gson's default handling of nulls.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;

import java.io.Serializable;
import java.util.List;

public class RequestMobileTopup extends RequestObject implements Serializable {

    private static final long serialVersionUID = -856063289168819510L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("Entity")
    private Entity entity;
    /**
     * The PaymentOption goes under its own "PaymentOption" key, separate from the textual
     * "Amount".
     */
    @SerializedName("PaymentOption")
    private PaymentOption paymentOption;
    /**
     * amount is a String, so Gson writes it as a JSON string such as "10.50" rather than as a
     * number, and its format is left to the caller.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Reference")
    private String reference;
    /**
     * Built from a ScheduleInput in the constructor rather than received directly, and left null
     * when no input is given.
     */
    @SerializedName("Schedule")
    private Schedule schedule;

    public RequestMobileTopup(String accountNumber, String currency, Entity entity, PaymentOption paymentOption, String amount, String reference, ScheduleInput scheduleInput) {
        super(null);
        this.accountNumber = accountNumber;
        this.currency = currency;
        this.entity = entity;
        this.paymentOption = paymentOption;
        this.amount = amount;
        this.reference = reference;
        // With no schedule input the schedule stays null rather than an empty Schedule.
        if (scheduleInput != null)
            this.schedule = new Schedule(scheduleInput);
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * Replaces the schedule built in the constructor; passing null removes it from the body under
     * Gson's default settings.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public String toString() {
        // schedule prints through Schedule.toString, or as schedule=null when no schedule input
        // was given.
        return "RequestMobileTopup{" +
                "accountNumber='" + accountNumber + '\'' +
                ", currency='" + currency + '\'' +
                ", entity=" + entity +
                ", paymentOption=" + paymentOption +
                ", amount='" + amount + '\'' +
                ", reference='" + reference + '\'' +
                ", schedule=" + schedule +
                '}';
    }
}
