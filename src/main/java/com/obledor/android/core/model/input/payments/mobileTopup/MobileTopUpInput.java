/*
 * Builds a mobile top-up. The parent constructor runs first, then the inherited setters store the
 * account, currency, reference and schedule in BaseTransactionInput. The operator entity, chosen
 * option and typed amount are kept in this class. The two constructors set the same fields in the
 * same order and differ only in passing request headers to the parent.
 */
package com.obledor.android.core.model.input.payments.mobileTopup;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;

import java.util.HashMap;
import java.util.List;

/**
 * Mobile top-up: the operator, the chosen top-up option and, where the user typed it, the amount.
 * Account, reference, currency, schedule and the workflow data are held by BaseTransactionInput.
 */
public class MobileTopUpInput extends BaseTransactionInput {

    private Entity entity;
    /**
     * Kept alongside amount, not replaced by it; both can be set at once, and nothing here chooses
     * between them.
     */
    private PaymentOption paymentOption;
    /**
     * Plain text as typed, never parsed here, so a non-numeric or empty value is stored unchanged.
     */
    private String amount;

    public MobileTopUpInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber, String currency, Entity entity, PaymentOption paymentOption, String amount, String reference, ScheduleInput scheduleInput) {
        super(version, extendedPropertiesList);
        setAccountNumber(accountNumber);
        setCurrency(currency);
        this.entity = entity;
        this.paymentOption = paymentOption;
        this.amount = amount;
        setReference(reference);
        // The schedule is stored through the parent's setter, after the other fields; a null
        // ScheduleInput is passed on as null.
        setScheduleInput(scheduleInput);
    }

    /**
     * Same steps as the first constructor, with the headers map added to the parent call.
     */
    public MobileTopUpInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String accountNumber, String currency, Entity entity, PaymentOption paymentOption, String amount, String reference, ScheduleInput scheduleInput) {
        super(version, extendedPropertiesList, headers);
        setAccountNumber(accountNumber);
        setCurrency(currency);
        this.entity = entity;
        this.paymentOption = paymentOption;
        this.amount = amount;
        setReference(reference);
        setScheduleInput(scheduleInput);
    }

    public String getAmount() {
        return amount;
    }

    public Entity getEntity() {
        return entity;
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    /**
     * Prints only the three fields of this class; the inherited account, currency, reference and
     * schedule do not appear.
     */
    @Override
    public String toString() {
        return "MobileTopUpInput{" +
                "entity=" + entity +
                ", paymentOption=" + paymentOption +
                ", amount='" + amount + '\'' +
                '}';
    }
}
